package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * Sets the injected fields of TagContextBar directly; each field stays as it is until its setter
 * runs.
 */
public final class TagContextBar_MembersInjector {
  public static void injectActionFactory(TagContextBar instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  public static void injectAccountStateManager(
      TagContextBar instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectPhotosDemoManager(
      TagContextBar instance, PhotosDemoManager photosDemoManager) {
    instance.photosDemoManager = photosDemoManager;
  }
}
