package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

/**
 * Sets the injected fields of BaseNodeFaceConfirmationDialogFragment directly; each field stays as
 * it is until its setter runs.
 */
public final class BaseNodeFaceConfirmationDialogFragment_MembersInjector {
  public static void injectDialogManager(
      BaseNodeFaceConfirmationDialogFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectMetricsHelper(
      BaseNodeFaceConfirmationDialogFragment instance, EditTagsMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}
