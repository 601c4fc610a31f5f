/*
 * Sets the fragment's dialogManager, profiler and globalBusHelper by writing each value straight
 * into the matching public field, one method per field.
 */
package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;

public final class DeleteMediaItemSelectionDialogFragment_MembersInjector {
  public static void injectDialogManager(DeleteMediaItemSelectionDialogFragment instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectProfiler(DeleteMediaItemSelectionDialogFragment instance,
      Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectGlobalBusHelper(DeleteMediaItemSelectionDialogFragment instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }
}
