package com.base.util;

import android.content.Context;

/**
 * The same check as NetworkUtils.isNetworkAvailable.
 */
public final class NetworkHelper {
    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
