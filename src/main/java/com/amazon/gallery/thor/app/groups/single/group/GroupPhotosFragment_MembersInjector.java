/*
 * Provides one static setter per injected field of GroupPhotosFragment. Each setter is a plain
 * assignment with no null check and no ordering between setters. They work only because those
 * fields are public and non-final; isFirstLoad has no setter.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

/**
 * Sets the injected fields of GroupPhotosFragment directly; each field stays as it is until its
 * setter runs.
 */
public final class GroupPhotosFragment_MembersInjector {
  public static void injectContentView(
      GroupPhotosFragment instance, GroupGalleryPhotosView contentView) {
    instance.contentView = contentView;
  }

  public static void injectFacetsView(GroupPhotosFragment instance, GroupFacetsView facetsView) {
    instance.facetsView = facetsView;
  }

  public static void injectAccountStateManager(
      GroupPhotosFragment instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectContextBar(
      GroupPhotosFragment instance, MediaItemTimelineContextBar contextBar) {
    instance.contextBar = contextBar;
  }
}
