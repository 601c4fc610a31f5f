package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.kindle.action.ActionFactory;

/**
 * Sets the injected fields of ThorActionBar directly; each field stays as it is until its setter
 * runs.
 */
public final class ThorActionBar_MembersInjector {
  public static void injectActionFactory(ThorActionBar instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }
}
