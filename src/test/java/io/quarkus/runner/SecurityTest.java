package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SecurityTest {

    static Service oidc;
    static Service service;

    @BeforeAll
    static void start() throws Exception {
        int port = Service.freePort();
        oidc = new Service(port, List.of(Service.java(), "stubs/OidcServer.java", String.valueOf(port)));
        oidc.await("listening");
        service = Service.start("-Dquarkus.oidc.tenant-enabled=true", "-Dquarkus.oidc.auth-server-url=http://localhost:" + port,
                "-Dquarkus.http.auth.permission.secured.paths=/q/health/*",
                "-Dquarkus.http.auth.permission.secured.policy=authenticated",
                "-Dquarkus.http.auth.permission.open.paths=/q/health/well",
                "-Dquarkus.http.auth.permission.open.policy=permit",
                "-Dquarkus.http.auth.permission.closed.paths=/q/openapi",
                "-Dquarkus.http.auth.permission.closed.policy=deny",
                "-Dquarkus.http.cors=true", "-Dquarkus.http.cors.origins=http://a.example");
    }

    @AfterAll
    static void stop() throws Exception {
        service.stop();
        oidc.stop();
    }

    static String token(String query) throws Exception {
        return Service.send(oidc.port, "GET", "/token?" + query).body();
    }

    @Test
    void permissionsRefuseRequestsWithoutCredentials() throws Exception {
        assertEquals(401, service.get("/q/health/live").statusCode());
        assertEquals(401, service.get("/q/openapi").statusCode());
        assertEquals(200, service.get("/q/health/well").statusCode());
        assertEquals(200, service.get("/openapi-ui/").statusCode());
    }

    @Test
    void basicCredentialsAloneDoNotAuthenticate() throws Exception {
        assertEquals(401, service.get("/q/health/live", "Authorization", "Basic YWxpY2U6c2VjcmV0").statusCode());
    }

    @Test
    void onlyValidBearerTokensPass() throws Exception {
        String valid = token("user=alice");
        assertEquals(200, service.get("/q/health/live", "Authorization", "Bearer " + valid).statusCode());
        String expired = token("user=alice&expires-in=-600");
        assertEquals(401, service.get("/q/health/live", "Authorization", "Bearer " + expired).statusCode());
        String other = token("user=mallory");
        String wronglySigned = valid.substring(0, valid.lastIndexOf('.')) + other.substring(other.lastIndexOf('.'));
        assertEquals(401, service.get("/q/health/live", "Authorization", "Bearer " + wronglySigned).statusCode());
    }

    @Test
    void corsPreflightAnswersOnlyTheAllowedOrigin() throws Exception {
        HttpResponse<String> allowed = Service.send(service.port, "OPTIONS", "/q/health/live", "Origin", "http://a.example",
                "Access-Control-Request-Method", "GET");
        assertEquals("http://a.example", allowed.headers().firstValue("Access-Control-Allow-Origin").orElseThrow());
        assertTrue(allowed.headers().firstValue("Access-Control-Allow-Methods").orElseThrow().contains("GET"));
        HttpResponse<String> other = Service.send(service.port, "OPTIONS", "/q/health/live", "Origin", "http://b.example",
                "Access-Control-Request-Method", "GET");
        assertTrue(other.headers().firstValue("Access-Control-Allow-Origin").isEmpty());
    }
}
