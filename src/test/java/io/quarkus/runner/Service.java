package io.quarkus.runner;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The service started as its start command starts it, in a JVM of its own with the given -D settings,
 * or another Java program of the project, such as the OIDC stand-in.
 */
class Service implements AutoCloseable {

    final Process process;
    final int port;
    final StringBuffer output = new StringBuffer();
    final Thread reader;

    Service(int port, List<String> command) throws IOException {
        this.port = port;
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        reader = new Thread(() -> {
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;) {
                    output.append(new String(buffer, 0, n));
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** Starts the service and waits until it listens, or has stopped. */
    static Service start(String... settings) throws Exception {
        int port = freePort();
        List<String> command = new ArrayList<>(List.of(java(), "-Dquarkus.http.port=" + port));
        command.addAll(List.of(settings));
        command.addAll(List.of("-cp", "target/classes" + java.io.File.pathSeparator + "target/lib/*", GeneratedMain.class.getName()));
        Service service = new Service(port, command);
        service.await("Installed features");
        return service;
    }

    static String java() {
        return Path.of(System.getProperty("java.home"), "bin", "java").toString();
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    void await(String text) throws InterruptedException {
        for (int i = 0; i < 600 && !output.toString().contains(text) && process.isAlive(); i++) {
            Thread.sleep(100);
        }
    }

    static HttpResponse<String> send(int port, String method, String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, HttpRequest.BodyPublishers.noBody()).timeout(Duration.ofSeconds(30));
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> get(String path, String... headers) throws Exception {
        return send(port, "GET", path, headers);
    }

    /** Sends it SIGTERM and gives its exit code; Process.destroy would close its output before it ends. */
    int stop() throws Exception {
        new ProcessBuilder("kill", "-TERM", String.valueOf(process.pid())).start().waitFor();
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        reader.join(5000);
        return process.waitFor();
    }

    @Override
    public void close() throws Exception {
        stop();
    }
}
