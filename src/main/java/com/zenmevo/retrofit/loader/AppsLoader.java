/*
 * Fetches the app list for a category through the primary API and mirrors it into the local
 * database before reporting to the caller. On success the table_gpad rows are deleted first. If
 * the response holds a list, the table_gallery rows with an ad_id are also deleted, and each
 * listed app other than this one is inserted into table_gpad, and into the gallery too when its
 * gallery flag is 1. The optional ApiCallback then receives the response, or onFailure if the
 * request fails.
 */
package com.zenmevo.retrofit.loader;

import com.base.common.CommonApplication;
import com.zenmevo.retrofit.api.ApiCallback;
import com.zenmevo.retrofit.api.ApiClient;
import com.zenmevo.retrofit.api.ApiTask;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.zenmevo.retrofit.model.AppInfo;
import com.zenmevo.retrofit.model.AppListResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class AppsLoader extends ApiTask<Long> {
    private static final AppsLoader INSTANCE = new AppsLoader();

    private AppsLoader() {
    }

    public static AppsLoader getInstance() {
        return INSTANCE;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return new CloneNotSupportedException();
    }

    /**
     * The endpoint matters only on the first call that builds the primary adapter. The request
     * runs asynchronously through the Retrofit Callback, so the results arrive later.
     */
    public final void loadApps(final ApiCallback callback, String endpoint, String category) {
        ApiClient.getPrimaryApi(endpoint).getApps(category,
            new Callback() {
                public final void success(Object res, Response response) {
                    final AppListResponse appList = (AppListResponse) res;
                    GpadDatabaseHelper databaseHelper = new GpadDatabaseHelper(CommonApplication.getAppContext());
                    databaseHelper.getWritableDatabase().execSQL("delete from " + "table_gpad");
                    String appPackageName = CommonApplication.getAppContext().getPackageName();
                    // When the list is null, the gallery rows stay as they are but table_gpad has
                    // already been emptied, and the caller still gets onSuccess.
                    if (appList.apps != null) {
                        databaseHelper.getWritableDatabase().execSQL("delete from table_gallery where ad_id IS NOT NULL");
                        for (int i = 0; i < appList.apps.size(); i++) {
                            AppInfo appInfo = appList.apps.get(i);
                            // Entries for this app's own package, or with no package name, are skipped.
                            if (appInfo.packageName != null && !appInfo.packageName.equals(appPackageName)) {
                                databaseHelper.insertGpad(appInfo.appId.toString(), appInfo.breaking, appInfo.priority, appInfo.style, appInfo.size, appInfo.appName, appInfo.message, appInfo.packageName, appInfo.iconUrl, appInfo.gallery, appInfo.back);
                                if (appInfo.gallery == 1) {
                                    // The app id is passed both as a number and as its text form.
                                    databaseHelper.insertGalleryItem(appInfo.message, appInfo.iconUrl, appInfo.appId, appInfo.appId.toString());
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(appList);
                    }
                }

                public final void failure(RetrofitError retrofitError) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
    }
}
