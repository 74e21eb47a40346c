package base.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * File Name    : ConfigResponse.java
 * Description  : This class holds the main response values, all list items are stored in a separate class
 */
public final class ConfigResponse {


    /**
     * Boxed, so a field missing from the response stays null. FaceLoader calls intValue() on both.
     */
    @Expose
    @SerializedName("pbool")
    public Long pbool;

    @Expose
    @SerializedName("enable")
    public Long enable;

    /**
     * Null when the response has no result field. FaceLoader treats null and empty the same way.
     */
    @Expose
    @SerializedName("result")
    public List<ResultItem> result = null;


    // Builds the URL scheme by joining the characters in reverse order
    public static String getHttpPrefix() {
        char[] at = {'/', '/', ':', 'p', 't', 't', 'h'};
        String s = "";
        // Walks from the last element to the first, so {'a','b','c'} would give "cba".
        for (int i = at.length - 1; i >= 0; i--) {
            s = s + at[i];
        }
        return s;
    }


}
