package com.base.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Random;

public final class CommonUtils {
    private static final Random random = new Random();

    /**
     * The like and love count shown when none is stored.
     */
    public static int getDefaultCount() {
        return 0;
    }

    /**
     * Opens the app's store page.
     */
    public static void openAppPage(Context context, String packageName) {
        // Throws ActivityNotFoundException when nothing handles market links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * A random number from 0 to max, max included.
     */
    public static int randomInt(int max) {
        // max must be 0 or more: randomInt(2) gives 0, 1 or 2; Integer.MAX_VALUE overflows to a
        // negative bound and throws.
        return random.nextInt(max + 1);
    }
}
