/*
 * Carries key-value data as one event payload: strings and booleans go into an Android Bundle,
 * other objects into a separate map. The two stores meet only in containsKey, so one key can hold
 * a string and an object independently.
 */
package app.eventbus;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class DataStore {
    private Map<String, Object> objectValues = new HashMap<>();

    private Bundle bundle = new Bundle();

    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        // An absent key reads as false.
        return bundle.getBoolean(key, false);
    }

    public void putObject(String key, Object value) {
        objectValues.put(key, value);
    }

    public Object getObject(String key) {
        return objectValues.get(key);
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key) || objectValues.containsKey(key);
    }
}
