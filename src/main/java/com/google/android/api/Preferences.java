/*
 * Each call opens the packageName_preferences file, the same name Android's default shared
 * preferences use, so values stored here and there are shared. Writes use apply, which updates the
 * in-memory copy at once and writes to disk later, so a read right after a put sees the new value.
 */
package com.google.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's key-value settings, kept in SharedPreferences.
 */
public class Preferences
{
    private static final String KEY_DEVICE_ID = "PREFKEY_DEVICE_ID";

    private SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean contains(Context context, String key)
    {
        return prefs(context).contains(key);
    }

    public void putString(Context context, String key, String value)
    {
        prefs(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defaultValue)
    {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * A random id made on the first call and stored, so later calls return the same one.
     */
    public synchronized String getDeviceId(Context context)
    {
        // Synchronized around check-then-write, so two calls on the same Preferences cannot make
        // two ids.
        String deviceId = getString(context, KEY_DEVICE_ID, null);
        if (deviceId == null)
        {
            deviceId = UUID.randomUUID().toString();
            putString(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
