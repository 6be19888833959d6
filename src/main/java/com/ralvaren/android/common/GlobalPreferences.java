/*
 * Keeps app-wide values in a private SharedPreferences file named "GLOBAL_PREFERENCES".
 * getInstance takes the object once from the app component and keeps it in a static field, and the
 * component builds it through the public constructor. Hotel-specific strings are stored under keys
 * of the form "hotel_<id>".
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvaren.android.RalvaRen;

import java.util.Locale;

public final class GlobalPreferences {
    private static GlobalPreferences instance;

    public static GlobalPreferences getInstance() {
        if (instance == null) {
            instance = RalvaRen.getInstance().getComponent().getGlobalPreferences();
        }
        return instance;
    }

    private SharedPreferences preferences;
    public GlobalPreferences(Context context) {
        preferences = context.getSharedPreferences("GLOBAL_PREFERENCES", Context.MODE_PRIVATE);
    }

    public void setMessagingEnabled(boolean enabled) {
        saveBoolean("IS_MESSAGING_ENABLED", enabled);
    }

    public String getHotelValue(long hotelId) {
        // Locale.US keeps the id's digits ASCII, so the key is the same under any device locale.
        // Returns null when nothing is stored for that hotel.
        return getString(String.format(Locale.US, "hotel_%d", hotelId));
    }

    public void setHotelValue(long hotelId, String value) {
        saveString(String.format(Locale.US, "hotel_%d", hotelId), value);
    }

    private void saveBoolean(String name, Boolean value) {
        // apply() writes to disk in the background; the in-memory value is updated before the call
        // returns.
        preferences.edit().putBoolean(name, value).apply();
    }

    private String getString(String name) {
        return preferences.getString(name, null);
    }

    private void saveString(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }
}
