package com.amazon.gallery.framework.gallery.dialog;

/**
 * Sets the injected fields of AppRatingDialog directly; each field stays as it is until its setter
 * runs.
 */
public final class AppRatingDialog_MembersInjector {
  public static void injectAppRatingDialogManager(
      AppRatingDialog instance, AppRatingDialogManager appRatingDialogManager) {
    instance.appRatingDialogManager = appRatingDialogManager;
  }
}
