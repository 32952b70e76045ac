/*
 * Stand-in for the word definition web service (a server that can't be had here): answers
 * GET /api/v3/define?lang=&word= with an HTML definition looked up in stubs/definitions.txt
 * (one "WORD<TAB>definition" a line), and with a short HTML note for a word it does not know.
 * Run by hand: java -cp target/classes definitionservice.DefinitionServer [port]
 */
package definitionservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DefinitionServer {
    private final Map<String, String> definitions = new HashMap<>();
    private final HttpServer server;

    /** Listens on the loopback address; port 0 takes a free one. */
    public DefinitionServer(Path definitionsFile, int port) throws IOException {
        for (String line : Files.readAllLines(definitionsFile, StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 2);
            if (parts.length == 2) {
                definitions.put(parts[0].trim().toUpperCase(Locale.ROOT), parts[1].trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v3/define", this::define);
        server.start();
    }

    /** The base URL for APIClient's "definition_api_url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void define(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        String word = query.getOrDefault("word", "").trim().toUpperCase(Locale.ROOT);
        String definition = definitions.get(word);
        String html = definition != null
                ? "<h3>" + escape(word) + "</h3><p>" + escape(definition) + "</p>"
                : "<p>No definition was found for " + escape(word) + ".</p>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        DefinitionServer server = new DefinitionServer(Path.of("stubs/definitions.txt"), port);
        System.out.println("Definition service stand-in at " + server.baseUrl());
    }
}
