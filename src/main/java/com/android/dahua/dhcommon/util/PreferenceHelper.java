/*
 * Wraps one private SharedPreferences file opened through the application context. getInstance
 * keeps one shared instance and replaces it whenever a caller brings a different application
 * context. Every put or remove starts its own editor and finishes it with apply, which writes in
 * the background. Getters return the stored value or a default: empty text, 0, 0L or false. The
 * device id is just one more string key in the same file.
 */
package com.android.dahua.dhcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Key/value settings of the app, kept in one SharedPreferences file. */
public class PreferenceHelper {
    private static final String FILE_NAME = "dhcommon_preferences";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static PreferenceHelper instance;

    protected final Context context;
    protected final SharedPreferences preferences;

    protected PreferenceHelper(Context context) {
        // The application context is kept in place of the one passed, so an activity handed in is
        // not stored; a context whose application context is null is kept as is.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        // Synchronized, so two threads cannot both see null and each build an instance. The
        // identity test against appContext makes a caller with a different application context get
        // a fresh instance bound to it.
        if (instance == null || instance.context != appContext(context)) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    static Context appContext(Context context) {
        return context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // A missing key gives ""; a key stored with another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Writes pending changes to disk. */
    public void apply() {
        preferences.edit().apply();
    }

    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        putString(KEY_DEVICE_ID, deviceId);
    }
}
