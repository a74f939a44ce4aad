package app.sdk.core.internal.base.model;

/*
 * Stand-in for the logging SDK's key-value pair, written from its callers in app/cache/keyvalue
 * (new KeyValueEntry(key, value), getKey(), getValue()); not the vendor's code.
 */
public class KeyValueEntry<T> {

    private final String key;
    private final T value;

    public KeyValueEntry(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
