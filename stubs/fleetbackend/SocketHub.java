// Stand-in for the fleet backend (a server that commands drivers), not the real one.
// The socket.io side: checks the X-Authorization header of the handshake, acks every "event"
// envelope the app emits with an "ack" envelope carrying the same messageId and type, hands the
// envelope to FleetBackend, and sends the backend's own events as "event" envelopes.
package fleetbackend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SocketHub {

    /** The socket.io path; the app names it as webSocketPath ("/v1/connect/"). */
    static final String CONTEXT = "/v1/connect";

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .create();

    private final FleetBackend backend;
    private final int port;
    private final Map<UUID, SocketIOClient> clients = new ConcurrentHashMap<>();
    private final Map<UUID, String> tokens = new ConcurrentHashMap<>();
    /** messageIds of events sent to the app that the app has not acked yet. */
    private final Set<String> unacked = ConcurrentHashMap.newKeySet();
    private SocketIOServer server;

    SocketHub(FleetBackend backend, int port) {
        this.backend = backend;
        this.port = port;
    }

    void start() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext(CONTEXT);
        config.setTransports(Transport.WEBSOCKET, Transport.POLLING);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.setAuthorizationListener(data -> backend.isValidToken(data.getHttpHeaders().get("X-Authorization")));
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);

        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String token = client.getHandshakeData().getHttpHeaders().get("X-Authorization");
            clients.put(client.getSessionId(), client);
            tokens.put(client.getSessionId(), token);
            backend.onSocketConnected(client.getHandshakeData().getHttpHeaders().get("X-Device-ID"));
        });
        server.addDisconnectListener(client -> {
            clients.remove(client.getSessionId());
            tokens.remove(client.getSessionId());
        });
        server.addEventListener("event", Map.class, (client, data, ackRequest) -> onEvent(client, data));
        server.addEventListener("ack", Map.class, (client, data, ackRequest) -> {
            Object messageId = data == null ? null : data.get("messageId");
            if (messageId != null) {
                unacked.remove(messageId.toString());
            }
        });
        server.start();
    }

    void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        clients.clear();
        tokens.clear();
    }

    boolean hasClients() {
        return !clients.isEmpty();
    }

    Set<String> unackedMessageIds() {
        return Set.copyOf(unacked);
    }

    private void onEvent(SocketIOClient client, Map<?, ?> data) {
        // A token revoked after the handshake (logout) gets no more answers.
        if (!backend.isValidToken(tokens.get(client.getSessionId()))) {
            client.disconnect();
            return;
        }
        JsonObject envelope = data == null ? new JsonObject() : GSON.toJsonTree(data).getAsJsonObject();
        String messageId = text(envelope, "messageId");
        String type = text(envelope, "type");
        if (messageId == null || type == null) {
            return;
        }
        // The app parses the ack as an event: it needs the messageId, a type it knows and atUtc.
        JsonObject ack = new JsonObject();
        ack.addProperty("messageId", messageId);
        ack.addProperty("type", type);
        ack.addProperty("atUtc", FleetData.iso(System.currentTimeMillis()));
        client.sendEvent("ack", toMap(ack));
        JsonObject payload = envelope.has("payload") && envelope.get("payload").isJsonObject()
                ? envelope.getAsJsonObject("payload") : new JsonObject();
        backend.onAppEvent(messageId, type, payload);
    }

    /** Sends one "event" envelope to every connected client of the driver; payload may be null. */
    void send(String type, JsonObject payload) {
        JsonObject envelope = new JsonObject();
        String messageId = UUID.randomUUID().toString();
        envelope.addProperty("messageId", messageId);
        envelope.addProperty("type", type);
        envelope.addProperty("atUtc", FleetData.iso(System.currentTimeMillis()));
        if (payload != null) {
            envelope.add("payload", payload);
        }
        Map<?, ?> map = toMap(envelope);
        for (SocketIOClient client : clients.values()) {
            unacked.add(messageId);
            client.sendEvent("event", map);
        }
    }

    private static Map<?, ?> toMap(JsonObject json) {
        return GSON.fromJson(json, Map.class);
    }

    private static String text(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }
}
