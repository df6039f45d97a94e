/*
 * Stand-in for the gesture-lock library com.leo.gesturelibray (not served here), under the names
 * this app calls it by: where saved patterns are kept. b(Context) opens the store, a(key) reads.
 */
package com.leo.gesturelibray.d;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    private static SharedPreferences store;

    public static void b(Context context) {
        store = context.getApplicationContext().getSharedPreferences("gesture_lock", Context.MODE_PRIVATE);
    }

    public static String a(String key) {
        return store.getString(key, null);
    }

    /** Saves value under key, or removes the key when value is null. */
    public static void a(Context context, String key, String value) {
        b(context);
        if (value == null) {
            store.edit().remove(key).apply();
        } else {
            store.edit().putString(key, value).apply();
        }
    }
}
