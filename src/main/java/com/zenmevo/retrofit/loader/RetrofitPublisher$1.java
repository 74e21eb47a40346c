package com.zenmevo.retrofit.loader;

import com.zenmevo.retrofit.api.ApiCallback;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.zenmevo.retrofit.model.PublishResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the server's published flag under "is_published" before notifying the caller.
 */
public final class RetrofitPublisher$1 implements Callback {
    final RetrofitPublisher publisher;
    final ApiCallback callback;

    public RetrofitPublisher$1(RetrofitPublisher retrofitPublisher, ApiCallback apiCallback) {
        this.publisher = retrofitPublisher;
        this.callback = apiCallback;
    }

    public final void success(Object res, Response response) {
        PublishResponse r = (PublishResponse) res;
        new GpadDatabaseHelper(RetrofitPublisher.appContext).setRunStatusInt("is_published", r.published);
        // Unlike failure, success does not check the callback for null.
        this.callback.onSuccess(r);
    }

    public final void failure(RetrofitError retrofitError) {
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
