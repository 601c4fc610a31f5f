/*
 * Carries optional success and failure texts in a Bundle so they can be shown later as snackbars.
 * packResultMessages stores only the non-null messages under KEY_SUCCESS and KEY_FAILURE.
 * sendResultMessages reads them back and publishes one snackbar event on the global bus for each
 * message present: the success message first, then the failure message built with a false flag. A
 * null bundle is ignored.
 */
package com.amazon.gallery.thor.app.groups.messaging;

import android.os.Bundle;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;

public class GroupEventMessageHelper {
    public static final String KEY_SUCCESS = "success_message";
    public static final String KEY_FAILURE = "failure_message";

    public static Bundle packResultMessages(String successMessage, String failureMessage) {
        Bundle bundle = new Bundle();

        if(successMessage != null) {
            bundle.putString(KEY_SUCCESS, successMessage);
        }

        if(failureMessage != null) {
            bundle.putString(KEY_FAILURE, failureMessage);
        }

        return bundle;
    }

    public static void sendResultMessages(Bundle bundle) {
        if(bundle == null) {
            return;
        }

        String message = bundle.getString(KEY_SUCCESS);
        if(message != null) {
            GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(message));
        }

        message = bundle.getString(KEY_FAILURE);
        if(message != null) {
            GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(message, false));
        }
    }
}
