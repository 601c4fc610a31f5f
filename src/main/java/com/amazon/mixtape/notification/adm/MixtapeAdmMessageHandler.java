package com.amazon.mixtape.notification.adm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amazon.clouddrive.utils.Optional;
import com.amazon.device.messaging.ADMMessageHandlerJobBase;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.notification.NotificationHandlerService;
import com.amazon.mixtape.notification.NotificationRegistrationService;

/**
 * Handler for ADM messages from the Amazon Device Messaging server
 */
public class MixtapeAdmMessageHandler extends ADMMessageHandlerJobBase {
    public static final String TAG = MixtapeAdmMessageHandler.class.getSimpleName();

    public static final int JOB_ID = 1001; // Job ID under which ADM runs this handler.

    public static final String MESSAGE_KEY = "default";

    /**
     * Hands the notification payload over to the {@link NotificationHandlerService}.
     *
     * @param context The context.
     * @param intent  The incoming intent with a message.
     */
    @Override
    public void onMessage(final Context context, final Intent intent) {
        // Only the "default" extra is read; an intent without it, or with a non-string value,
        // yields null and the message is dropped without logging.
        final String message = intent.getStringExtra(MESSAGE_KEY);

        if (message != null) {
            // The callback's context is passed as the Context, so the work is enqueued from that
            // context.
            NotificationHandlerService.enqueueWork(context, NotificationHandlerService.newIntent(context, message));
        }
    }

    /**
     * Logs a failed ADM registration.
     *
     * @param context  The context.
     * @param errorId the failure reason.
     */
    @Override
    public void onRegistrationError(Context context, String errorId) {
        Log.e(TAG, "ADM Registration failed" + errorId);
    }

    /**
     * Register the ADM token.
     *
     * @param context     The context.
     * @param newRegistrationId The new ADM token.
     */
    @Override
    public void onRegistered(Context context, String newRegistrationId) {
        // Registration events arriving before a notification config exists are ignored; no retry
        // is scheduled here, so the token is not sent on until ADM delivers another one.
        if (MixtapeConfig.getNotificationConfig() == null) {
            return;
        }

        Optional<String> currentAccountId = MixtapeConfig.getNotificationConfig().getAccountIdProvider().getCurrentAccountId();
        // With no signed-in account the new token is dropped rather than queued for later.
        if (currentAccountId.isPresent()) {
            NotificationRegistrationService.enqueueWork(
                context,
                NotificationRegistrationService.newOnAdmRegistered(
                    context,
                    currentAccountId.get(),
                    newRegistrationId));
        }
    }

    /**
     * Refreshes the registration after the ADM token was unregistered.
     *
     * @param context     The context.
     * @param oldRegistrationId The old ADM token.
     */
    @Override
    public void onUnregistered(Context context, String oldRegistrationId) {
        // Unregistration before configuration is ignored, the same way as registration.
        if (MixtapeConfig.getNotificationConfig() == null) {
            return;
        }

        Optional<String> currentAccountId = MixtapeConfig.getNotificationConfig().getAccountIdProvider().getCurrentAccountId();
        if (currentAccountId.isPresent()) {
            // The old token is not used; a refresh for the current account is started instead, and
            // only when an account is present.
            NotificationRegistrationService.startActionRefreshRegistration(context, currentAccountId.get());
        }
    }
}
