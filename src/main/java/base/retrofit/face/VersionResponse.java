package base.retrofit.face;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * File Name    : VersionResponse.java
 * Description  : This class holds the version of the remote config
 */
public final class VersionResponse {

    /**
     * Integer, so a response with no "version" gives null, not 0.
     */
    @Expose
    @SerializedName("version")
    public Integer version;

}
