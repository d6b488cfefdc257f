/*
 * Reads and writes string and int values in the private SharedPreferences file "mAdsPrefs". A
 * missing string reads as an empty string, and a missing int reads as the default the caller
 * passes.
 */
package com.solterix.breakingnews.trendingapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences (ad order, rate state, flags), kept in one SharedPreferences file.
 */
public class mAdsPrefUtils {

    private final SharedPreferences preferences;

    public mAdsPrefUtils(Context context) {
        preferences = context.getSharedPreferences("mAdsPrefs", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the value in memory at once and writes it to disk in the background, so a
        // getString called right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
