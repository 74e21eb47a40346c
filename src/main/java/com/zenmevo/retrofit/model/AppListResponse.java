/*
 * Gson model of the apps list file, in which the apps array becomes the list.
 */
package com.zenmevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AppListResponse {
    @Expose
    @SerializedName("apps")
    public List<AppInfo> apps;
}
