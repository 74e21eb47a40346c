package com.zenmevo.retrofit.loader;

import com.base.common.AppPreferences;
import com.zenmevo.retrofit.api.ApiCallback;

/**
 * Callback for a reload started by a version check; it carries the request arguments so a failure
 * can retry the same load.
 */
final class UpdateChecker$2 implements ApiCallback {
    final UpdateChecker updateChecker;
    final int version;
    final ApiCallback callback;
    final String endpoint;
    final String query;
    final String param;

    UpdateChecker$2(UpdateChecker updateChecker, int version, ApiCallback callback, String endpoint, String query, String param) {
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
        // Records the new version so later checks skip reloading until the server version rises
        // again.
        appPreferences.editor.putInt(AppPreferences.VERSION_KEY_PREFIX + appPreferences.keySuffix, this.version);
        appPreferences.editor.commit();
    }

    @Override
    public void onFailure() {
        // retry a limited number of times, then stop calling the server
        UpdateChecker.retryCount++;
        if (UpdateChecker.retryCount < 5) {
            AppsLoader.getInstance().loadApps(this, this.endpoint, this.query);
        } else {
            AppPreferences.getInstance(UpdateChecker.appContext).setGpAdCallToServer(false);
        }
    }
}
