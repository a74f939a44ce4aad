// Stand-in for the fleet backend (a server that commands drivers), not the real one.
// Its own small data set, rendered in the JSON shapes the app's Gson models read.
package fleetbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

final class FleetData {

    static final String CURRENCY = "GBP";
    static final double AREA_LAT = 51.5074;
    static final double AREA_LNG = -0.1278;
    static final double AREA_RADIUS_KM = 30.0;
    static final String SHUTTLE_CODE = "SHUTTLE-77";
    static final String KITCHEN_DIRECTIONS = "Loading bay at the back, ring twice";

    static final String DRIVER_ID = "drv-1001";
    static final String DRIVER_NAME = "Alex Rivers";
    static final String DRIVER_DIAL = "+44";
    static final String DRIVER_PHONE = "7700900123";
    static final String DRIVER_PIN = "1234";
    static final float DRIVER_RATING = 4.8f;
    static final String VEHICLE_MAKE = "Generic";
    static final String VEHICLE_MODEL = "Cargo Van";

    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private final AtomicInteger ids = new AtomicInteger(1000);

    final Place kitchen = new Place("pt-kitchen", "branch", "Central Kitchen", 51.5155, -0.0922,
            "1 Market Lane", "London", "EC2V 1AA", "Dana Branch", "+44", "7700900201").directions(KITCHEN_DIRECTIONS);
    final Place recipient = new Place("pt-sam", "consumer", "Sam Recipient", 51.5033, -0.1196,
            "12 River Walk", "London", "SE1 7PB", "Sam Recipient", "+44", "7700900302");
    final Place station = new Place("pt-station", "consumer", "Station Forecourt", 51.5308, -0.1238,
            "Euston Square", "London", "NW1 2RT", "Robin Rider", "+44", "7700900403");
    final Place hotel = new Place("pt-hotel", "branch", "Hotel Entrance", 51.5101, -0.1340,
            "5 Garden Row", "London", "WC2N 4AA", "Front Desk", "+44", "7700900504");
    final Place bakery = new Place("pt-bakery", "branch", "Corner Bakery", 51.5200, -0.1000,
            "40 Baker Yard", "London", "EC1Y 8AF", "Lee Baker", "+44", "7700900605");
    final Place customer = new Place("pt-kim", "consumer", "Kim Customer", 51.4980, -0.0900,
            "7 Tower Close", "London", "SE1 2UP", "Kim Customer", "+44", "7700900706");

    /** Two fleets, each with one supervisor: the first reachable by phone, the second without a phone. */
    final List<Fleet> fleets = Arrays.asList(
            new Fleet("flt-city", "City Couriers", "Central depot", "Morgan Supervisor", "+44", "7700900900"),
            new Fleet("flt-night", "Night Shift", "Evening dispatch desk", "Jamie Supervisor", null, null));

    /** Orders a driver may claim, by QR content or by claiming code. */
    final List<ClaimableOrder> claimable = new ArrayList<>(Arrays.asList(
            new ClaimableOrder("ORD-4001", "QR-ORD-4001", "483920", bakery, customer, 9.80),
            new ClaimableOrder("ORD-4002", "QR-ORD-4002", "771205", kitchen, customer, 0.0)));

    final List<BalanceRecord> balance = new ArrayList<>();
    final List<HistoryEntry> history = new ArrayList<>();

    FleetData(long now) {
        double opening = 20.0;
        long day = 24L * 3600 * 1000;
        opening = addBalance(now - 2 * day, "ORD-0997", "cancellation", null, 1.50, opening);
        opening = addBalance(now - day, "ORD-0998", "earning", 18.40, 4.50, opening);
        addBalance(now - 2 * 3600 * 1000, "ORD-0999", "tip", null, 2.00, opening);

        Delivery past = new Delivery("dlv-0998", "ORD-0998", "job", kitchen, recipient);
        past.payMethod = "cash";
        past.payType = "debit";
        past.amount = 18.40;
        history.add(new HistoryEntry(past, now - day, fleets.get(0)));
        Delivery pastRide = new Delivery("dlv-0996", "RIDE-0996", "ride", station, hotel);
        pastRide.payMethod = "card";
        pastRide.payType = "credit";
        pastRide.amount = ridePrice(pastRide);
        history.add(new HistoryEntry(pastRide, now - 3 * day, fleets.get(0)));
    }

