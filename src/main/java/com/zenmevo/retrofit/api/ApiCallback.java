package com.zenmevo.retrofit.api;

/**
 * Result of an api call.
 */
public interface ApiCallback {
    void onSuccess(Object response);

    void onFailure();
}
