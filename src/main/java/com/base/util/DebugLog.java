/*
 * Debug-level logging tagged with the caller's simple class name.
 */
package com.base.util;

import android.util.Log;

public final class DebugLog {
    public static void log(Object caller, String message) {
        Log.d(caller.getClass().getSimpleName(), message);
    }
}
