package com.amazon.gallery.thor.app.groups.comment;

import android.app.Activity;
import android.content.Intent;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;

import javax.inject.Inject;

/**
 * Opens the screens a comment leads to for a result, and handles those results when they come back
 * to the comments screen.
 */
public class ReactionNavigator {

    /**
     * The same request code the group settings use for reporting abuse.
     */
    public static final int REPORT_ABUSE_REQUEST_CODE = 3849;

    public final Activity activity;

    @Inject
    public ReactionNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the page that reports a comment.
     */
    public void navigateToReportAbuse(String reportUrl) {
        activity.startActivityForResult(GroupsIntentUtil.getReportAbuseActivityIntent(activity, reportUrl),
                REPORT_ABUSE_REQUEST_CODE);
    }

    /**
     * True when the result was one this navigator started, and has been handled.
     */
    public boolean onResult(Result result) {
        if (result.requestCode == REPORT_ABUSE_REQUEST_CODE) {
            if (result.resultCode == Activity.RESULT_OK) {
                GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(
                        activity.getString(R.string.adrive_gallery_group_report_abuse_confirmation_message)));
            }
            return true;
        }
        return false;
    }

    /**
     * An activity result as onActivityResult receives it.
     */
    public static final class Result {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        private Result(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        public static Result create(int requestCode, int resultCode, Intent data) {
            return new Result(requestCode, resultCode, data);
        }
    }
}
