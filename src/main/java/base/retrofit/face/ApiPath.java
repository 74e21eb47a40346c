package base.retrofit.face;

/**
 * Second part of the configuration host name (placeholder).
 */
public final class ApiPath {
    /**
     * Not final, so it can be replaced at run time.
     */
    public static String value = "ads.";
}
