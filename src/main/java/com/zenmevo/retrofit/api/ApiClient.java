/*
 * Lazily builds and caches two Retrofit RestAdapter instances, a primary and a secondary one, each
 * with full logging and a LoggingErrorHandler. It hands out APIs proxies created from these
 * adapters. Any exception while building an adapter or creating a proxy leads to a null return, so
 * callers receive either a proxy or null.
 */
package com.zenmevo.retrofit.api;

import android.util.Log;

import java.net.SocketTimeoutException;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public final class ApiClient {
    private static RestAdapter primaryAdapter;
    private static RestAdapter secondaryAdapter;

    public static APIs getPrimaryApi(String endpoint) {
        try {
            // the adapter is built once; later endpoints are ignored
            if (primaryAdapter == null) {
                primaryAdapter = new RestAdapter.Builder().setErrorHandler(new LoggingErrorHandler())
                        .setEndpoint(endpoint)
                        .setLogLevel(RestAdapter.LogLevel.FULL).build();
            }
            return primaryAdapter.create(APIs.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static APIs getSecondaryApi(String endpoint) {
        try {
            // The secondary adapter likewise keeps the endpoint it was first built with, whatever
            // later calls pass.
            if (secondaryAdapter == null) {
                secondaryAdapter = new RestAdapter.Builder().setErrorHandler(new LoggingErrorHandler())
                        .setEndpoint(endpoint)
                        .setLogLevel(RestAdapter.LogLevel.FULL).build();
            }
            return secondaryAdapter.create(APIs.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Logs each error by kind: a network error as a timeout when its cause is a
     * SocketTimeoutException and as a lost connection otherwise, and an HTTP error by its status
     * code. It then returns the same RetrofitError unchanged.
     */
    static final class LoggingErrorHandler implements ErrorHandler {
        @Override
        public Throwable handleError(RetrofitError e) {
            if (e.isNetworkError()) {
                if (e.getCause() instanceof SocketTimeoutException) {
                    Log.e("Retrofit Error handler", "SocketTimeoutException, url=" + e.getUrl());
                } else {
                    Log.e("Retrofit Error handler", "NoConnectionException, url=" + e.getUrl());
                }
            } else if (e.getResponse() != null) {
                // An unexpected error carries no HTTP response and is handed back unlogged.
                Log.e("Retrofit Error handler", "Error status:" + e.getResponse().getStatus());
            }
            return e;
        }
    }
}
