package com.amazon.gallery.thor.app.ui.cab;

import com.amazon.gallery.framework.kindle.action.ActionFactory;

/**
 * Sets the injected fields of CloudFolderContextBar directly; each field stays as it is until its
 * setter runs.
 */
public final class CloudFolderContextBar_MembersInjector {
  public static void injectActionFactory(
      CloudFolderContextBar instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }
}
