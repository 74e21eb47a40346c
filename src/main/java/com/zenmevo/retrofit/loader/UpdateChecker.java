/*
 * Asks the primary API for the current app-list version of a category and compares it with the
 * version stored in AppPreferences under VERSION_KEY_PREFIX plus keySuffix, which defaults to 0.
 * Only a newer version starts AppsLoader.loadApps with a ReloadCallback. That callback passes
 * success on to the caller and then stores the new version, or on failure retries up to a limit
 * before turning off further server calls. A successful check with no newer version calls the
 * caller back with nothing.
 */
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

public final class UpdateChecker extends ApiTask<Long> {
    /**
     * Every getInstance call sets this, and the asynchronous callbacks read it later, so the last
     * context passed in is the one used.
     */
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
                    retryCount = 0;
                    // Because this ReloadCallback is passed in, a failure can call loadApps again
                    // with the same endpoint and category.
                    AppsLoader.getInstance().loadApps(new ReloadCallback(UpdateChecker.this, versionResponse.version, callback, endpoint, category, version), endpoint, category);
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

    static final class ReloadCallback implements ApiCallback {
        final UpdateChecker updateChecker;
        final int version;
        final ApiCallback callback;
        final String endpoint;
        final String query;
        final String param;

        ReloadCallback(UpdateChecker updateChecker, int version, ApiCallback callback, String endpoint, String query, String param) {
            this.updateChecker = updateChecker;
            this.version = version;
            this.callback = callback;
            this.endpoint = endpoint;
            this.query = query;
            this.param = param;
        }

        @Override
        public void onSuccess(Object response) {
            this.callback.onSuccess(response);
            AppPreferences appPreferences = AppPreferences.getInstance(UpdateChecker.appContext);
            // The version is stored only after the caller has handled the list. If that callback
            // throws, the stored version stays old and the next check reloads again.
            appPreferences.editor.putInt(AppPreferences.VERSION_KEY_PREFIX + appPreferences.keySuffix, this.version);
            appPreferences.editor.commit();
        }

        @Override
        public void onFailure() {
            // retry a limited number of times, then stop calling the server
            UpdateChecker.retryCount++;
            // Example: failures one to four raise the count to 1 through 4 and each retries, while
            // the fifth failure makes it 5 and stops. That gives at most five loadApps requests
            // per reload, and the caller's onFailure is never called on this path.
            if (UpdateChecker.retryCount < 5) {
                AppsLoader.getInstance().loadApps(this, this.endpoint, this.query);
            } else {
                AppPreferences.getInstance(UpdateChecker.appContext).setGpAdCallToServer(false);
            }
        }
    }
}
