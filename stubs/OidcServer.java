/*
 * Stand-in for an OpenID Connect sign-in server, for tests and local tries only, not a real one.
 * It serves the discovery document and a JWKS with one RSA key made at start, and mints access
 * tokens signed with that key: GET /token?user=alice[&expires-in=seconds].
 * Start: java stubs/OidcServer.java [port]    (port 8180 if none is given)
 */
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class OidcServer {

    static final Base64.Encoder BASE64 = Base64.getUrlEncoder().withoutPadding();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        String issuer = "http://localhost:" + port;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        answer(server, "/.well-known/openid-configuration",
                query -> "{\"issuer\":\"" + issuer + "\",\"jwks_uri\":\"" + issuer + "/jwks\"}");
        answer(server, "/jwks", query -> "{\"keys\":[{\"kty\":\"RSA\",\"kid\":\"k1\",\"use\":\"sig\",\"alg\":\"RS256\",\"n\":\""
                + encode(publicKey.getModulus()) + "\",\"e\":\"" + encode(publicKey.getPublicExponent()) + "\"}]}");
        answer(server, "/token", query -> {
            long now = System.currentTimeMillis() / 1000;
            String user = query.getOrDefault("user", "alice");
            String claims = "{\"iss\":\"" + issuer + "\",\"sub\":\"" + user + "\",\"preferred_username\":\"" + user
                    + "\",\"iat\":" + now + ",\"exp\":" + (now + Long.parseLong(query.getOrDefault("expires-in", "300"))) + "}";
            String content = BASE64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"k1\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + BASE64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keys.getPrivate());
                signature.update(content.getBytes(StandardCharsets.US_ASCII));
                return content + "." + BASE64.encodeToString(signature.sign());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        server.start();
        System.out.println("OIDC stand-in listening on " + issuer);
    }

    // A big integer as the unsigned big-endian bytes that JWK asks for.
    static String encode(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return BASE64.encodeToString(bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes);
    }

    static void answer(HttpServer server, String path, Function<Map<String, String>, String> body) {
        server.createContext(path, exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            byte[] response = body.apply(query).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.equals("/token") ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(200, response.length);
            exchange.getResponseBody().write(response);
            exchange.close();
        });
    }
}
