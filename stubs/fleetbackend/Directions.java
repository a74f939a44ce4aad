// Stand-in for the fleet backend (a server that commands drivers), not the real one.
// Answers the Directions path in the shape the app's directions response model reads: a city-block route
// from origin to destination, its bounds, and the route as a standard encoded polyline.
package fleetbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class Directions {

    private Directions() {
    }

    /** origin and destination are "lat,lng" as the app sends them. */
    static JsonObject route(String origin, String destination) {
        double[] from = parse(origin);
        double[] to = parse(destination);
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        // Only "lat,lng" pairs in range are read here; the Google Directions API also takes
        // addresses and place ids.
        if (from == null || to == null) {
            answer.add("routes", routes);
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        List<double[]> path = path(from, to);
        double km = 0;
        for (int i = 1; i < path.size(); i++) {
            km += FleetData.distanceKm(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        JsonObject route = new JsonObject();
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", latLng(Math.max(from[0], to[0]), Math.max(from[1], to[1])));
        bounds.add("southwest", latLng(Math.min(from[0], to[0]), Math.min(from[1], to[1])));
        route.add("bounds", bounds);
        JsonObject leg = new JsonObject();
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(java.util.Locale.US, "%.1f km", km));
        distance.addProperty("value", Math.round(km * 1000));
        leg.add("distance", distance);
        JsonObject duration = new JsonObject();
        long minutes = FleetData.driveMinutes(km);
        duration.addProperty("text", minutes + " mins");
        duration.addProperty("value", minutes * 60);
        leg.add("duration", duration);
        leg.add("start_location", latLng(from[0], from[1]));
        leg.add("end_location", latLng(to[0], to[1]));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(path));
        route.add("overview_polyline", polyline);
        route.addProperty("summary", "city blocks");
        routes.add(route);
        answer.add("routes", routes);
        answer.addProperty("status", "OK");
        return answer;
    }

    /** North/south first to the destination's latitude, then east/west, each leg in short steps. */
    private static List<double[]> path(double[] from, double[] to) {
        double[] corner = {to[0], from[1]};
        List<double[]> points = new ArrayList<>();
        points.add(from);
        addSteps(points, from, corner);
        addSteps(points, corner, to);
        return points;
    }

    private static void addSteps(List<double[]> points, double[] a, double[] b) {
        int steps = Math.max(1, (int) Math.ceil(FleetData.distanceKm(a[0], a[1], b[0], b[1]) / 0.5));
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            double[] next = {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
            double[] last = points.get(points.size() - 1);
            if (next[0] != last[0] || next[1] != last[1]) {
                points.add(next);
            }
        }
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        return point;
    }

    private static double[] parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[] {lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The standard encoded polyline algorithm: 1e5-scaled deltas, zigzag sign, 5-bit chunks plus 63. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(out, lat - lastLat);
            encodeValue(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
