/*
 * Retrofit interface in which each call runs in the background and hands the parsed JSON to the
 * given Callback.
 */
package com.zenmevo.retrofit.api;

import com.zenmevo.retrofit.model.AppListResponse;
import com.zenmevo.retrofit.model.PublishResponse;
import com.zenmevo.retrofit.model.VersionResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The ad server's and the publish server's JSON files.
 */
public interface APIs {
    @GET("/{category}/apps.json")
    void getApps(@Path("category") String category, Callback<AppListResponse> callback);

    /**
     * Uses the same folder as getApps and reads its version file.
     */
    @GET("/{category}/version.json")
    void getAppsUpdate(@Path("category") String category, Callback<VersionResponse> callback);

    /**
     * Both parts fill the path, so folder publish with app x reads /publish/x.json.
     */
    @GET("/{folder}/{app}.json")
    void getAppsPublish(@Path("folder") String folder, @Path("app") String app, Callback<PublishResponse> callback);
}
