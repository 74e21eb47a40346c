package base.retrofit.face;

/**
 * First part of the configuration host name (placeholder).
 */
public final class BaseHost {
    /**
     * Not final, so it can be replaced at run time.
     */
    public static String value = "config.";
}
