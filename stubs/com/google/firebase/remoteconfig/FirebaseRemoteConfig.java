package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for Firebase Remote Config, written from its callers
 * com/torrevo/driver/model/repository/ForceUpdateConfig.kt (getInstance, setConfigSettings,
 * fetchAndActivate(), getBoolean, getString), app/util/RemoteConfigUtils.kt (fetch(seconds)) and
 * app/util/RemoteConfigFetchListener.kt (activate()); not the vendor's code.
 * There is no server: the values a fetch brings are the ones a test (or the host) gave
 * setRemoteValues(...). A fetch copies them unless the last fetch is younger than the interval;
 * activating makes the fetched values the ones getBoolean/getString read. Without values a key
 * reads as false / "". Tasks are completed through play-services-tasks' Tasks.
 */
public class FirebaseRemoteConfig {

    private static final Map<String, String> REMOTE_VALUES = new HashMap<>();
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis = -1;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The values the next fetch brings (replacing any given before). */
    public static void setRemoteValues(Map<String, String> values) {
        synchronized (REMOTE_VALUES) {
            REMOTE_VALUES.clear();
            REMOTE_VALUES.putAll(values);
        }
    }

    /** Forgets the instance and the remote values, so the next getInstance() starts empty. */
    public static synchronized void reset() {
        instance = null;
        synchronized (REMOTE_VALUES) {
            REMOTE_VALUES.clear();
        }
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Fetches unless the last fetch is younger than the given seconds; succeeds either way. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (lastFetchMillis < 0 || now - lastFetchMillis >= minimumFetchIntervalInSeconds * 1000L) {
                synchronized (REMOTE_VALUES) {
                    fetched = new HashMap<>(REMOTE_VALUES);
                }
                lastFetchMillis = now;
            }
        }
        // Completes at once with no network, where the real fetch finishes later.
        return Tasks.forResult(null);
    }

    /** True when fetched values not yet active were made active. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        long interval;
        synchronized (this) {
            interval = settings.getMinimumFetchIntervalInSeconds();
        }
        fetch(interval);
        return activate();
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        // Only "true" and "1" read as true here; the real getBoolean also takes "t", "yes", "y"
        // and "on", ignoring case.
        return value != null && ("true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }
}
