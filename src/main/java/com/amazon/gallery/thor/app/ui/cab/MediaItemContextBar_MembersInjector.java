/*
 * Static helpers that each assign one injected dependency straight into a public field of
 * MediaItemContextBar. They are why those fields are public and non-final.
 */
package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

public final class MediaItemContextBar_MembersInjector {
  public static void injectActionFactory(MediaItemContextBar instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectAccountStateManager(MediaItemContextBar instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectPhotosDemoManager(MediaItemContextBar instance,
      PhotosDemoManager photosDemoManager) {
    instance.photosDemoManager = photosDemoManager;
  }
}
