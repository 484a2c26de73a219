package com.beldetec.doafavour_helper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes into the "login" preferences that UserData reads.
 */
public class SharePrefUtil {
    private static final String NAME = "login";

    /**
     * value: a String, an int or a boolean; null removes the key.
     */
    public static void setData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Long, Float and other types throw before apply, so nothing is written for them.
            throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
        }
        // apply writes asynchronously; a read right after it still sees the new value in memory.
        editor.apply();
    }
}
