/*
 * Static setters that each write one dependency into a public injected field of a
 * PersonPickerFragment: network connectivity, search metrics, the picker view and the global bus
 * helper. They only copy references and do no null checks, so whatever is passed, null included,
 * becomes the field's value.
 */
package com.amazon.gallery.thor.app.fragment;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.PersonPickerView;

public final class PersonPickerFragment_MembersInjector {
  public static void injectNetworkConnectivity(PersonPickerFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectSearchMetrics(PersonPickerFragment instance, SearchMetrics searchMetrics) {
    instance.searchMetrics = searchMetrics;
  }

  public static void injectPersonPickerView(PersonPickerFragment instance,
      PersonPickerView personPickerView) {
    instance.personPickerView = personPickerView;
  }

  public static void injectGlobalBusHelper(PersonPickerFragment instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
