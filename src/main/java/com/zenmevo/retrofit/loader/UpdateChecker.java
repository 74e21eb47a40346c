package com.zenmevo.retrofit.loader;

import android.content.Context;

import com.base.common.AppPreferences;
import com.zenmevo.retrofit.api.ApiCallback;
import com.zenmevo.retrofit.api.ApiClient;
import com.zenmevo.retrofit.api.ApiTask;
import com.zenmevo.retrofit.model.VersionResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Singleton whose context is replaced by every getInstance call; retryCount is shared across
 * checks.
 */
public final class UpdateChecker extends ApiTask<Long> {
    static Context appContext;
    private static final UpdateChecker INSTANCE = new UpdateChecker();
    static int retryCount = 0;

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance(Context c) {
        appContext = c;
        return INSTANCE;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return new CloneNotSupportedException();
    }

    public final void checkUpdate(final ApiCallback callback, final String endpoint, final String category, final String version) {
        ApiClient.getPrimaryApi(endpoint).getAppsUpdate(category, new Callback() {
            @Override
            public void success(Object res, Response response) {
                final VersionResponse versionResponse = (VersionResponse) res;
                AppPreferences appPreferences = AppPreferences.getInstance(appContext);
                // reload the app list only when the server reports a newer version than the stored one
                if (versionResponse.version > appPreferences.preferences.getInt(AppPreferences.VERSION_KEY_PREFIX + appPreferences.keySuffix, 0)) {
                    // Resets the shared retry budget before each new reload chain.
                    retryCount = 0;
                    // The stored version is written only after the reload succeeds, so a failed
                    // reload is tried again on the next check.
                    AppsLoader.getInstance().loadApps(new UpdateChecker$2(UpdateChecker.this, versionResponse.version, callback, endpoint, category, version), endpoint, category);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });

    }
}
