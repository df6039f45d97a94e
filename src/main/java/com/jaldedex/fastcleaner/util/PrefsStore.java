package com.jaldedex.fastcleaner.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and flags, kept in one SharedPreferences file.
 */
public class PrefsStore {
    private final SharedPreferences preferences;

    private PrefsStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("fastcleaner", Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per file, so every instance sees the same values. */
    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    /** False when the key was never set. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /** True when the key was never set. */
    public boolean getBooleanOrTrue(String key) {
        return preferences.getBoolean(key, true);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
