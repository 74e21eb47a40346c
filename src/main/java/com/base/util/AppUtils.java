/*
 * Static helpers for the publish server address and for short messages shown as toasts.
 */
package com.base.util;

import android.content.Context;
import android.widget.Toast;

public final class AppUtils {
    /**
     * The publish server's endpoint.
     */
    public static String getBaseUrl() {
        return "http://publish.example.com";
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
