/*
 * Stand-in for the track-search web API (Constants.URL), which can't be reached from here: a small
 * HTTP server on this machine that answers POST /search from catalogue.tsv beside it. It returns the
 * entries whose title holds the posted q (ignoring case), at most limit of them, as
 * {"collection":[...]}; an empty column leaves its key out. It is no part of the app.
 * Start: java stubs/searchapi/SearchServer.java PORT [CATALOGUE]
 */
package searchapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public class SearchServer {

    public static HttpServer start(int port, Path catalogue) throws IOException {
        List<String> rows = Files.readAllLines(catalogue);
        String[] keys = rows.remove(0).split("\t");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String q = form.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            int limit = Integer.parseInt(form.getOrDefault("limit", "50"));
            StringJoiner collection = new StringJoiner(",", "{\"collection\":[", "]}");
            for (String row : rows) {
                String[] values = row.split("\t", -1);
                if (limit > 0 && values[0].toLowerCase(Locale.ROOT).contains(q)) {
                    limit--;
                    StringJoiner entry = new StringJoiner(",", "{", "}");
                    for (int i = 0; i < keys.length; i++) {
                        if (!values[i].isEmpty())
                            entry.add("\"" + keys[i] + "\":" + (values[i].matches("\\d+") ? values[i]
                                    : "\"" + values[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
                    }
                    collection.add(entry.toString());
                }
            }
            byte[] body = collection.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path catalogue = Path.of(args.length > 1 ? args[1] : "stubs/searchapi/catalogue.tsv");
        HttpServer server = start(Integer.parseInt(args[0]), catalogue);
        System.out.println("Search API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
