package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RoutesTest {

    static Service service;

    @BeforeAll
    static void start() throws Exception {
        service = Service.start("-Dmp.openapi.extensions.smallrye.info.title=Trusty explainability");
    }

    @AfterAll
    static void stop() throws Exception {
        service.stop();
    }

    @Test
    void openApiDocumentAsYamlAndJson() throws Exception {
        for (String path : new String[] { "/q/openapi", "/q/openapi.yaml", "/q/openapi.yml" }) {
            HttpResponse<String> yaml = service.get(path);
            assertTrue(yaml.headers().firstValue("Content-Type").orElseThrow().startsWith("application/yaml"), path);
            assertTrue(yaml.body().contains("openapi: 3.0.3") && yaml.body().contains("title: Trusty explainability"), yaml::body);
        }
        for (HttpResponse<String> json : new HttpResponse[] { service.get("/q/openapi.json"), service.get("/q/openapi?format=json"),
                service.get("/q/openapi", "Accept", "application/json") }) {
            assertTrue(json.headers().firstValue("Content-Type").orElseThrow().startsWith("application/json"));
            assertTrue(json.body().contains("\"title\" : \"Trusty explainability\""), json::body);
        }
    }

    @Test
    void staticPagesOfBothUisAndOnlyTheListedFiles() throws Exception {
        HttpResponse<String> swagger = service.get("/openapi-ui/");
        assertEquals(200, swagger.statusCode());
        assertTrue(swagger.body().contains("swagger-ui-bundle.js"));
        HttpResponse<String> health = service.get("/health-ui/index.html");
        assertEquals(200, health.statusCode());
        assertTrue(health.headers().firstValue("Content-Type").orElseThrow().startsWith("text/html"));
        assertEquals("text/css;charset=UTF-8", service.get("/openapi-ui/style.css").headers().firstValue("Content-Type").orElseThrow());
        assertEquals(404, service.get("/health-ui/missing.js").statusCode());
    }

    @Test
    void anyOtherPathReachesRestEasy() throws Exception {
        HttpResponse<String> response = service.get("/explanations/1");
        assertEquals(404, response.statusCode());
        assertTrue(response.body().isEmpty());
        // No permission setting: the framework routes pass without credentials or CORS headers.
        HttpResponse<String> health = service.get("/q/health/live", "Origin", "http://a.example");
        assertEquals(200, health.statusCode());
        assertTrue(health.headers().firstValue("Access-Control-Allow-Origin").isEmpty());
    }
}
