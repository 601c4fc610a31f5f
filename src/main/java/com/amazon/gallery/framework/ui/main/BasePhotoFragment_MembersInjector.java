package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.kindle.action.ActionFactory;

/**
 * Sets the injected fields of BasePhotoFragment directly; each field stays as it is until its
 * setter runs.
 */
public final class BasePhotoFragment_MembersInjector {
  public static void injectActionFactory(BasePhotoFragment instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }
}
