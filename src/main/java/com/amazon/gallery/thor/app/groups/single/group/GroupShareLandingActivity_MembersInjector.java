/*
 * Assigns the landing activity's two @Inject fields directly, with one static method per field.
 * The fields must remain reachable from this class.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

public final class GroupShareLandingActivity_MembersInjector {
    public static void injectGroupViewMetricsHelper(GroupShareLandingActivity instance, GroupViewMetricsHelper groupViewMetricsHelper) {
        instance.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    public static void injectGlobalBusHelper(GroupShareLandingActivity instance, GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }
}
