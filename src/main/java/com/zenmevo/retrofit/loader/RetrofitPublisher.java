package com.zenmevo.retrofit.loader;

import android.content.Context;

import com.zenmevo.retrofit.api.ApiTask;

/**
 * Singleton whose context is replaced by every getInstance call. It holds no anonymous class:
 * RetrofitPublisher$1, its publish callback, is a class of its own.
 */
public final class RetrofitPublisher extends ApiTask<Long> {
    static Context appContext;
    private static final RetrofitPublisher INSTANCE = new RetrofitPublisher();

    private RetrofitPublisher() {
    }

    public static RetrofitPublisher getInstance(Context c) {
        appContext = c;
        return INSTANCE;
    }
}
