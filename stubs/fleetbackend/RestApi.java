// Stand-in for the fleet backend (a server that commands drivers), not the real one.
// The REST side: every endpoint of the app's DriverApi, relative to the configured serverUrl, plus
// the Directions path and file downloads. Every call except login and Directions needs the
// X-Authorization token issued at login; errors answer with {"code", "message"}.
package fleetbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RestApi implements HttpHandler {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<String> FIXED_ROUTES = Set.of("driver", "driver/config", "driver/status", "user", "deliveries",
            "driver-app/driver-balance-history", "driver-app/delivery/claim-by-qr", "driver-app/delivery/claim-by-code",
            "driver-app/delivery/verify-qr", "driver-app/check-special-fleet-service", "auth");

    private final FleetBackend backend;

    RestApi(FleetBackend backend) {
        this.backend = backend;
    }

    /** A status code with a JSON body, or no body when json is null. */
    static final class Reply {
        final int code;
        final JsonElement json;

        Reply(int code, JsonElement json) {
            this.code = code;
            this.json = json;
        }

        static Reply ok(JsonElement json) {
            return new Reply(200, json);
        }

        static Reply empty() {
            return new Reply(200, null);
        }

        static Reply error(int code, String errorCode, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", errorCode);
            error.addProperty("message", message);
            return new Reply(code, error);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        byte[] file = null;
        try {
            String method = exchange.getRequestMethod();
            String route = route(exchange.getRequestURI().getRawPath());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject body = body(exchange.getRequestBody());
            if (route.equals("maps/api/directions/json")) {
                reply = Reply.ok(Directions.route(query.get("origin"), query.get("destination")));
            } else if (route.equals("driver-app/auth/basic")) {
                reply = "POST".equals(method) ? login(body) : notAllowed(method, route);
            } else {
                String token = exchange.getRequestHeaders().getFirst("X-Authorization");
                if (route.equals("auth") && "DELETE".equals(method)) {
                    reply = backend.logout(token) ? new Reply(204, null) : unauthorized();
                } else if (!backend.isValidToken(token)) {
                    reply = unauthorized();
                } else if (route.startsWith("files/") && "GET".equals(method)) {
                    file = backend.file(route.substring("files/".length()));
                    reply = file == null ? Reply.error(404, "NOT_FOUND", "No file " + route) : Reply.empty();
                } else {
                    reply = authorized(method, route, query, body);
                }
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            reply = Reply.error(400, "BAD_REQUEST", "Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, "SERVER_ERROR", String.valueOf(e));
        }
        if (file != null) {
            send(exchange, 200, "application/octet-stream", file);
        } else if (reply.json == null) {
            exchange.sendResponseHeaders(reply.code, -1);
            exchange.close();
        } else {
            send(exchange, reply.code, "application/json; charset=utf-8", GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply authorized(String method, String route, Map<String, String> query, JsonObject body) {
        String[] parts = route.split("/");
        switch (method + " " + route) {
            case "GET driver":
                return Reply.ok(backend.driverJson());
            case "GET driver/config":
                return Reply.ok(backend.driverConfigJson());
            case "GET driver/status":
                return Reply.ok(backend.statusJson());
            case "PUT driver/status":
                return backend.putStatus(query.get("status"), obj(body, "location"));
            case "PUT user":
                return backend.updateUser(str(body, "overrideLocale"));
            case "GET deliveries":
                return Reply.ok(backend.deliveryHistory(query.get("sort"), intOf(query, "skip", 0), intOf(query, "limit", 30)));
            case "GET driver-app/driver-balance-history":
                return Reply.ok(backend.balanceHistory(intOf(query, "skip", 0), intOf(query, "limit", 10)));
            case "PUT driver-app/delivery/claim-by-qr":
                return backend.claimByQr(obj(body, "location"), str(body, "qrData"));
            case "PUT driver-app/delivery/claim-by-code":
                return backend.claimByCode(str(body, "claimingCode"));
            case "POST driver-app/delivery/verify-qr":
                return backend.verifyQr(str(body, "qrData"), strings(body, "refs"));
            case "POST driver-app/check-special-fleet-service":
                return backend.checkSpecialService(obj(body, "location"), str(body, "qrData"), str(body, "consumerRef"));
            default:
                break;
        }
        if (parts.length == 2 && parts[0].equals("job")) {
            return "GET".equals(method) ? backend.job(parts[1]) : notAllowed(method, route);
        }
        if (parts.length == 3 && parts[0].equals("ride") && parts[2].equals("price")) {
            return "GET".equals(method) ? backend.ridePrice(parts[1]) : notAllowed(method, route);
        }
        if (parts.length == 4 && route.startsWith("driver-app/ride/") && parts[3].equals("setUncapped")) {
            return "PUT".equals(method) ? backend.setUncapped(parts[2]) : notAllowed(method, route);
        }
        return FIXED_ROUTES.contains(route) ? notAllowed(method, route) : Reply.error(404, "NOT_FOUND", "No endpoint " + method + " " + route);
    }

    private Reply login(JsonObject body) {
        String token = backend.login(str(body, "countryDiallingCode"), str(body, "phoneNumber"), str(body, "password"));
        if (token == null) {
            return Reply.error(400, "INVALID_CREDENTIALS", "Phone number or code is wrong");
        }
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        return Reply.ok(login);
    }

    private static Reply unauthorized() {
        return Reply.error(401, "UNAUTHORIZED", "Missing or invalid access token");
    }

    private static Reply notAllowed(String method, String route) {
        return Reply.error(405, "METHOD_NOT_ALLOWED", method + " is not allowed on " + route);
    }

    /**
     * The endpoint relative to the configured serverUrl: whatever follows the last "/v1/" of the
     * path, or the whole path without its leading slash.
     */
    static String route(String rawPath) {
        String path = URLDecoder.decode(rawPath == null ? "" : rawPath, StandardCharsets.UTF_8);
        int base = path.lastIndexOf("/v1/");
        String route = base >= 0 ? path.substring(base + "/v1/".length()) : path.replaceFirst("^/+", "");
        return route.replaceFirst("/+$", "");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(name, value);
        }
        return query;
    }

    private static JsonObject body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement json = JsonParser.parseString(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String str(JsonObject json, String name) {
        JsonElement element = json == null ? null : json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static JsonObject obj(JsonObject json, String name) {
        JsonElement element = json == null ? null : json.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static List<String> strings(JsonObject json, String name) {
        List<String> out = new ArrayList<>();
        JsonElement element = json.get(name);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : (JsonArray) element) {
                out.add(item.getAsString());
            }
        }
        return out;
    }

    private static int intOf(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
