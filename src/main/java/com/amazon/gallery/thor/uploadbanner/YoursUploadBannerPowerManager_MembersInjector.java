/*
 * Assigns the manager's injected GlobalBusHelper field directly; the factory calls it right after
 * construction.
 */
package com.amazon.gallery.thor.uploadbanner;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;

public final class YoursUploadBannerPowerManager_MembersInjector {
  public static void injectGlobalBusHelper(YoursUploadBannerPowerManager instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
