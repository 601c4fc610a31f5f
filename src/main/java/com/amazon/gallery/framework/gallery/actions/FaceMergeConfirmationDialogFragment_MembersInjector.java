/*
 * Assigns the search metrics and dialog manager into FaceMergeConfirmationDialogFragment's public
 * fields, one assignment per method. This is why those fields must stay reachable from this class.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;

public final class FaceMergeConfirmationDialogFragment_MembersInjector {
  public static void injectSearchMetrics(
      FaceMergeConfirmationDialogFragment instance, SearchMetrics searchMetrics) {
    instance.searchMetrics = searchMetrics;
  }

  public static void injectDialogManager(
      FaceMergeConfirmationDialogFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