    String nextId(String prefix) {
        return prefix + "-" + ids.incrementAndGet();
    }

    // ---- jobs -------------------------------------------------------------------------------

    /**
     * Collect two parcels at the kitchen, take them to the recipient, collect cash, get a signature. Every task,
     * drives too, names the deliveries it is for (the app reads the sender address from them).
     */
    Job newDeliveryJob(long now) {
        Delivery cash = new Delivery(nextId("dlv"), nextId("ORD"), "job", kitchen, recipient);
        cash.payMethod = "cash";
        cash.payType = "credit";
        cash.amount = 12.50;
        Delivery prepaid = new Delivery(nextId("dlv"), nextId("ORD"), "job", kitchen, recipient);
        List<Delivery> both = Arrays.asList(cash, prepaid);
        Job job = new Job(nextId("job"), "job", now);
        job.task("drive", kitchen, both);
        job.task("collect", kitchen, both);
        job.task("pickup", kitchen, both);
        job.task("drive", recipient, both);
        job.task("deliver", recipient, both);
        job.task("credit", recipient, List.of(cash));
        job.task("getSignature", recipient, List.of(cash));
        job.task("dropoff", recipient, both);
        return job;
    }

    /** A ride: every task carries the one ride delivery, which the app reads as the ride id. */
    Job newRideJob(long now, Place from, Place to) {
        Delivery ride = new Delivery(nextId("dlv"), nextId("RIDE"), "ride", from, to);
        ride.payMethod = "cash";
        ride.payType = "credit";
        ride.amount = ridePrice(ride);
        List<Delivery> one = List.of(ride);
        Job job = new Job(nextId("job"), "ride", now);
        job.task("drive", from, one);
        job.task("pickup", from, one);
        job.task("drive", to, one);
        job.task("credit", to, one);
        job.task("dropoff", to, one);
        return job;
    }

    /** The claimed parcel is already in the driver's hands: collect it, then take it to its recipient. */
    List<Task> claimedTasks(ClaimableOrder order, Delivery delivery) {
        Job scratch = new Job("scratch", "job", 0);
        List<Delivery> one = List.of(delivery);
        scratch.task("drive", order.sender, one);
        scratch.task("collect", order.sender, one);
        scratch.task("drive", order.recipient, one);
        scratch.task("deliver", order.recipient, one);
        if (delivery.payMethod != null) {
            scratch.task("credit", order.recipient, one);
        }
        scratch.task("dropoff", order.recipient, one);
        return scratch.tasks;
    }

    Delivery claimedDelivery(ClaimableOrder order) {
        Delivery delivery = new Delivery(nextId("dlv"), order.ref, "job", order.sender, order.recipient);
        if (order.cashAmount > 0) {
            delivery.payMethod = "cash";
            delivery.payType = "credit";
            delivery.amount = order.cashAmount;
        }
        return delivery;
    }

    ClaimableOrder findClaimable(String qr, String code) {
        for (ClaimableOrder order : claimable) {
            if ((qr != null && qr.equals(order.qr)) || (code != null && code.equals(order.code))) {
                return order;
            }
        }
        return null;
    }

    // ---- money ------------------------------------------------------------------------------

    /** 3.00 base plus 1.20 a km between pickup and drop-off, capped at 20.00 unless uncapped. */
    static double ridePrice(Delivery ride) {
        double price = 3.00 + 1.20 * distanceKm(ride.sender.lat, ride.sender.lng, ride.recipient.lat, ride.recipient.lng);
        if (!ride.uncapped) {
            price = Math.min(price, 20.00);
        }
        return round2(price);
    }

    /** What the driver earns for one dropped-off delivery. */
    static double driverFee(Delivery delivery) {
        if ("ride".equals(delivery.jobType)) {
            return round2(ridePrice(delivery) * 0.8);
        }
        return round2(3.00 + 0.50 * distanceKm(delivery.sender.lat, delivery.sender.lng, delivery.recipient.lat, delivery.recipient.lng));
    }

    double addBalance(long at, String ref, String operation, Double cost, double income, double before) {
        double after = round2(before + income);
        balance.add(new BalanceRecord(nextId("bal"), at, ref, operation, cost, income, after));
        return after;
    }

    double currentBalance() {
        return balance.isEmpty() ? 0.0 : balance.get(balance.size() - 1).after;
    }

