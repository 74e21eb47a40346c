package com.base.util;

/**
 * The assets are meant to be hidden behind this; no decoder ships, and the assets ship plain
 * (ProjectConfig.assetPasswordProtected is false).
 */
public final class AesCrypto {
    /**
     * Always throws, whatever the password or text.
     */
    public static String decrypt(String password, String text) throws Exception {
        throw new Exception("no asset decoder ships with this build");
    }
}
