/*
 * Static helpers that each assign one dependency (the share-dialog metrics recorder, the global
 * bus helper or the network connectivity checker) straight into the matching field of a
 * ShareToContactsSpinnerDialog instance.
 */
package com.amazon.gallery.thor.app.groups.share;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class ShareToContactsSpinnerDialog_MembersInjector {
   /**
    * Writes the field directly with no null check, so a null profiler is stored as given.
    */
   public static void injectProfiler(ShareToContactsSpinnerDialog instance, GroupsShareDialogMetricsRecorder profiler) {
      instance.profiler = profiler;
   }

   public static void injectGlobalBusHelper(ShareToContactsSpinnerDialog instance, GlobalBusHelper globalBusHelper) {
      instance.globalBusHelper = globalBusHelper;
   }

   public static void injectNetworkConnectivity(ShareToContactsSpinnerDialog instance, NetworkConnectivity networkConnectivity) {
      instance.networkConnectivity = networkConnectivity;
   }
}
