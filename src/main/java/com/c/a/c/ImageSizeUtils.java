package com.c.a.c;

import android.opengl.GLES10;

import com.c.a.b.a.e;
import com.c.a.b.a.h;
import com.c.a.b.e.a;

/**
 * Sizing helpers that keep decoded images within the GPU texture limit and compute sample sizes
 * and scale factors for a target view size.
 */
public final class ImageSizeUtils {
    private static e maxTextureSize ;    
    
    static {
        int[] maxTextureSizeArray = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
        // Queried limit is raised to at least 2048; without a current GL context the query can
        // return 0, and the floor keeps a usable bound.
        int maxTextureSize = Math.max(maxTextureSizeArray[0], 2048);
        ImageSizeUtils.maxTextureSize = new e(maxTextureSize, maxTextureSize);
    }

    /**
     * Falls back per dimension to the default when the view reports zero or a negative size.
     */
    public static e getImageSize(a view, e defaultSize) {
        int width = view.a();
        if (width <= 0) width = defaultSize.a;
        int height = view.b();
        if (height <= 0) height = defaultSize.b;

        return new e(width, height);
    }
    
    /**
     * Returns a decode sample size of at least 1; type h.a fits inside the target, type h.b crops,
     * and any other type keeps 1 before the texture limit is applied.
     */
    public static int computeSampleSize(e srcSize, e targetSize, int viewScaleType,
            boolean powerOf2Scale) {
        int width = srcSize.a;
        int height = srcSize.b;
        int targetWidth = targetSize.a;
        int targetHeight = targetSize.b;

        int scale = 1;
        if (viewScaleType == h.a) {
            // Fit inside: scale down until both dimensions fit the target
            if (powerOf2Scale) {
                // Halving first keeps the last doubling from shrinking below the target: 1000 wide
                // into 300 gives 500/1=500>300, 500/2=250, so scale 2.
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
                    scale *= 2;
                }
            } else {
                // Integer division, so 1000 into 300 gives 3, a result that can land slightly
                // above the target; a zero target dimension throws ArithmeticException.
                scale = Math.max(width / targetWidth, height / targetHeight);
            }
        } else if (viewScaleType == h.b) {
            // Crop: scale down while both dimensions still exceed the target
            if (powerOf2Scale) {
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                // Stops as soon as either dimension would drop to the target, so the smaller side
                // still covers the crop.
                while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
                    scale *= 2;
                }
            } else {
                // Smaller ratio keeps both sides at or above the target: 1000x600 into 300x300
                // gives min(3,2)=2.
                scale = Math.min(width / targetWidth, height / targetHeight);
            }
        }

        // Integer ratios are 0 when the source is smaller than the target.
        if (scale < 1) {
            scale = 1;
        }
        scale = considerMaxTextureSize(width, height, scale, powerOf2Scale);

        return scale;
    }

    /**
     * Grows the scale until the sampled image fits the texture limit, doubling when powers of two
     * are required, otherwise stepping by one.
     */
    private static int considerMaxTextureSize(int srcWidth, int srcHeight, int scale, boolean powerOf2Scale) {
        final int destWidth = maxTextureSize.a;
        final int destHeight = maxTextureSize.b;

        while ((srcWidth / scale) > destWidth || (srcHeight / scale) > destHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }
        return scale;
    }

    public static int computeMaxSampleSize(e srcSize) {
        int width = srcSize.a;
        int height = srcSize.b;
        int destWidth = maxTextureSize.a;
        int destHeight = maxTextureSize.b;

        // Rounds up so the result always fits: 5000 wide over 2048 gives 2.44, which becomes 3.
        int widthScale = (int) Math.ceil((float) width / destWidth);
        int heightScale = (int) Math.ceil((float) height / destHeight);

        return Math.max(widthScale, heightScale);
    }

    /**
     * Returns the ratio of destination width to source width; without stretch it only shrinks,
     * with stretch it can also enlarge.
     */
    public static float computeScale(e srcSize, e targetSize, int viewScaleType,
            boolean stretch) {
        int width = srcSize.a;
        int height = srcSize.b;
        int targetWidth = targetSize.a;
        int targetHeight = targetSize.b;

        final float widthScale = (float) width / targetWidth;
        final float heightScale = (float) height / targetHeight;

        int destWidth;
        int destHeight;
        if ((viewScaleType == h.a && widthScale >= heightScale)
                || (viewScaleType == h.b && widthScale < heightScale)) {
            destWidth = targetWidth;
            // Height follows width by the same ratio, keeping the aspect: 800x600 into 400x400 fit
            // gives widthScale 2, so 400x300.
            destHeight = (int) (height / widthScale);
        } else {
            destWidth = (int) (width / heightScale);
            destHeight = targetHeight;
        }

        float scale = 1;
        // Both dimensions must change; if either already matches, scale stays 1.
        if ((!stretch && destWidth < width && destHeight < height)
                || (stretch && destWidth != width && destHeight != height)) {
            scale = (float) destWidth / width;
        }

        return scale;
    }
}
