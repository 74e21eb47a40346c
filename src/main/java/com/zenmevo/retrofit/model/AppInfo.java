/*
 * Gson model for one entry of the app list; each field is bound to the JSON key named in its
 * SerializedName and marked with Expose.
 */
package com.zenmevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppInfo {
    @Expose
    @SerializedName("id")
    public Long appId;
    @Expose
    @SerializedName("app_name")
    public String appName;
    /**
     * The JSON key is spelled pakage; changing it here would stop package names from being read.
     */
    @Expose
    @SerializedName("pakage")
    public String packageName;
    @Expose
    @SerializedName("size")
    public String size;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("icon_url")
    public String iconUrl;
    @Expose
    @SerializedName("breaking")
    public int breaking;
    @Expose
    @SerializedName("style")
    public int style;
    @Expose
    @SerializedName("priority")
    public int priority;
    @Expose
    @SerializedName("gallery")
    public int gallery;
    @Expose
    @SerializedName("back")
    public int back;
}
