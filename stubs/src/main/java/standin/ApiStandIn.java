// Stand-in of the web API (stubs/): a small HTTP server on 127.0.0.1 that answers every path of
// api/GrieferInfoClient from the data file stubs/api-data.json, filtering by the query parameters
// as the real service does, and serves the skin images that profiles name as blank PNGs.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class ApiStandIn {
    private final JsonObject data;
    private final HttpServer server;

    public ApiStandIn(String dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Usage: ApiStandIn [port [data file]]; port 0 takes a free one. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        ApiStandIn api = new ApiStandIn(args.length > 1 ? args[1] : "stubs/api-data.json", args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(api.start());
    }

    /** Starts serving and gives the base URL. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.endsWith(".png")) {
                BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(skin, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/quickresponse")) {
                String body = new String(readAll(exchange), StandardCharsets.UTF_8);
                System.out.println("[api] quick response received: " + body);
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement answer = answer(path, query);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> query) {
        switch (path) {
            case "/modapi/farm":
                boolean passive = "1".equals(query.get("passive"));
                boolean active = "1".equals(query.get("aktive"));
                String entityGiId = giIdOfEntity(query.get("entity"));
                return filter(data.getAsJsonArray("farms"), farm -> onCitybuild(farm, query.get("cb"))
                        && details("farmDetails", farm).stream().anyMatch(detail -> {
                            String spawntype = text(detail, "spawntype");
                            return (entityGiId == null || entityGiId.equals(text(detail, "entity")))
                                    && (passive && "Passiv".equals(spawntype) || active && "Aktiv".equals(spawntype));
                        }));
            case "/modapi/farm-detail":
                return byId("farmDetails", query.get("id"));
            case "/modapi/botshops":
                boolean buying = "1".equals(query.get("ankauf"));
                boolean selling = "1".equals(query.get("verkauf"));
                return filter(data.getAsJsonArray("botshops"), shop -> onCitybuild(shop, query.get("cb"))
                        && (buying && shop.get("ankauf").getAsInt() != 0 || selling && shop.get("verkauf").getAsInt() != 0));
            case "/modapi/shops":
                String category = isAll(query.get("category")) ? null : fieldOf("shopCategoryMeta", "id", query.get("category"), "title");
                return filter(data.getAsJsonArray("shops"), shop -> onCitybuild(shop, query.get("cb"))
                        && (category == null || shop.getAsJsonArray("categories").contains(new JsonPrimitive(category))));
            case "/modapi/freestuff":
                String item = isAll(query.get("item")) ? null : query.get("item");
                return filter(data.getAsJsonArray("freestuff"), stuff -> onCitybuild(stuff, query.get("cb"))
                        && (item == null || details("freestuffDetails", stuff).stream().anyMatch(detail -> item.equals(text(detail, "item")))));
            case "/modapi/freestuff-detail":
                return byId("freestuffDetails", query.get("id"));
            case "/modapi/profile-search":
                String name = query.getOrDefault("query", "").toLowerCase();
                return filter(data.getAsJsonArray("profiles"), profile -> !name.isEmpty()
                        && (text(profile, "name").toLowerCase().contains(name) || text(profile, "id").equals(name)));
            case "/modapi/profile-detail":
                return data.getAsJsonObject("profileDetails").get(query.getOrDefault("id", ""));
            case "/public-mod/verbvllert.json":
                return data.get("tmms");
            case "/modapi/commands":
                return data.get("commands");
            case "/modapi/commands-meta":
                return data.get("commandsMeta");
            case "/public-mod/help_response.json":
                return data.get("help");
            case "/public-mod/mod_help_response.json":
                return data.get("modHelp");
            case "/public-mod/mod_meta.json":
                return data.get("modMeta");
            case "/public-mod/entity_meta.json":
                return data.get("entityMeta");
            case "/modapi/freestuff-meta":
                return data.get("itemMeta");
            case "/modapi/shops-meta":
                return data.get("shopCategoryMeta");
            default:
                return null;
        }
    }

    private static boolean isAll(String value) {
        return value == null || value.equals("0");
    }

    /** cb is the citybuild's API id, 0 for all; entries name their citybuild in full. */
    private boolean onCitybuild(JsonObject entry, String cb) {
        return isAll(cb) || text(entry, "cb").equals(text(data.getAsJsonObject("citybuilds"), cb));
    }

    /** The entity whose API query id is given has this giId; null for all. */
    private String giIdOfEntity(String queryParam) {
        return isAll(queryParam) ? null : fieldOf("entityMeta", "queryParamGiApi", queryParam, "giId");
    }

    /** The field wanted of the first entry of a list whose key has that value; "" when none has. */
    private String fieldOf(String list, String key, String value, String wanted) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (value.equals(text(element.getAsJsonObject(), key))) {
                return text(element.getAsJsonObject(), wanted);
            }
        }
        return "";
    }

    /** An entry's details, found by the id at the end of its url (…?id=7). */
    private List<JsonObject> details(String list, JsonObject entry) {
        String url = text(entry, "url");
        JsonArray details = byId(list, url.substring(url.indexOf("id=") + 3));
        List<JsonObject> result = new ArrayList<>();
        details.forEach(detail -> result.add(detail.getAsJsonObject()));
        return result;
    }

    private JsonArray byId(String list, String id) {
        JsonElement details = data.getAsJsonObject(list).get(id == null ? "" : id);
        return details == null ? new JsonArray() : details.getAsJsonArray();
    }

    private static JsonArray filter(JsonArray entries, Predicate<JsonObject> keep) {
        JsonArray result = new JsonArray();
        entries.forEach(entry -> {
            if (keep.test(entry.getAsJsonObject())) {
                result.add(entry);
            }
        });
        return result;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
