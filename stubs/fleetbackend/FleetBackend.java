// Stand-in for the fleet backend (a server that commands drivers), not the real one.
// Holds one driver's session, status, location and jobs; REST answers come from RestApi, socket.io
// events from SocketHub. A pending job is offered with "driver.hail" while the driver is online,
// assigned with "driver.state" once the driver is ready, and advanced by each "job.task.complete".
package fleetbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class FleetBackend {

    public static final String DRIVER_DIALLING_CODE = FleetData.DRIVER_DIAL;
    public static final String DRIVER_PHONE = FleetData.DRIVER_PHONE;
    public static final String DRIVER_CODE = FleetData.DRIVER_PIN;
    public static final String SHUTTLE_CODE = FleetData.SHUTTLE_CODE;
    /** The notes of the delivery job's pickup point. */
    public static final String PICKUP_NOTES = FleetData.KITCHEN_DIRECTIONS;
    /** An order the driver can claim by QR (claim-by-qr, verify-qr) or by code (claim-by-code). */
    public static final String CLAIM_QR = "QR-ORD-4001";
    public static final String CLAIM_CODE = "483920";

    private static final long DISPATCH_DELAY_MILLIS = 1000;

    private final FleetData data;
    private final Set<String> tokens = new HashSet<>();
    private final Set<String> revokedTokens = new HashSet<>();
    private final Deque<FleetData.Job> pending = new ArrayDeque<>();
    private final List<FleetData.Job> finishedJobs = new ArrayList<>();
    private final Set<String> seenMessageIds = new LinkedHashSet<>();
    private final List<String> receivedEvents = new ArrayList<>();
    private final List<String> issues = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private HttpServer http;
    private ExecutorService httpThreads;
    private SocketHub hub;
    private ScheduledExecutorService timer;
    private int restPort;
    private int socketPort;

    private String status = "offline";
    private FleetData.Job activeJob;
    private String previousJobId;
    private String previousJobStatus;
    private String hailedJobId;
    private long hailDeadline;
    private boolean awaitingSync;
    private long stateUpdatedAt;
    private long lastStatePushAt;
    private double[] lastLocation;
    private long lastLocationAt;
    private String locale = "en";
    private String deviceId;
    private int hailTimeoutSeconds = 30;
    private long maxLocationAgeMillis = 30 * 60 * 1000L;
    private boolean shuttleMode;
    private long shiftStart;

    private FleetBackend() {
        long now = System.currentTimeMillis();
        data = new FleetData(now);
        stateUpdatedAt = now;
        shiftStart = now - 3600_000L;
    }

    /** Starts both servers on 127.0.0.1; a port of 0 picks a free one (see the getters). */
    public static FleetBackend start(int restPort, int socketPort) {
        FleetBackend backend = new FleetBackend();
        try {
            backend.timer = Executors.newSingleThreadScheduledExecutor(daemon("fleet-timer"));
            backend.httpThreads = Executors.newCachedThreadPool(daemon("fleet-rest"));
            backend.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), restPort), 0);
            backend.http.createContext("/", new RestApi(backend));
            backend.http.setExecutor(backend.httpThreads);
            backend.http.start();
            backend.restPort = backend.http.getAddress().getPort();
            backend.socketPort = socketPort != 0 ? socketPort : freePort();
            backend.hub = new SocketHub(backend, backend.socketPort);
            backend.hub.start();
        } catch (IOException e) {
            backend.stop();
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            backend.stop();
            throw e;
        }
        return backend;
    }

    public void stop() {
        if (hub != null) {
            hub.stop();
            hub = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (httpThreads != null) {
            httpThreads.shutdownNow();
        }
        if (timer != null) {
            timer.shutdownNow();
        }
    }

    public int getRestPort() {
        return restPort;
    }

    public int getSocketPort() {
        return socketPort;
    }

    /** Base URL of the REST endpoints, ending in "/" as Retrofit wants. */
    public String getServerUrl() {
        return "http://127.0.0.1:" + restPort + "/api/v1/";
    }

    /** Base URL under which "maps/api/directions/json" is answered. */
    public String getDirectionsBaseUrl() {
        return "http://127.0.0.1:" + restPort + "/";
    }

    /** The JSON to store under the Preferences key "server-configuration". */
    public String getServerConfigurationJson() {
        JsonObject config = new JsonObject();
        config.addProperty("name", "local");
        config.addProperty("serverUrl", getServerUrl());
        config.addProperty("webSocketUrl", "http://127.0.0.1:" + socketPort);
        config.addProperty("webSocketPath", SocketHub.CONTEXT + "/");
        return config.toString();
    }

    public static void main(String[] args) throws InterruptedException {
        int rest = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        int socket = args.length > 1 ? Integer.parseInt(args[1]) : 8091;
        FleetBackend backend = start(rest, socket);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        String job = backend.queueJob();
        System.out.println(backend.getServerConfigurationJson());
        System.out.flush();
        System.err.println("Fleet backend stand-in on REST " + backend.restPort + ", socket.io " + backend.socketPort
                + "; driver " + DRIVER_DIALLING_CODE + " " + DRIVER_PHONE + " code " + DRIVER_CODE + "; pending " + job);
        new CountDownLatch(1).await();
    }

    // ---- calls a test may make ------------------------------------------------------------------

    /** Queues the sample delivery job (collect, pickup, deliver, cash, signature, drop-off); returns its id. */
    public synchronized String queueJob() {
        FleetData.Job job = data.newDeliveryJob(System.currentTimeMillis());
        pending.add(job);
        scheduleDispatch(0);
        return job.id;
    }

    /** Queues a ride from the station to the hotel; returns its id. */
    public synchronized String queueRide() {
        FleetData.Job job = data.newRideJob(System.currentTimeMillis(), data.station, data.hotel);
        pending.add(job);
        scheduleDispatch(0);
        return job.id;
    }

    /** Cancels the active job and tells the app with "driver.state"; false when there is none. */
    public synchronized boolean cancelActiveJob() {
        if (activeJob == null) {
            return false;
        }
        endJob("cancelled");
        pushDriverState();
        scheduleDispatch(DISPATCH_DELAY_MILLIS * 3);
        return true;
    }

    /** Moves the active job's final stop and tells the app with "driver.state"; false when there is none. */
    public synchronized boolean updateActiveJobDropoff(double latitude, double longitude, String street) {
        if (activeJob == null) {
            return false;
        }
        FleetData.Place old = activeJob.tasks.get(activeJob.tasks.size() - 1).point;
        FleetData.Place moved = old.copy(data.nextId("pt"));
        moved.lat = latitude;
        moved.lng = longitude;
        moved.street = street;
        for (FleetData.Task task : activeJob.tasks) {
            if (task.point == old) {
                task.point = moved;
            }
            for (FleetData.Delivery delivery : task.deliveries) {
                if (delivery.recipient == old) {
                    delivery.recipient = moved;
                }
            }
        }
        activeJob.updatedAt = System.currentTimeMillis();
        touchState();
        pushDriverState();
        return true;
    }

    /** Sends "schedule.finish" (automatic or manual); a driver without a job also goes offline. */
    public synchronized void finishSchedule(boolean automatic) {
        JsonObject payload = new JsonObject();
        payload.addProperty("type", automatic ? "automatic" : "manual");
        if (hub != null) {
            hub.send("schedule.finish", payload);
        }
        if (!"working".equals(status)) {
            status = "offline";
            touchState();
            pushDriverState();
        }
    }

    /** Revokes every token of the driver and sends "user.logout". */
    public synchronized void sendLogout() {
        revokedTokens.addAll(tokens);
        tokens.clear();
        if (!"working".equals(status)) {
            status = "offline";
            touchState();
        }
        if (hub != null) {
            hub.send("user.logout", null);
        }
    }

    /** Sends the current "driver.state" to the app. */
    public synchronized void pushDriverState() {
        if (hub != null) {
            hub.send("driver.state", driverStateJson());
            lastStatePushAt = System.currentTimeMillis();
        }
    }

    /** Serves bytes under files/{name} (DriverApi.downloadFile); returns the absolute URL. */
    public synchronized String putFile(String name, byte[] content) {
        files.put(name, content.clone());
        return "http://127.0.0.1:" + restPort + "/files/" + name;
    }

    public synchronized void setHailTimeoutSeconds(int seconds) {
        hailTimeoutSeconds = seconds;
    }

    /** Largest age of the location sent with PUT driver/status; 0 turns the check off. */
    public synchronized void setMaxLocationAgeMillis(long millis) {
        maxLocationAgeMillis = millis;
    }

    public synchronized void setShuttleMode(boolean enabled) {
        shuttleMode = enabled;
    }

    /** Books an earning of the driver now, as a dropped-off delivery does. */
    public synchronized void addEarning(String ref, double income) {
        data.addBalance(System.currentTimeMillis(), ref, "earning", null, income, data.currentBalance());
    }

    /** The start of the driver's shift; going online before it answers TOO_EARLY. */
    public synchronized void setShift(long startMillis) {
        shiftStart = startMillis;
    }

    public synchronized String getDriverStatus() {
        return status;
    }

    public synchronized String getActiveJobId() {
        return activeJob == null ? null : activeJob.id;
    }

    /** Completed tasks of the active job, or -1 without one. */
    public synchronized int getActiveJobProgress() {
        return activeJob == null ? -1 : activeJob.done;
    }

    public synchronized int getPendingJobCount() {
        return pending.size();
    }

    /** {latitude, longitude} of the last location the app sent, or null. */
    public synchronized double[] getLastLocation() {
        return lastLocation == null ? null : lastLocation.clone();
    }

    /** "type messageId" of every socket event received, in order (repeats included). */
    public synchronized List<String> getReceivedEvents() {
        return new ArrayList<>(receivedEvents);
    }

    public synchronized List<String> getIssues() {
        return new ArrayList<>(issues);
    }

    public synchronized String getLocale() {
        return locale;
    }

    /** X-Device-ID of the last socket connection. */
    public synchronized String getDeviceId() {
        return deviceId;
    }

    public boolean isSocketConnected() {
        SocketHub current = hub;
        return current != null && current.hasClients();
    }

    /** messageIds of events sent to the app that it has not acked yet. */
    public Set<String> getUnackedEventIds() {
        SocketHub current = hub;
        return current == null ? Collections.emptySet() : current.unackedMessageIds();
    }

    // ---- session ------------------------------------------------------------------------------

    synchronized String login(String diallingCode, String phone, String code) {
        if (!digits(FleetData.DRIVER_DIAL).equals(digits(diallingCode))
                || !digits(FleetData.DRIVER_PHONE).equals(digits(phone).replaceFirst("^0+", ""))
                || !FleetData.DRIVER_PIN.equals(code)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    synchronized boolean isValidToken(String token) {
        return token != null && tokens.contains(token);
    }

    /** Logging out twice, or after the server ended the session, still succeeds. */
    synchronized boolean logout(String token) {
        if (token == null || !(tokens.remove(token) || revokedTokens.contains(token))) {
            return false;
        }
        revokedTokens.add(token);
        if (tokens.isEmpty() && !"working".equals(status)) {
            status = "offline";
            touchState();
        }
        return true;
    }

    synchronized byte[] file(String name) {
        byte[] content = files.get(name);
        return content == null ? null : content.clone();
    }

    // ---- REST answers -------------------------------------------------------------------------

    synchronized JsonObject driverJson() {
        return data.driverJson(status, activeJob == null ? null : activeJob.id, System.currentTimeMillis(), shiftStart);
    }

    synchronized JsonObject driverConfigJson() {
        return data.driverConfigJson(shuttleMode);
    }

    synchronized JsonObject statusJson() {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        return json;
    }

    synchronized RestApi.Reply putStatus(String requested, JsonObject location) {
        if (!"online".equals(requested) && !"offline".equals(requested)) {
            return RestApi.Reply.error(400, "INVALID_STATUS", "Status must be online or offline: " + requested);
        }
        long now = System.currentTimeMillis();
        Double lat = number(location, "latitude");
        Double lng = number(location, "longitude");
        Long at = location == null ? null : FleetData.parseIso(RestApi.str(location, "atUtc"));
        if (lat == null || lng == null) {
            return RestApi.Reply.error(400, "LOCATION_REQUIRED", "A location is required to change status");
        }
        rememberLocation(lat, lng, at != null ? at : now);
        if ("online".equals(requested)) {
            if (maxLocationAgeMillis > 0 && (at == null || now - at > maxLocationAgeMillis)) {
                return RestApi.Reply.error(400, "OUTDATED_LOCATION", "The location is too old");
            }
            if (FleetData.distanceKm(lat, lng, FleetData.AREA_LAT, FleetData.AREA_LNG) > FleetData.AREA_RADIUS_KM) {
                return RestApi.Reply.error(400, "NOT_IN_AREA", "The location is outside the service area");
            }
            if (now < shiftStart) {
                return RestApi.Reply.error(400, "TOO_EARLY", "The shift has not started yet");
            }
            if ("offline".equals(status)) {
                status = "online";
                touchState();
            }
        } else {
            if ("working".equals(status)) {
                return RestApi.Reply.error(409, "ACTIVE_JOB", "Finish the active job before going offline");
            }
            status = "offline";
            hailedJobId = null;
            touchState();
        }
        pushDriverState();
        scheduleDispatch(DISPATCH_DELAY_MILLIS);
        return RestApi.Reply.ok(statusJson());
    }

    synchronized RestApi.Reply updateUser(String overrideLocale) {
        if (overrideLocale == null || overrideLocale.isEmpty()) {
            return RestApi.Reply.error(400, "INVALID_LOCALE", "overrideLocale is required");
        }
        locale = overrideLocale;
        return RestApi.Reply.ok(driverJson());
    }

    synchronized RestApi.Reply job(String id) {
        for (FleetData.Job job : allJobs()) {
            if (job.id.equals(id)) {
                return RestApi.Reply.ok(job.toJson(lastLocation, System.currentTimeMillis()));
            }
        }
        return RestApi.Reply.error(404, "JOB_NOT_FOUND", "No job " + id);
    }

    synchronized JsonArray deliveryHistory(String sort, int skip, int limit) {
        return data.historyPage(sort == null || sort.startsWith("-"), skip, limit);
    }

    synchronized JsonObject balanceHistory(int skip, int limit) {
        return data.balancePage(skip, limit);
    }

    synchronized RestApi.Reply ridePrice(String rideId) {
        FleetData.Delivery ride = findDelivery(rideId);
        if (ride == null || !"ride".equals(ride.jobType)) {
            return RestApi.Reply.error(404, "RIDE_NOT_FOUND", "No ride " + rideId);
        }
        return RestApi.Reply.ok(FleetData.money(FleetData.ridePrice(ride)));
    }

    synchronized RestApi.Reply setUncapped(String rideId) {
        FleetData.Delivery ride = findDelivery(rideId);
        if (ride == null || !"ride".equals(ride.jobType)) {
            return RestApi.Reply.error(404, "RIDE_NOT_FOUND", "No ride " + rideId);
        }
        ride.uncapped = true;
        return RestApi.Reply.empty();
    }

    synchronized RestApi.Reply claimByQr(JsonObject location, String qrData) {
        RestApi.Reply refused = refuseClaim(location);
        if (refused != null) {
            return refused;
        }
        if (FleetData.SHUTTLE_CODE.equals(qrData)) {
            FleetData.Job ride = data.newRideJob(System.currentTimeMillis(), data.station, data.hotel);
            FleetData.Delivery delivery = ride.tasks.get(0).deliveries.get(0);
            takeOn(ride);
            return RestApi.Reply.ok(claimed(delivery.ref, delivery.id));
        }
        FleetData.ClaimableOrder order = data.findClaimable(qrData, null);
        if (order == null) {
            return RestApi.Reply.error(404, "ORDER_NOT_FOUND", "No order for this QR code");
        }
        return claim(order);
    }

    synchronized RestApi.Reply claimByCode(String code) {
        RestApi.Reply refused = refuseClaim(null);
        if (refused != null) {
            return refused;
        }
        FleetData.ClaimableOrder order = data.findClaimable(null, code);
        if (order == null) {
            return RestApi.Reply.error(404, "ORDER_NOT_FOUND", "No order for code " + code);
        }
        return claim(order);
    }

    /**
     * qrData must be the QR of a delivery whose ref is among refs in the active job, or of a
     * claimable order, which then joins the active job.
     */
    synchronized RestApi.Reply verifyQr(String qrData, List<String> refs) {
        if (qrData == null || qrData.isEmpty()) {
            return RestApi.Reply.error(400, "QR_REQUIRED", "qrData is required");
        }
        if (activeJob != null) {
            for (FleetData.Delivery delivery : activeJob.deliveries()) {
                if (refs.contains(delivery.ref) && (qrData.equals(delivery.ref) || qrData.equals("QR-" + delivery.ref))) {
                    return RestApi.Reply.empty();
                }
            }
        }
        FleetData.ClaimableOrder order = data.findClaimable(qrData, null);
        if (order != null && !order.claimed && !"offline".equals(status)) {
            claim(order);
            return RestApi.Reply.empty();
        }
        return RestApi.Reply.error(404, "QR_NOT_MATCHED", "This QR code matches none of the deliveries");
    }

    synchronized RestApi.Reply checkSpecialService(JsonObject location, String qrData, String consumerRef) {
        RestApi.Reply refused = refuseClaim(location);
        if (refused != null) {
            return refused;
        }
        if (!FleetData.SHUTTLE_CODE.equals(qrData) && !FleetData.SHUTTLE_CODE.equals(consumerRef)) {
            return RestApi.Reply.error(404, "SERVICE_NOT_AVAILABLE", "No special service for this code");
        }
        takeOn(data.newRideJob(System.currentTimeMillis(), data.station, data.hotel));
        return RestApi.Reply.empty();
    }

    private RestApi.Reply refuseClaim(JsonObject location) {
        if ("offline".equals(status)) {
            return RestApi.Reply.error(409, "DRIVER_OFFLINE", "Go online to claim orders");
        }
        Double lat = number(location, "latitude");
        Double lng = number(location, "longitude");
        if (lat != null && lng != null) {
            rememberLocation(lat, lng, System.currentTimeMillis());
            if (FleetData.distanceKm(lat, lng, FleetData.AREA_LAT, FleetData.AREA_LNG) > FleetData.AREA_RADIUS_KM) {
                return RestApi.Reply.error(400, "NOT_IN_AREA", "The location is outside the service area");
            }
        }
        return null;
    }

    private RestApi.Reply claim(FleetData.ClaimableOrder order) {
        if (order.claimed) {
            return RestApi.Reply.error(409, "ALREADY_CLAIMED", "Order " + order.ref + " is already claimed");
        }
        order.claimed = true;
        FleetData.Delivery delivery = data.claimedDelivery(order);
        List<FleetData.Task> tasks = data.claimedTasks(order, delivery);
        if (activeJob != null) {
            // The claimed parcel joins the active job after the tasks still to do.
            activeJob.tasks.addAll(tasks);
            activeJob.updatedAt = System.currentTimeMillis();
            touchState();
            scheduleStatePush();
        } else {
            FleetData.Job job = data.new Job(data.nextId("job"), "job", System.currentTimeMillis());
            job.tasks.addAll(tasks);
            takeOn(job);
        }
        return RestApi.Reply.ok(claimed(order.ref, delivery.id));
    }

    /** A job the driver asked for is assigned at once (after this answer), or queued behind the active one. */
    private void takeOn(FleetData.Job job) {
        if (activeJob != null) {
            pending.add(job);
            return;
        }
        pending.addFirst(job);
        timer.schedule(() -> {
            synchronized (FleetBackend.this) {
                if (activeJob == null && pending.peekFirst() == job) {
                    assign(pending.pollFirst());
                }
            }
        }, DISPATCH_DELAY_MILLIS / 2, TimeUnit.MILLISECONDS);
    }

    private static JsonObject claimed(String ref, String deliveryId) {
        JsonObject order = new JsonObject();
        order.addProperty("deliveryId", deliveryId);
        JsonObject claimed = new JsonObject();
        claimed.add(ref, order);
        return claimed;
    }

    // ---- socket events ------------------------------------------------------------------------

    synchronized void onSocketConnected(String device) {
        deviceId = device;
        scheduleDispatch(DISPATCH_DELAY_MILLIS);
    }

    /** Called after the ack went out; a resent messageId is acked again but handled once. */
    synchronized void onAppEvent(String messageId, String type, JsonObject payload) {
        receivedEvents.add(type + " " + messageId);
        if (!seenMessageIds.add(messageId)) {
            return;
        }
        JsonObject location = RestApi.obj(payload, "location");
        if (location != null) {
            Double lat = number(location, "latitude");
            Double lng = number(location, "longitude");
            Long at = FleetData.parseIso(RestApi.str(location, "atUtc"));
            if (lat != null && lng != null) {
                rememberLocation(lat, lng, at != null ? at : System.currentTimeMillis());
            }
        }
        switch (type) {
            case "request.driver.state":
                awaitingSync = false;
                pushDriverState();
                scheduleDispatch(DISPATCH_DELAY_MILLIS);
                break;
            case "driver.location.update":
                scheduleDispatch(0);
                break;
            case "driver.ready":
                onDriverReady();
                break;
            case "driver.issue":
                JsonObject message = RestApi.obj(payload, "message");
                issues.add(message != null ? RestApi.str(message, "message") : RestApi.str(payload, "message"));
                break;
            case "job.task.complete":
                onTaskComplete(payload);
                break;
            default:
                break;
        }
    }

    private void onDriverReady() {
        if (activeJob != null) {
            pushDriverState();
        } else if (!pending.isEmpty() && !"offline".equals(status)) {
            assign(pending.pollFirst());
        } else if (!"offline".equals(status)) {
            status = "ready";
            hailedJobId = null;
            touchState();
            pushDriverState();
        }
    }

    private void assign(FleetData.Job job) {
        activeJob = job;
        status = "working";
        hailedJobId = null;
        job.updatedAt = System.currentTimeMillis();
        touchState();
        pushDriverState();
    }

    private void onTaskComplete(JsonObject payload) {
        String jobId = RestApi.str(payload, "jobId");
        JsonObject taskRef = RestApi.obj(payload, "task");
        String taskId = RestApi.str(taskRef, "_id");
        if (activeJob == null || !activeJob.id.equals(jobId) || taskId == null) {
            return;
        }
        int index = activeJob.indexOf(taskId);
        if (index < activeJob.done) {
            return;
        }
        // The app may finish tasks that need no action on its own; the named one closes them all.
        for (int i = activeJob.done; i <= index; i++) {
            completeTask(activeJob.tasks.get(i), i == index ? payload : new JsonObject());
        }
        activeJob.done = index + 1;
        activeJob.updatedAt = System.currentTimeMillis();
        touchState();
        if (activeJob.finished()) {
            endJob("completed");
            awaitingSync = true;
            pushDriverState();
        }
    }

    private void completeTask(FleetData.Task task, JsonObject payload) {
        long now = System.currentTimeMillis();
        List<FleetData.Delivery> named = new ArrayList<>();
        JsonElement ids = payload.get("deliveries");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                FleetData.Delivery delivery = activeJob.delivery(id.getAsString());
                if (delivery != null) {
                    named.add(delivery);
                }
            }
        }
        List<FleetData.Delivery> deliveries = named.isEmpty() ? task.deliveries : named;
        switch (task.action) {
            case "collect":
            case "pickup":
                deliveries.forEach(d -> d.state = "collected");
                break;
            case "deliver":
                deliveries.forEach(d -> d.state = "handed-over");
                break;
            case "debit":
            case "credit":
                JsonObject payment = RestApi.obj(payload, "payment");
                Double paid = number(RestApi.obj(payment, "total"), "value");
                for (FleetData.Delivery d : task.deliveries) {
                    d.collected = paid != null ? paid : d.amount;
                    String method = RestApi.str(payment, "method");
                    if (method != null) {
                        d.payMethod = method;
                    }
                }
                break;
            case "getSignature":
                JsonObject signature = RestApi.obj(payload, "signature");
                for (FleetData.Delivery d : task.deliveries) {
                    d.signedBy = RestApi.str(signature, "name");
                    d.refusalReason = RestApi.str(signature, "refusalReason");
                }
                break;
            case "dropoff":
                for (FleetData.Delivery d : task.deliveries) {
                    if ("delivered".equals(d.state)) {
                        continue;
                    }
                    d.state = "delivered";
                    data.history.add(new FleetData.HistoryEntry(d, now, data.fleets.get(0)));
                    data.addBalance(now, d.ref, "earning", d.collected, FleetData.driverFee(d), data.currentBalance());
                }
                break;
            default:
                break;
        }
    }

    private void endJob(String how) {
        previousJobId = activeJob.id;
        previousJobStatus = how;
        finishedJobs.add(activeJob);
        activeJob = null;
        status = "online";
        touchState();
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private void scheduleDispatch(long delayMillis) {
        if (timer == null || timer.isShutdown()) {
            return;
        }
        timer.schedule(() -> {
            synchronized (FleetBackend.this) {
                dispatch();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    private void scheduleStatePush() {
        timer.schedule(this::pushDriverState, DISPATCH_DELAY_MILLIS / 2, TimeUnit.MILLISECONDS);
    }

    /**
     * An online driver is offered the next pending job with "driver.hail"; a ready driver gets it
     * assigned. After a finished job the app confirms with "request.driver.state" first.
     */
    private void dispatch() {
        if (hub == null || !hub.hasClients() || activeJob != null || pending.isEmpty() || awaitingSync) {
            return;
        }
        if ("ready".equals(status)) {
            assign(pending.pollFirst());
            return;
        }
        long now = System.currentTimeMillis();
        if (!"online".equals(status) || (hailedJobId != null && now < hailDeadline)) {
            return;
        }
        // The app handles a hail only once it has applied the last "driver.state".
        if (now - lastStatePushAt < DISPATCH_DELAY_MILLIS) {
            scheduleDispatch(DISPATCH_DELAY_MILLIS - (now - lastStatePushAt));
            return;
        }
        hailedJobId = pending.peekFirst().id;
        hailDeadline = now + hailTimeoutSeconds * 1000L;
        JsonObject payload = new JsonObject();
        payload.addProperty("hailTimeoutSeconds", hailTimeoutSeconds);
        hub.send("driver.hail", payload);
    }

    // ---- state --------------------------------------------------------------------------------

    private JsonObject driverStateJson() {
        long now = System.currentTimeMillis();
        JsonObject state = new JsonObject();
        state.add("driver", driverJson());
        if (activeJob != null) {
            state.add("activeJob", activeJob.toJson(lastLocation, now));
        }
        if (previousJobId != null) {
            JsonObject previous = new JsonObject();
            previous.addProperty("id", previousJobId);
            previous.addProperty("status", previousJobStatus);
            FleetData.Fleet fleet = data.fleets.get(0);
            previous.addProperty("fleetContact", fleet.phoneCombined());
            state.add("previousJob", previous);
        }
        state.addProperty("updatedAt", FleetData.iso(stateUpdatedAt));
        return state;
    }

    /** updatedAt only moves forward, so the app never drops a newer state as outdated. */
    private void touchState() {
        stateUpdatedAt = Math.max(System.currentTimeMillis(), stateUpdatedAt + 1);
    }

    private void rememberLocation(double lat, double lng, long at) {
        if (at >= lastLocationAt) {
            lastLocation = new double[] {lat, lng};
            lastLocationAt = at;
        }
    }

    private List<FleetData.Job> allJobs() {
        List<FleetData.Job> jobs = new ArrayList<>(finishedJobs);
        jobs.addAll(pending);
        if (activeJob != null) {
            jobs.add(activeJob);
        }
        return jobs;
    }

    private FleetData.Delivery findDelivery(String id) {
        for (FleetData.Job job : allJobs()) {
            FleetData.Delivery delivery = job.delivery(id);
            if (delivery != null) {
                return delivery;
            }
        }
        return null;
    }

    private static Double number(JsonObject json, String name) {
        JsonElement element = json == null ? null : json.get(name);
        return element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()
                ? null : element.getAsDouble();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