    JsonObject balancePage(int skip, int limit) {
        JsonObject page = new JsonObject();
        page.add("currentBalance", money(currentBalance()));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("count", balance.size());
        page.add("metadata", metadata);
        JsonArray records = new JsonArray();
        // Newest first.
        for (int i = balance.size() - 1 - Math.max(skip, 0); i >= 0 && records.size() < limit; i--) {
            records.add(balance.get(i).toJson());
        }
        page.add("records", records);
        return page;
    }

    JsonArray historyPage(boolean newestFirst, int skip, int limit) {
        List<HistoryEntry> sorted = new ArrayList<>(history);
        sorted.sort((a, b) -> newestFirst ? Long.compare(b.createdAt, a.createdAt) : Long.compare(a.createdAt, b.createdAt));
        JsonArray out = new JsonArray();
        for (int i = Math.max(skip, 0); i < sorted.size() && out.size() < limit; i++) {
            out.add(sorted.get(i).toJson());
        }
        return out;
    }

    // ---- driver -----------------------------------------------------------------------------

    JsonObject driverJson(String status, String activeJobId, long now, long shiftStart) {
        JsonObject driver = new JsonObject();
        driver.addProperty("id", DRIVER_ID);
        driver.addProperty("fullName", DRIVER_NAME);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("make", VEHICLE_MAKE);
        vehicle.addProperty("model", VEHICLE_MODEL);
        driver.add("vehicle", vehicle);
        driver.addProperty("countryDiallingCode", DRIVER_DIAL);
        driver.addProperty("phoneNumber", DRIVER_PHONE);
        driver.addProperty("rating", DRIVER_RATING);
        driver.addProperty("status", status);
        if (activeJobId != null) {
            driver.addProperty("activeJob", activeJobId);
        }
        JsonObject schedule = new JsonObject();
        schedule.addProperty("timeLeft", shiftStart - now);
        schedule.add("bounds", areaBounds());
        driver.add("closestSchedule", schedule);
        JsonObject booking = new JsonObject();
        booking.addProperty("used", false);
        driver.add("booking", booking);
        return driver;
    }

