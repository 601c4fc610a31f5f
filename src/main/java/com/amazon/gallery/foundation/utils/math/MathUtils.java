package com.amazon.gallery.foundation.utils.math;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Small numeric helpers for layout and texture sizes.
 */
public final class MathUtils {
    private static final float FLOAT_EPSILON = 0.0001f;

    private MathUtils() {
    }

    /** The smallest power of two that is at least {@code value}; 1000 gives 1024, 0 or less gives 1. */
    public static int roundPower2(int value) {
        if (value <= 1) {
            return 1;
        }
        int power = Integer.highestOneBit(value);
        return power == value ? value : power << 1;
    }

    public static boolean isPowerOfTwo(int value) {
        return value > 0 && (value & (value - 1)) == 0;
    }

    /** The remainder of {@code value / divisor} in [0, divisor), also for a negative value: -7 mod 5 is 3. */
    public static int mod(int value, int divisor) {
        int result = value % divisor;
        return result < 0 ? result + divisor : result;
    }

    public static boolean floatEquals(float a, float b) {
        return Math.abs(a - b) < FLOAT_EPSILON;
    }

    /** Clamps {@code value} to [0, max]. */
    public static int clipToRange(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    /**
     * The largest rect of the aspect ratio {@code width} x {@code height} that fits in {@code area},
     * centred in it.
     */
    public static RectF scaleToFit(float width, float height, RectF area) {
        if (width <= 0 || height <= 0) {
            return new RectF(area.centerX(), area.centerY(), area.centerX(), area.centerY());
        }
        float scale = Math.min(area.width() / width, area.height() / height);
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        float left = area.left + (area.width() - scaledWidth) / 2f;
        float top = area.top + (area.height() - scaledHeight) / 2f;
        return new RectF(left, top, left + scaledWidth, top + scaledHeight);
    }

    /** {@code rect} unscaled about {@code center}: a copy of it. */
    public static RectF getScaledRect(RectF rect, PointF center) {
        return getScaledRect(rect, center, 1f, 0f, 0f, Float.MAX_VALUE, Float.MAX_VALUE);
    }

    /**
     * {@code rect} scaled by {@code scale} about {@code center}, with the scale limited so that the
     * result stays between the minimum and maximum sizes (as far as both sides allow). The point under
     * {@code center} stays where it is.
     */
    public static RectF getScaledRect(RectF rect, PointF center, float scale,
                                      float minWidth, float minHeight, float maxWidth, float maxHeight) {
        float width = rect.width();
        float height = rect.height();
        float s = scale;
        if (width > 0 && height > 0) {
            float minScale = Math.max(minWidth / width, minHeight / height);
            float maxScale = Math.min(maxWidth / width, maxHeight / height);
            if (s > maxScale) {
                s = maxScale;
            }
            if (s < minScale) {
                s = minScale;
            }
        }
        return new RectF(center.x - (center.x - rect.left) * s,
                center.y - (center.y - rect.top) * s,
                center.x + (rect.right - center.x) * s,
                center.y + (rect.bottom - center.y) * s);
    }
}
