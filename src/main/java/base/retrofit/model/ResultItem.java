package base.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * File Name    : ResultItem.java
 * Description  : This class holds one item of the result list of the response
 */
public final class ResultItem {

    /**
     * FaceLoader stores an item only when both fields are non-null.
     */
    @Expose
    @SerializedName("wbool_b")
    public String wboolB;

    @Expose
    @SerializedName("wbool_i")
    public String wboolI;


    // Builds the domain suffix by joining the characters in reverse order
    public static String getPackagePrefix(){
        char[] at = {'m', 'o','c'};
        // The result always starts with the dot, so {'x','y'} would give ".yx".
        String s =""+".";
        for (int i = at.length - 1; i >= 0; i--) {
            s += at[i];
        }
        return s;
    }




}
