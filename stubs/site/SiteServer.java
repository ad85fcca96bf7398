package site;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the WordPress site the app reads (not the real site): a small HTTP server on
 * localhost that serves the files of stubs/site/data by name, such as /posts.json (the posts
 * array), /apps.json (the promoted apps), the images and the post's downloadable files. Unknown
 * names answer 404. Run from the project root: java stubs/site/SiteServer.java
 */
public final class SiteServer {
    public static final int PORT = 8089;
    private static final Path DATA = Paths.get("stubs", "site", "data");

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Site stand-in on http://localhost:" + PORT + "/");
    }

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            // Only the request path picks the file, so query parameters are ignored, unlike the
            // WordPress REST API, which filters and pages results by them.
            Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1));
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(file, body);
            }
        });
        server.start();
        return server;
    }
}
