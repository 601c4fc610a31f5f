/*
 * Static setters that write each of the fragment's five @Inject fields directly, one method per
 * dependency. setupCollectionsView reads these fields, so all of them must be assigned before
 * onActivityCreated reaches it.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.model.DevicePersonalizationDao;

public final class DpsCollectionViewFragment_MembersInjector {
    /**
     * No null check is made: a null argument leaves the field null, and the fragment would then
     * pass it on to DpsCollectionManager.
     */
    public static void injectDpsDao(final DpsCollectionViewFragment instance, final DevicePersonalizationDao dpsDao) {
        instance.dpsDao = dpsDao;
    }

    public static void injectNetworkConnectivity(final DpsCollectionViewFragment instance, final NetworkConnectivity networkConnectivity) {
        instance.networkConnectivity = networkConnectivity;
    }

    public static void injectMetricsHelper(final DpsCollectionViewFragment instance, final DevicePersonalizationMetricsHelper metricsHelper) {
        instance.metricsHelper = metricsHelper;
    }

    public static void injectGlobalBusHelper(final DpsCollectionViewFragment instance, final GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }

    public static void injectAccountStateManager(final DpsCollectionViewFragment instance,
            final AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }
}
