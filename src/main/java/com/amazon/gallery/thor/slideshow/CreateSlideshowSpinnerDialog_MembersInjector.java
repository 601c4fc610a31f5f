/*
 * Fills the three injected fields of CreateSlideshowSpinnerDialog through static methods, one per
 * field, each writing its argument straight into the public field with no checks.
 */
package com.amazon.gallery.thor.slideshow;

import android.content.Context;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

public final class CreateSlideshowSpinnerDialog_MembersInjector {
  public static void injectBffClient(CreateSlideshowSpinnerDialog instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectAppContext(CreateSlideshowSpinnerDialog instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectGlobalBusHelper(CreateSlideshowSpinnerDialog instance, GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
