/*
 * Static setters that assign the service's two injected fields. Each writes one public field
 * directly and does no checks, so a second call overwrites the earlier value.
 */
package com.amazon.bueller.photos.service;

import com.amazon.bueller.photos.metrics.AppUpgradeNotificationMetricsHelper;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

public final class AppUpgradeNotificationService_MembersInjector
{

    public static void injectAuthenticationManager(final AppUpgradeNotificationService instance, final AuthenticationManager authenticationManager)
    {
        instance.authenticationManager = authenticationManager;
    }


    public static void injectMetricsHelper(final AppUpgradeNotificationService instance, final AppUpgradeNotificationMetricsHelper metricsHelper)
    {
        instance.metricsHelper = metricsHelper;
    }
}
