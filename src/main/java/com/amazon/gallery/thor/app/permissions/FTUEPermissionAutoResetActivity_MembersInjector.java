/*
 * Static setters that write the activity's two public injected fields from outside the instance,
 * so injection needs no constructor arguments. Each call overwrites the field with the value
 * given.
 */
package com.amazon.gallery.thor.app.permissions;

import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;

/**
 * Injector for component dependencies.
 */
public final class FTUEPermissionAutoResetActivity_MembersInjector {
    public static void injectFtuePermissionAutoResetHelper(
            FTUEPermissionAutoResetActivity instance,
            FTUEPermissionAutoResetHelper ftuePermissionAutoResetHelper) {
        instance.ftuePermissionAutoResetHelper = ftuePermissionAutoResetHelper;
    }

    public static void injectCompositeMetrics(
            FTUEPermissionAutoResetActivity instance,
            CompositeMetrics compositeMetrics) {
        instance.compositeMetrics = compositeMetrics;
    }
}
