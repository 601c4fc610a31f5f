package com.amazon.gallery.framework.kindle.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Surface;
import android.view.WindowManager;

import com.amazon.gallery.framework.PhotosApplication;

/**
 * Sizes of the screen and of the system bars, for laying content out around the bars. Each bar
 * size is read from the platform's own dimensions; a device without the bar gives 0.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * The whole display, system bars included.
     */
    public static void getScreenRealDimensions(final Context context, final Point outSize) {
        getWindowManager(context).getDefaultDisplay().getRealSize(outSize);
    }

    /**
     * The part of the display available to apps.
     */
    public static void getScreenDimensions(final Context context, final Point outSize) {
        getWindowManager(context).getDefaultDisplay().getSize(outSize);
    }

    /**
     * The navigation bar's height when it runs along the bottom of the screen, else 0.
     */
    public static int getNavigationBarHeightForPadding(final Context context) {
        return isNavigationBarOnSide(context) ? 0 : getSoftMenuHeightForPadding(context.getResources());
    }

    /**
     * The navigation bar's width when it runs along a side of the screen, else 0.
     */
    public static int getNavigationBarWidthForPadding(final Context context) {
        return isNavigationBarOnSide(context) ? getNavigationBarHeightOnSide(context.getResources()) : 0;
    }

    public static int getSoftMenuHeightForPadding(final Resources resources) {
        return getSystemDimension(resources, "navigation_bar_height");
    }

    public static int getNavigationBarHeightOnSide(final Resources resources) {
        return getSystemDimension(resources, "navigation_bar_width");
    }

    /**
     * The width of the navigation bar when it is at the left edge, which it is in landscape turned
     * clockwise; else 0.
     */
    public static int getNavigationBarHeightOnLeft(final Resources resources) {
        final Context context = PhotosApplication.getAppComponent().getAppContext();
        if (!isNavigationBarOnSide(context)) {
            return 0;
        }
        final int rotation = getWindowManager(context).getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_270 ? getNavigationBarHeightOnSide(resources) : 0;
    }

    public static int getStatusBarHeight(final Resources resources) {
        return getSystemDimension(resources, "status_bar_height");
    }

    public static boolean isNavigationBarTranslucent(final Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
    }

    /**
     * Phones move the navigation bar to a side in landscape; tablets and TVs keep it at the bottom.
     */
    public static boolean isNavigationBarOnSide(final Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && configuration.smallestScreenWidthDp < 600;
    }

    public static int getSystemDimension(final Resources resources, final String name) {
        final int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static WindowManager getWindowManager(final Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
