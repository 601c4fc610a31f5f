package com.amazon.gallery.thor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;

/**
 * What the "More" menu's feedback entry and the feedback web screen share: the entry's title, and
 * the prompt that offers to send the app's logs once a feedback case is done.
 */
public final class HelpAndFeedbackHelper {

    private HelpAndFeedbackHelper() {
    }

    /**
     * AOSP builds have no separate help page, so the feedback entry is titled for both.
     */
    public static int getMoreButtonTitleResource() {
        return BuildFlavors.isAosp()
                ? R.string.adrive_gallery_common_overflow_menu_help_and_feedback
                : R.string.adrive_gallery_common_overflow_menu_feedback;
    }

    /**
     * A dialog asking whether to send the app's logs: "Send" reports them (with the details the
     * crash reporter collects) under {@link FeedbackLogsReport}. The dismiss listener runs however
     * the dialog closes.
     */
    public static Dialog getSendLogsDialog(final Activity activity, final DialogManager dialogManager, final String tag,
                                           final DialogInterface.OnDismissListener onDismissListener) {
        final Dialog dialog = dialogManager.createCustomDialog(activity,
                activity.getString(R.string.adrive_gallery_send_logs_dialog_title),
                activity.getString(R.string.adrive_gallery_send_logs_dialog_message),
                activity.getString(R.string.adrive_gallery_send_logs_dialog_positive),
                activity.getString(R.string.adrive_gallery_send_logs_dialog_negative),
                (dialogInterface, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        GLogger.i(tag, "Sending logs with the customer's feedback");
                        CrashDetectionManager.uploadCaughtException(new FeedbackLogsReport(tag));
                    }
                    dialogInterface.dismiss();
                });
        dialog.setOnDismissListener(onDismissListener);
        return dialog;
    }

    /**
     * Marks a log report the customer asked for; it is no error.
     */
    public static class FeedbackLogsReport extends Exception {
        public FeedbackLogsReport(final String source) {
            super("Logs sent with feedback from " + source);
        }
    }
}
