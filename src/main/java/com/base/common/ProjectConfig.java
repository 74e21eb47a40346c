package com.base.common;

/**
 * Switches of the project's features; not final, so a test can turn one.
 */
public final class ProjectConfig {
    public static boolean entryListChronologicalReverseOrder = false;
    public static boolean entryListDividerBy2 = false;
    public static boolean exContentValidation = true;
    public static boolean exImageValidation = true;
    public static boolean downloadCustomAd = true;
    public static boolean showBreakingAd = true;
    public static boolean showListViewLoveLike = true;
    public static boolean showDrawerIcon = true;
    public static boolean showColorBgForCustomAd = true;
    public static boolean rainbowEffectCustomAd = true;
    /**
     * Off: assets ship plain, and no decoder ships (see AesCrypto).
     */
    public static boolean assetPasswordProtected = false;
}
