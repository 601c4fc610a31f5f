package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;

import java.util.EnumSet;

/**
 * The prints entry: launching goes through PrintsLaunchHelper, which builds the prints intent and
 * records the launch metrics.
 */
public class PrintsLaunchPage extends Page {

    public PrintsLaunchPage(final int titleRes, final int iconRes, final UIClickMetrics.MetricsEvent metric,
                            final EnumSet<VisibilityFlag> visibilityFlags) {
        super(titleRes, iconRes, -1, metric, visibilityFlags, null, null, null, null, false, false);
        PhotosApplication.getAppComponent().inject(this);
    }

    /** The prints cart icon keeps its own colour. */
    @Override
    public boolean shouldApplyIconResTint() {
        return false;
    }

    @Override
    public boolean launchPage(final Activity activity) {
        printsLaunchHelper.launchPrints(activity);
        return true;
    }
}
