/*
 * Writes the search metrics and dialog manager into FaceRenameConfirmationDialogFragment's public
 * fields, one assignment per method. The confirm handler uses both.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;

public final class FaceRenameConfirmationDialogFragment_MembersInjector {
  public static void injectSearchMetrics(
      FaceRenameConfirmationDialogFragment instance, SearchMetrics searchMetrics) {
    instance.searchMetrics = searchMetrics;
  }

  public static void injectDialogManager(
      FaceRenameConfirmationDialogFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
