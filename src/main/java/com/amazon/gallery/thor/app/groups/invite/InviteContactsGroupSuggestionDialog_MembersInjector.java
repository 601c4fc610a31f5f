/*
 * Static setters for the suggestion dialog's injected fields. The view argument is typed as Object
 * and cast, so anything other than an InviteContactsGroupSuggestionView throws ClassCastException.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public final class InviteContactsGroupSuggestionDialog_MembersInjector {
  public static void injectGroupSuggestionView(InviteContactsGroupSuggestionDialog dialog, Object groupSuggestionView) {
    dialog.groupSuggestionView = (InviteContactsGroupSuggestionView) groupSuggestionView;
  }

  public static void injectNetworkConnectivity(InviteContactsGroupSuggestionDialog dialog, NetworkConnectivity networkConnectivity) {
    dialog.networkConnectivity = networkConnectivity;
  }
}
