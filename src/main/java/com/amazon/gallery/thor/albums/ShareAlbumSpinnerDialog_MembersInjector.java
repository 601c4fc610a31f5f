package com.amazon.gallery.thor.albums;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;

/**
 * Sets the injected fields of ShareAlbumSpinnerDialog directly; each field stays as it is until its
 * setter runs.
 */
public final class ShareAlbumSpinnerDialog_MembersInjector {
  public static void injectGroupImplicitLinkHelper(
      ShareAlbumSpinnerDialog instance, GroupImplicitLinkHelper groupImplicitLinkHelper) {
    instance.groupImplicitLinkHelper = groupImplicitLinkHelper;
  }

  public static void injectAccountStateManager(
      ShareAlbumSpinnerDialog instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }
}
