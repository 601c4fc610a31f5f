package com.amazon.gallery.thor.app.groups.comment;

import android.app.Activity;
import android.content.Intent;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;

import javax.inject.Inject;

/**
 * Handles the results that come back to a comments screen: a report made on the report page is
 * confirmed with a snackbar.
 */
public class ReactionNavigator {

    /**
     * The request code the group screens open the report page with.
     */
    public static final int REPORT_ABUSE_REQUEST_CODE = 3849;

    public final Activity activity;

    @Inject
    public ReactionNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the result is one this navigator handles, and has been handled.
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
