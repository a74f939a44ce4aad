package app.sdk.core.internal.base.store;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for the logging SDK's key-value store, written from its callers in app/cache/keyvalue
 * (getAll(), remove(key), put(key, Float|Integer|String|Boolean): Boolean); not the vendor's code.
 * K is the key type (String at every caller); values are kept in memory as their text, which is
 * what KeyValueFlushTask sends.
 */
public class KeyValueStore<K> {

    private final Map<K, String> values = new LinkedHashMap<>();

    /** A copy, so callers may remove keys while going through it. */
    public synchronized Map<K, String> getAll() {
        return new LinkedHashMap<>(values);
    }

    public synchronized void remove(K key) {
        values.remove(key);
    }

    public Boolean put(K key, Float value) {
        return store(key, value);
    }

    public Boolean put(K key, Integer value) {
        return store(key, value);
    }

    public Boolean put(K key, String value) {
        return store(key, value);
    }

    public Boolean put(K key, Boolean value) {
        return store(key, value);
    }

    /** A null key or value is not stored and false is returned. */
    private synchronized Boolean store(K key, Object value) {
        if (key == null || value == null) {
            return false;
        }
        values.put(key, String.valueOf(value));
        return true;
    }
}
