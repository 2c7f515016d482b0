// Stand-in for the two web services EasyWebRequest calls, which can't be reached here: the address
// search (GET /search) and the games catalog (GET /games/gameNameReq.asp). It serves them on a free
// loopback port from places.tsv (name, lat, lon) and games.tsv (date, package, image URL, html) beside it.
package lookup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public class LookupServer {
    private final List<String[]> places = table("places.tsv");
    private final List<String[]> games = table("games.tsv");
    private final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

    public LookupServer() throws IOException {
        server.createContext("/search", this::search);
        server.createContext("/games/gameNameReq.asp", this::newestGame);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        StringJoiner found = new StringJoiner(",", "[", "]");
        int count = 0;
        for (String[] place : places) {
            if (count < limit && place[0].toLowerCase(Locale.ROOT).contains(text)) {
                found.add("{\"lat\":" + quoted(place[1], '"') + ",\"lon\":" + quoted(place[2], '"')
                        + ",\"display_name\":" + quoted(place[0], '"') + "}");
                count++;
            }
        }
        reply(exchange, found.toString());
    }

    private void newestGame(HttpExchange exchange) throws IOException {
        String own = query(exchange).get("appName");
        String[] newest = null;
        for (String[] game : games) {
            if (!game[1].equals(own) && (newest == null || game[0].compareTo(newest[0]) > 0)) newest = game;
        }
        reply(exchange, newest == null ? "" : quoted(newest[2], '\'') + "_split_" + quoted(newest[3], '\'') + "_split_" + quoted(newest[1], '\''));
    }

    private static String quoted(String value, char quote) {
        return quote + value.replace("\\", "\\\\").replace("" + quote, "\\" + quote) + quote;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "lookup", name), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) rows.add(line.split("\t"));
        }
        return rows;
    }
}
