/*
 * Writes the clipboard, toaster and metrics recorder values into a ShareToClipboardActivity's
 * fields, one static method per field, with no checks. These fields must be visible to this
 * package for the assignments to compile.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.settings.Clipboard;

public final class ShareToClipboardActivity_MembersInjector {
  public static void injectClipboard(ShareToClipboardActivity instance, Clipboard clipboard) {
    instance.clipboard = clipboard;
  }

  public static void injectToaster(ShareToClipboardActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectMetricsRecorder(ShareToClipboardActivity instance,
      ShareDialogMetricsRecorder metricsRecorder) {
    instance.metricsRecorder = metricsRecorder;
  }
}
