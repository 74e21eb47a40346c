/*
 * Computes how far to subsample a bitmap while decoding it and by what factor to scale it for
 * display, bounded by a size limit that the static initializer reads once from the GL max texture
 * size. getImageSize picks the target dimensions, using the view's size or a default.
 * computeSampleSize turns source and target sizes into an integer divisor for the given scale
 * type, then passes it to considerMaxTextureSize, which raises it until the result fits the limit.
 * computeMaxSampleSize gives the smallest divisor that fits the limit alone, and computeScale
 * gives a float factor for fitting or cropping.
 */
package com.c.a.c;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeUtils {
    private static ImageSize maxTextureSize ;    
    
    static {
        int[] maxTextureSizeArray = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
        // A reported value below 2048, including 0, is replaced by 2048, so the limit is never
        // zero and never below 2048 on either side.
        int maxTextureSize = Math.max(maxTextureSizeArray[0], 2048);
        ImageSizeUtils.maxTextureSize = new ImageSize(maxTextureSize, maxTextureSize);
    }

    public static ImageSize getImageSize(ImageAware view, ImageSize defaultSize) {
        int width = view.getWidth();
        // A width or height of zero or less means the view has no measured size yet, so the
        // default stands in for that dimension only.
        if (width <= 0) width = defaultSize.getWidth();
        int height = view.getHeight();
        if (height <= 0) height = defaultSize.getHeight();

        return new ImageSize(width, height);
    }
    
    /**
     * Returns a decode sample size of at least 1; FIT_INSIDE fits inside the target, CROP crops,
     * and a null type keeps 1 before the texture limit is applied.
     */
    public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize,
            ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        int scale = 1;
        if (viewScaleType == ViewScaleType.FIT_INSIDE) {
            // Fit inside: scale down until both dimensions fit the target
            if (powerOf2Scale) {
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                // The halves are compared so the result never drops below half the target; for
                // 1000x800 into 200x200 the halves are 500 and 400, scale 1 and 2 fail, and 4
                // gives 125 and 100, so 4 is returned.
                while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
                    scale *= 2;
                }
            } else {
                // Target dimensions must be positive, as int division by zero throws; 1000x800
                // into 200x200 gives max(5, 4) = 5.
                scale = Math.max(width / targetWidth, height / targetHeight);
            }
        } else if (viewScaleType == ViewScaleType.CROP) {
            // Crop: scale down while both dimensions still exceed the target
            if (powerOf2Scale) {
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                // With && the loop stops as soon as either half fits; for 1000x800 into 200x200,
                // scale 2 gives 250 and 200, and 200 is not above 200, so 2 is returned.
                while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
                    scale *= 2;
                }
            } else {
                // 1000x800 into 200x200 gives min(5, 4) = 4, so the smaller side still covers the
                // target.
                scale = Math.min(width / targetWidth, height / targetHeight);
            }
        }

        // Integer division yields 0 when the source is smaller than the target, e.g. 100 / 200,
        // and a null scale type leaves 1.
        if (scale < 1) {
            scale = 1;
        }
        scale = considerMaxTextureSize(width, height, scale, powerOf2Scale);

        return scale;
    }

    private static int considerMaxTextureSize(int srcWidth, int srcHeight, int scale, boolean powerOf2Scale) {
        final int destWidth = maxTextureSize.getWidth();
        final int destHeight = maxTextureSize.getHeight();

        // For a 5000x3000 source and a 2048 limit, stepping by 1 stops at 3 (1666x1000), while
        // doubling goes 1, 2, 4.
        while ((srcWidth / scale) > destWidth || (srcHeight / scale) > destHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }
        return scale;
    }

    public static int computeMaxSampleSize(ImageSize srcSize) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int destWidth = maxTextureSize.getWidth();
        int destHeight = maxTextureSize.getHeight();

        // Rounds up, so 5000 against 2048 gives ceil(2.44) = 3.
        int widthScale = (int) Math.ceil((float) width / destWidth);
        int heightScale = (int) Math.ceil((float) height / destHeight);

        return Math.max(widthScale, heightScale);
    }

    public static float computeScale(ImageSize srcSize, ImageSize targetSize,
            ViewScaleType viewScaleType, boolean stretch) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        final float widthScale = (float) width / targetWidth;
        final float heightScale = (float) height / targetHeight;

        int destWidth;
        int destHeight;
        // FIT_INSIDE matches the side with the larger ratio and CROP the side with the smaller
        // one; for 1000x800 into 200x200 the ratios are 5 and 4, so FIT_INSIDE gives 200x160 and a
        // scale of 0.2.
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale)
                || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            destWidth = targetWidth;
            destHeight = (int) (height / widthScale);
        } else {
            destWidth = (int) (width / heightScale);
            destHeight = targetHeight;
        }

        float scale = 1;
        // Without stretch the factor only shrinks, and only when both sides get smaller; with
        // stretch both sides must change, up or down, or 1 is returned.
        if ((!stretch && destWidth < width && destHeight < height)
                || (stretch && destWidth != width && destHeight != height)) {
            scale = (float) destWidth / width;
        }

        return scale;
    }
}
