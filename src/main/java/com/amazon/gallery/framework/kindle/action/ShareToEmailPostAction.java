/*
 * Handles failed share attempts. Only an ActivityNotFoundException leads to a lookup of the
 * ParentalControl application bean and a call to isMessagingBlocked; any other exception gets no
 * action.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.gallery.actions.PostShareAction;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.ParentalControl;

public final class ShareToEmailPostAction implements PostShareAction {
    private final Activity activity;

    public ShareToEmailPostAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareFailed(Exception e) {
        // The cast requires the stored activity to be a BeanAwareActivity, otherwise it throws
        // ClassCastException.
        if (e instanceof ActivityNotFoundException) {
            ((BeanAwareActivity) activity).<ParentalControl>getApplicationBean(Keys.PARENTAL_CONTROL)
                    .isMessagingBlocked();
        }
    }
}
