package c.a.b;

import android.content.Context;
import android.util.Log;

import app.sdk.log.internal.sender.model.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the remote logging SDK's facade (obfuscated name c.a.b.a_2), written from its
 * callers com/torrevo/driver/DriverApplication.kt (a(context, apiKey, debug): start) and
 * com/torrevo/driver/model/logging/DriverLogger.kt (a/e/b(tag, message): info/error/debug entry;
 * d(key, value): a device value); not the vendor's code. Nothing leaves the device: entries and
 * device values are kept in memory, readable through the static getters, and written to Logcat.
 */
public final class a_2 {

    private static final String TAG = "RemoteLog";

    private static final List<LogEntry> ENTRIES = new ArrayList<>();
    private static final Map<String, String> DEVICE_VALUES = new LinkedHashMap<>();
    private static String apiKey;
    private static boolean debug;

    private a_2() {
    }

    /** Starts the logger with its key; calling it again replaces key and flag. */
    public static void a(Context context, String apiKey, boolean debug) {
        synchronized (ENTRIES) {
            a_2.apiKey = apiKey;
            a_2.debug = debug;
        }
        Log.i(TAG, "started for " + context.getPackageName() + (debug ? " (debug)" : ""));
    }

    /** Sets a value that describes the device, such as the driver's phone number. */
    public static void d(String key, String value) {
        synchronized (ENTRIES) {
            DEVICE_VALUES.put(key, value);
        }
        Log.d(TAG, "device value " + key + " = " + value);
    }

    /** Info entry. */
    public static void a(String tag, String message) {
        add(LogEntry.Level.I, tag, message);
    }

    /** Error entry. */
    public static void e(String tag, String message) {
        add(LogEntry.Level.E, tag, message);
    }

    /** Debug entry. */
    public static void b(String tag, String message) {
        add(LogEntry.Level.D, tag, message);
    }

    public static List<LogEntry> getEntries() {
        synchronized (ENTRIES) {
            return Collections.unmodifiableList(new ArrayList<>(ENTRIES));
        }
    }

    public static Map<String, String> getDeviceValues() {
        synchronized (ENTRIES) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(DEVICE_VALUES));
        }
    }

    /** The key given to a(context, apiKey, debug), or null before it was called. */
    public static String getApiKey() {
        synchronized (ENTRIES) {
            return apiKey;
        }
    }

    public static boolean isDebug() {
        synchronized (ENTRIES) {
            return debug;
        }
    }

    private static void add(LogEntry.Level level, String tag, String message) {
        LogEntry entry = new LogEntry(level, tag, message);
        synchronized (ENTRIES) {
            ENTRIES.add(entry);
        }
        int priority = level == LogEntry.Level.E ? Log.ERROR : level == LogEntry.Level.I ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag != null ? tag : TAG, String.valueOf(message));
    }
}
