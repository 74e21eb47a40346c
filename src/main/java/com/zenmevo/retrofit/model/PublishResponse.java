/*
 * Gson model of the publish file; RetrofitPublisher stores published as is_published.
 */
package com.zenmevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PublishResponse {
    @Expose
    @SerializedName("published")
    public int published;
}
