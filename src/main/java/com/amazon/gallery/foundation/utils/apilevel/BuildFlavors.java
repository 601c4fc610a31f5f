package com.amazon.gallery.foundation.utils.apilevel;

import com.amazon.gallery.foundation.utils.DebugAssert;

/**
 * The flavor this program is built as. This build is the Fire TV app ("fireTv", as the metrics pivot
 * and the React Native flavor module report): a Fire OS flavor, not a Fire tablet, AOSP or devo one.
 */
public final class BuildFlavors {
    public static final String FLAVOR = "fireTv";

    private BuildFlavors() {
    }

    public static boolean isFireTv() {
        return "fireTv".equals(FLAVOR);
    }

    public static boolean isFireTablet() {
        return "fireTablet".equals(FLAVOR);
    }

    public static boolean isAosp() {
        return "aosp".equals(FLAVOR);
    }

    /** Fire OS flavors: Fire TV and Fire tablet. */
    public static boolean isFOS() {
        return isFireTv() || isFireTablet();
    }

    /** Devo builds talk to the development endpoints. */
    public static boolean isDevo() {
        return "devo".equals(FLAVOR);
    }

    public static boolean isDebug() {
        return DebugAssert.isDebugBuild;
    }
}
