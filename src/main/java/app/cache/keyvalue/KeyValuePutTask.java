package app.cache.keyvalue;

import app.sdk.core.internal.base.model.KeyValueEntry;
import app.sdk.core.internal.base.store.KeyValueStore;

import java.util.concurrent.Callable;

/**
 * Stores a typed key-value entry through the matching typed put of the store.
 */
public class KeyValuePutTask<T> implements Callable<Boolean> {

    private final KeyValueStore<String> keyValues;
    private KeyValueEntry<T> entry;

    public KeyValuePutTask(KeyValueStore<String> keyValues, KeyValueEntry<T> entry) {
        this.keyValues = keyValues;
        this.entry = entry;
    }

    /**
     * Saves a key-value to the store. It can be called only for String, Integer, Boolean and Float
     *
     * @return boolean indicating whether the key / value has been correctly saved in the store
     */
    public Boolean putKeyValue()
    {
        // A value of any other type, or null, matches no branch and is not stored; false is
        // returned then.
        Boolean saved = false;
        // Each branch casts to the exact type so the matching typed overload of put is chosen.
        if (entry.getValue() instanceof Float) {
            saved = keyValues.put(entry.getKey(), (Float) entry.getValue());
        } else if (entry.getValue() instanceof Integer) {
            saved = keyValues.put(entry.getKey(), (Integer) entry.getValue());
        } else if (entry.getValue() instanceof String) {
            saved = keyValues.put(entry.getKey(), (String) entry.getValue());
        } else if (entry.getValue() instanceof Boolean) {
            saved = keyValues.put(entry.getKey(), (Boolean) entry.getValue());
        }
        return saved;
    }

    @Override
    public Boolean call() {
        return this.putKeyValue();
    }
}
