/*
 * Shows a short Android toast, and does nothing when the context is null.
 */
package com.beldetec.doafavour_helper.util;

import android.content.Context;

public class Toast {

    public static void show(Context context, String msg) {
        if (context == null) return;
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
