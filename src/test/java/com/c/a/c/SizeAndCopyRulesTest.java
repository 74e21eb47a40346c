/*
 * Checks image sizing and stream copying with fixed numbers. It covers sample sizes for fitting
 * inside and cropping, with and without powers of two and under the texture limit. It also covers
 * scale factors, a per-dimension fallback size, when a copy stops at the listener's request, and
 * closing without failures escaping.
 */
package com.c.a.c;

import static com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP;
import static com.nostra13.universalimageloader.core.assist.ViewScaleType.FIT_INSIDE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ImageSizeUtils (texture limit 2048: no GL context here) and IoUtils. */
@RunWith(RobolectricTestRunner.class)
public class SizeAndCopyRulesTest {

    private static int sample(int w, int h, int tw, int th, ViewScaleType type, boolean powerOf2) {
        return ImageSizeUtils.computeSampleSize(new ImageSize(w, h), new ImageSize(tw, th), type, powerOf2);
    }

    @Test
    public void sampleSizeFitsInsideOrCropsAndKeepsToTheTextureLimit() {
        // Fitting 1000 into 300 gives 3 as a plain divisor (1000 / 300 = 3 in integer division)
        // and 2 when only powers of two are allowed.
        assertEquals(2, sample(1000, 1000, 300, 300, FIT_INSIDE, true));
        assertEquals(3, sample(1000, 1000, 300, 300, FIT_INSIDE, false));
        // Cropping goes by the tighter side: 1600 / 300 = 5 but 1000 / 300 = 3, so 3, or 2 as a
        // power of two.
        assertEquals(2, sample(1600, 1000, 300, 300, CROP, true));
        assertEquals(3, sample(1600, 1000, 300, 300, CROP, false));
        // A source smaller than its target is not sampled below 1.
        assertEquals(1, sample(100, 100, 300, 300, FIT_INSIDE, false));
        // The target asks for no sampling, but 5000 wide passes the 2048 limit: 5000 / 2 = 2500 is
        // still too wide and 5000 / 3 = 1666 fits, so 3, or 4 when only powers of two are allowed.
        assertEquals(3, sample(5000, 100, 5000, 100, FIT_INSIDE, false));
        assertEquals(4, sample(5000, 100, 5000, 100, FIT_INSIDE, true));
        // 5000 / 2048 rounded up is 3, while the height of 1000 needs only 1, so the larger value,
        // 3, is returned.
        assertEquals(3, ImageSizeUtils.computeMaxSampleSize(new ImageSize(5000, 1000)));
    }

    @Test
    public void scaleShrinksKeepingTheAspectAndEnlargesOnlyWithStretch() {
        // 800x600 into 400x400 fitting inside takes the smaller ratio, 400 / 800 = 0.5.
        assertEquals(0.5f, ImageSizeUtils.computeScale(new ImageSize(800, 600), new ImageSize(400, 400), FIT_INSIDE, false), 0f);
        // 200x100 would need a scale of 2 to reach 400, but without stretch the scale stays at 1.
        assertEquals(1f, ImageSizeUtils.computeScale(new ImageSize(200, 100), new ImageSize(400, 400), FIT_INSIDE, false), 0f);
        assertEquals(2f, ImageSizeUtils.computeScale(new ImageSize(200, 100), new ImageSize(400, 400), FIT_INSIDE, true), 0f);
    }

    @Test
    public void imageSizeFallsBackToTheDefaultPerDimension() {
        // Width 0 takes the default of 100, and height 50 is kept.
        ImageSize size = ImageSizeUtils.getImageSize(new NonViewAware(new ImageSize(0, 50), CROP), new ImageSize(100, 200));
        assertEquals(100, size.getWidth());
        assertEquals(50, size.getHeight());
    }

    /**
     * Copies in 100-byte chunks. A stopFrom below 0 passes no listener; otherwise the listener
     * asks to stop once the copied count reaches stopFrom.
     */
    private static boolean copy(byte[] data, ByteArrayOutputStream out, int stopFrom) throws IOException {
        return IoUtils.copyStream(new ByteArrayInputStream(data), out,
                stopFrom < 0 ? null : (current, total) -> current < stopFrom, 100);
    }

    @Test
    public void copyStopsOnlyWhenAskedBeforeThreeQuartersOfTheTotal() throws IOException {
        byte[] data = new byte[1000];
        Arrays.fill(data, (byte) 7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(copy(data, out, -1));
        assertArrayEquals(data, out.toByteArray());

        out.reset();
        // At 300 of 1000 bytes the listener declines, and 30% is under three quarters, so the copy
        // stops with 300 bytes and returns false.
        assertFalse(copy(data, out, 300));
        assertEquals(300, out.size());

        out.reset();
        // Here the decline comes at 800 bytes, which is 80%, past three quarters, so it is ignored
        // and all 1000 bytes arrive.
        assertTrue(copy(data, out, 800));
        assertEquals(1000, out.size());
    }

    @Test
    public void closeSilentlyTakesNullAndSwallowsFailures() {
        // The test passes if neither call throws.
        IoUtils.closeSilently(null);
        IoUtils.closeSilently(() -> {
            throw new IOException("closing failed");
        });
    }
}