    /** The service area as a GeoJSON-like polygon of [longitude, latitude] pairs around the centre. */
    private static JsonObject areaBounds() {
        JsonObject bounds = new JsonObject();
        bounds.addProperty("type", "Polygon");
        JsonArray ring = new JsonArray();
        double dLat = AREA_RADIUS_KM / 111.0;
        double dLng = AREA_RADIUS_KM / (111.0 * Math.cos(Math.toRadians(AREA_LAT)));
        double[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}, {-1, -1}};
        for (double[] c : corners) {
            JsonArray pair = new JsonArray();
            pair.add(round6(AREA_LNG + c[1] * dLng));
            pair.add(round6(AREA_LAT + c[0] * dLat));
            ring.add(pair);
        }
        JsonArray polygons = new JsonArray();
        polygons.add(ring);
        bounds.add("coordinates", polygons);
        return bounds;
    }

    JsonObject driverConfigJson(boolean shuttleMode) {
        JsonObject config = new JsonObject();
        JsonArray radii = new JsonArray();
        radii.add(50.0);
        radii.add(150.0);
        radii.add(400.0);
        config.add("geofences", radii);
        config.addProperty("periodicLocationUpdateInterval", 8);
        config.addProperty("allowDriverTransferDelivery", true);
        config.addProperty("shuttleMode", shuttleMode);
        JsonObject updates = new JsonObject();
        updates.add("offline", locationUpdate(60, 100f));
        updates.add("online", locationUpdate(10, 20f));
        updates.add("ready", locationUpdate(5, 10f));
        updates.add("working", locationUpdate(3, 5f));
        updates.add("blocked", locationUpdate(60, 100f));
        config.add("locationUpdates", updates);
        JsonArray list = new JsonArray();
        for (Fleet fleet : fleets) {
            list.add(fleet.toJson());
        }
        config.add("driverFleets", list);
        return config;
    }

    private static JsonObject locationUpdate(int intervalSeconds, float smallestDisplacement) {
        JsonObject update = new JsonObject();
        update.addProperty("interval", intervalSeconds);
        update.addProperty("smallestDisplacement", smallestDisplacement);
        return update;
    }

    // ---- helpers ----------------------------------------------------------------------------

    static JsonObject money(double value) {
        JsonObject money = new JsonObject();
        money.addProperty("currencyCode", CURRENCY);
        money.addProperty("value", round2(value));
        return money;
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(ISO, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Parses the app's atUtc text; null when it is missing or not in the app's format. */
    static Long parseIso(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(ISO, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Minutes at an average city speed of 25 km/h, at least one. */
    static long driveMinutes(double km) {
        return Math.max(1, Math.round(km / 25.0 * 60));
    }

    static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    private static double round6(double value) {
        return Math.round(value * 1e6) / 1e6;
    }

    private static void put(JsonObject target, String name, String value) {
        if (value != null) {
            target.addProperty(name, value);
        }
    }

    // ---- records ----------------------------------------------------------------------------

    static final class Place {
        final String id;
        final String type;
        String name;
        double lat;
        double lng;
        String street;
        final String city;
        final String postcode;
        final String contactName;
        final String contactDial;
        final String contactPhone;
        /** The point's notes for the driver, sent as the address's additionalDirections field. */
        String directions;

        Place(String id, String type, String name, double lat, double lng, String street, String city,
              String postcode, String contactName, String contactDial, String contactPhone) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.street = street;
            this.city = city;
            this.postcode = postcode;
            this.contactName = contactName;
            this.contactDial = contactDial;
            this.contactPhone = contactPhone;
        }

        Place copy(String newId) {
            return new Place(newId, type, name, lat, lng, street, city, postcode, contactName, contactDial, contactPhone)
                    .directions(directions);
        }

        Place directions(String notes) {
            directions = notes;
            return this;
        }

        String addressId() {
            return "addr-" + id;
        }

        JsonArray addressFields() {
            JsonArray fields = new JsonArray();
            fields.add(field("street", "Street", street));
            fields.add(field("city", "City", city));
            fields.add(field("postcode", "Postcode", postcode));
            if (directions != null) {
                fields.add(field("additionalDirections", "Additional directions", directions));
            }
            return fields;
        }

        private static JsonObject field(String name, String friendly, String value) {
            JsonObject field = new JsonObject();
            field.addProperty("formatFieldId", "fmt-" + name);
            field.addProperty("name", name);
            field.addProperty("userFriendlyName", friendly);
            field.addProperty("value", value);
            return field;
        }

        JsonObject addressJson() {
            JsonObject address = new JsonObject();
            address.addProperty("id", addressId());
            address.addProperty("addressFormatId", "fmt-basic");
            address.add("fields", addressFields());
            JsonObject location = new JsonObject();
            location.addProperty("latitude", lat);
            location.addProperty("longitude", lng);
            address.add("location", location);
            address.addProperty("title", street + ", " + city);
            return address;
        }

        JsonObject pointJson() {
            JsonObject point = new JsonObject();
            point.add("address", addressJson());
            JsonArray contacts = new JsonArray();
            JsonObject contact = new JsonObject();
            contact.addProperty("fullName", contactName);
            put(contact, "countryDiallingCode", contactDial);
            put(contact, "phoneNumber", contactPhone);
            if (contactDial != null && contactPhone != null) {
                contact.addProperty("phoneCombined", contactDial + contactPhone);
            }
            contacts.add(contact);
            point.add("contacts", contacts);
            point.addProperty("correspondentType", type);
            JsonArray names = new JsonArray();
            JsonObject text = new JsonObject();
            text.addProperty("languageCode", "en");
            text.addProperty("value", name);
            names.add(text);
            point.add("name", names);
            return point;
        }
    }

    static final class Fleet {
        final String id;
        final String name;
        final String description;
        final String contactName;
        final String contactDial;
        final String contactPhone;

        Fleet(String id, String name, String description, String contactName, String contactDial, String contactPhone) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.contactName = contactName;
            this.contactDial = contactDial;
            this.contactPhone = contactPhone;
        }

        String phoneCombined() {
            return contactPhone == null ? "" : (contactDial == null ? "" : contactDial) + contactPhone;
        }

        JsonObject toJson() {
            JsonObject fleet = new JsonObject();
            fleet.addProperty("id", id);
            fleet.addProperty("name", name);
            fleet.addProperty("description", description);
            fleet.addProperty("contactName", contactName);
            put(fleet, "contactCountryDiallingCode", contactDial);
            put(fleet, "contactPhoneNumber", contactPhone);
            return fleet;
        }
    }

    static final class Delivery {
        final String id;
        final String ref;
        final String jobType;
        final Place sender;
        Place recipient;
        String payMethod;
        String payType;
        double amount;
        boolean uncapped;
        String state = "assigned";
        Double collected;
        String signedBy;
        String refusalReason;

        Delivery(String id, String ref, String jobType, Place sender, Place recipient) {
            this.id = id;
            this.ref = ref;
            this.jobType = jobType;
            this.sender = sender;
            this.recipient = recipient;
        }

        JsonObject toJson() {
            JsonObject delivery = new JsonObject();
            delivery.addProperty("id", id);
            delivery.addProperty("ref", ref);
            if (payMethod != null) {
                JsonObject payment = new JsonObject();
                payment.addProperty("method", payMethod);
                payment.addProperty("cashOffSystem", false);
                payment.addProperty("type", payType);
                payment.add("value", money("ride".equals(jobType) ? ridePrice(this) : amount));
                payment.addProperty("skipPosCheck", false);
                delivery.add("payment", payment);
            }
            JsonObject from = new JsonObject();
            from.addProperty("address", sender.addressId());
            delivery.add("sender", from);
            JsonObject to = new JsonObject();
            to.addProperty("address", recipient.addressId());
            delivery.add("recipient", to);
            delivery.addProperty("type", jobType);
            return delivery;
        }
    }

    static final class Task {
        final String id;
        final String action;
        Place point;
        final List<Delivery> deliveries;

        Task(String id, String action, Place point, List<Delivery> deliveries) {
            this.id = id;
            this.action = action;
            this.point = point;
            this.deliveries = deliveries == null ? List.of() : deliveries;
        }

        JsonObject toJson() {
            JsonObject task = new JsonObject();
            task.addProperty("_id", id);
            task.addProperty("action", action);
            JsonObject metadata = new JsonObject();
            metadata.addProperty("point", point.id);
            if (!deliveries.isEmpty()) {
                JsonArray list = new JsonArray();
                for (Delivery delivery : deliveries) {
                    list.add(delivery.toJson());
                }
                metadata.add("deliveries", list);
            }
            task.add("metadata", metadata);
            return task;
        }
    }

    final class Job {
        final String id;
        final String type;
        final long createdAt;
        long updatedAt;
        final List<Task> tasks = new ArrayList<>();
        int done;

        Job(String id, String type, long now) {
            this.id = id;
            this.type = type;
            this.createdAt = now;
            this.updatedAt = now;
        }

        void task(String action, Place point, List<Delivery> deliveries) {
            tasks.add(new Task(nextId("tsk"), action, point, deliveries));
        }

        boolean finished() {
            return done >= tasks.size();
        }

        Task current() {
            return finished() ? null : tasks.get(done);
        }

        int indexOf(String taskId) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).id.equals(taskId)) {
                    return i;
                }
            }
            return -1;
        }

        Delivery delivery(String deliveryId) {
            for (Task task : tasks) {
                for (Delivery delivery : task.deliveries) {
                    if (delivery.id.equals(deliveryId)) {
                        return delivery;
                    }
                }
            }
            return null;
        }

        List<Delivery> deliveries() {
            Map<String, Delivery> all = new LinkedHashMap<>();
            for (Task task : tasks) {
                for (Delivery delivery : task.deliveries) {
                    all.put(delivery.id, delivery);
                }
            }
            return new ArrayList<>(all.values());
        }

        /** ETAs for the points still ahead, driving from the given position (or the first point). */
        JsonObject toJson(double[] from, long now) {
            JsonObject job = new JsonObject();
            job.addProperty("id", id);
            job.addProperty("type", type);
            job.addProperty("createdAt", iso(createdAt));
            job.addProperty("updatedAt", iso(updatedAt));
            job.addProperty("currentTaskIndex", done);
            JsonArray all = new JsonArray();
            JsonArray completed = new JsonArray();
            Map<String, Place> points = new LinkedHashMap<>();
            for (int i = 0; i < tasks.size(); i++) {
                Task task = tasks.get(i);
                all.add(task.toJson());
                if (i < done) {
                    completed.add(task.toJson());
                }
                points.put(task.point.id, task.point);
            }
            job.add("tasks", all);
            job.add("completedTasks", completed);
            JsonObject pointMap = new JsonObject();
            for (Place place : points.values()) {
                pointMap.add(place.id, place.pointJson());
            }
            job.add("points", pointMap);
            JsonArray etas = new JsonArray();
            double lat = from != null ? from[0] : tasks.get(0).point.lat;
            double lng = from != null ? from[1] : tasks.get(0).point.lng;
            long at = now;
            String last = null;
            // One ETA per point address, as the app looks them up: points already visited are due now.
            for (int i = 0; i < tasks.size(); i++) {
                Place place = tasks.get(i).point;
                if (place.id.equals(last)) {
                    continue;
                }
                if (i >= done) {
                    at += driveMinutes(distanceKm(lat, lng, place.lat, place.lng)) * 60_000L;
                    lat = place.lat;
                    lng = place.lng;
                }
                JsonObject eta = new JsonObject();
                eta.addProperty("id", place.addressId());
                eta.addProperty("eta", iso(at));
                etas.add(eta);
                last = place.id;
            }
            job.add("etas", etas);
            if ("ride".equals(type)) {
                // Rides come with the spot rental agreement (the app offers "change to uncapped" then).
                JsonObject agreement = new JsonObject();
                for (Delivery delivery : deliveries()) {
                    agreement.addProperty(delivery.id, true);
                }
                job.add("showSpotRentalAgreementLink", agreement);
            }
            return job;
        }
    }

    static final class ClaimableOrder {
        final String ref;
        final String qr;
        final String code;
        final Place sender;
        final Place recipient;
        final double cashAmount;
        boolean claimed;

        ClaimableOrder(String ref, String qr, String code, Place sender, Place recipient, double cashAmount) {
            this.ref = ref;
            this.qr = qr;
            this.code = code;
            this.sender = sender;
            this.recipient = recipient;
            this.cashAmount = cashAmount;
        }
    }

    static final class BalanceRecord {
        final String id;
        final long at;
        final String deliveryRef;
        final String operation;
        final Double cost;
        final double income;
        final double after;

        BalanceRecord(String id, long at, String deliveryRef, String operation, Double cost, double income, double after) {
            this.id = id;
            this.at = at;
            this.deliveryRef = deliveryRef;
            this.operation = operation;
            this.cost = cost;
            this.income = income;
            this.after = after;
        }

        JsonObject toJson() {
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.addProperty("transactedAt", iso(at));
            put(record, "deliveryRef", deliveryRef);
            record.addProperty("operationType", operation);
            if (cost != null) {
                record.add("deliveryCost", money(cost));
            }
            record.add("income", money(income));
            record.add("balanceAfter", money(after));
            return record;
        }
    }

    static final class HistoryEntry {
        final Delivery delivery;
        final long createdAt;
        final Fleet fleet;

        HistoryEntry(Delivery delivery, long createdAt, Fleet fleet) {
            this.delivery = delivery;
            this.createdAt = createdAt;
            this.fleet = fleet;
        }

        private static JsonObject party(Place place) {
            JsonObject party = new JsonObject();
            JsonObject name = new JsonObject();
            name.addProperty("name", place.name);
            name.addProperty("fullName", place.contactName);
            party.add("id", name);
            JsonObject details = new JsonObject();
            details.add("fields", place.addressFields());
            party.add("addressId", details);
            return party;
        }

        JsonObject toJson() {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", delivery.id);
            entry.add("fleet", fleet.toJson());
            entry.addProperty("ref", delivery.ref);
            JsonObject payment = new JsonObject();
            payment.addProperty("method", delivery.payMethod != null ? delivery.payMethod : "paidOffSystem");
            entry.add("payment", payment);
            entry.addProperty("createdAt", iso(createdAt));
            entry.add("sender", party(delivery.sender));
            entry.add("recipient", party(delivery.recipient));
            double km = distanceKm(delivery.sender.lat, delivery.sender.lng, delivery.recipient.lat, delivery.recipient.lng);
            JsonObject quote = new JsonObject();
            JsonObject distance = new JsonObject();
            distance.addProperty("text", String.format(Locale.US, "%.1f km", km));
            quote.add("distance", distance);
            JsonObject duration = new JsonObject();
            duration.addProperty("text", driveMinutes(km) + " min");
            quote.add("duration", duration);
            quote.add("pickupAddress", delivery.sender.addressJson());
            quote.add("dropoffAddress", delivery.recipient.addressJson());
            entry.add("quote", quote);
            entry.addProperty("type", "ride".equals(delivery.jobType) ? "ride" : "delivery");
            entry.addProperty("showSpotRentalAgreementLink", "ride".equals(delivery.jobType));
            return entry;
        }
    }
}
