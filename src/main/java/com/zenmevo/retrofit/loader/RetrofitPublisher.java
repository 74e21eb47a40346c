/*
 * Keeps a context for its Retrofit callback helper, which stores the publish flag and passes the
 * result on. The helper reads the static appContext when a response arrives, not when it is built.
 * So the last getInstance call before that moment decides which context is used.
 */
package com.zenmevo.retrofit.loader;

import android.content.Context;

import com.zenmevo.retrofit.api.ApiCallback;
import com.zenmevo.retrofit.api.ApiTask;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.zenmevo.retrofit.model.PublishResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Singleton whose context is replaced by every getInstance call.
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

    public static final class RetrofitShareCallBackHelper implements Callback {
        final RetrofitPublisher publisher;
        final ApiCallback callback;

        public RetrofitShareCallBackHelper(RetrofitPublisher retrofitPublisher, ApiCallback apiCallback) {
            this.publisher = retrofitPublisher;
            this.callback = apiCallback;
        }

        public final void success(Object res, Response response) {
            PublishResponse r = (PublishResponse) res;
            // Stored before the callback runs, so the callback can read is_published already
            // updated; AppTestBase.published writes 1 the same way.
            new GpadDatabaseHelper(RetrofitPublisher.appContext).setRunStatusInt("is_published", r.published);
            this.callback.onSuccess(r);
        }

        public final void failure(RetrofitError retrofitError) {
            // A null callback is allowed here.
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }
}
