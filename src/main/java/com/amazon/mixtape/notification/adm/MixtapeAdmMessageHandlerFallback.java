package com.amazon.mixtape.notification.adm;

import android.content.Intent;
import android.util.Log;

import com.amazon.clouddrive.utils.Optional;
import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.notification.NotificationHandlerService;
import com.amazon.mixtape.notification.NotificationRegistrationService;

/**
 * Handler for ADM messages from the Amazon Device Messaging server. Used as a fallback if the job-based
 * handler is unavailable.
 */
public class MixtapeAdmMessageHandlerFallback extends ADMMessageHandlerBase {
    public static final String TAG = MixtapeAdmMessageHandlerFallback.class.getSimpleName();

    public static final String MESSAGE_KEY = "default";

    public MixtapeAdmMessageHandlerFallback() {
        super(TAG);
    }

    /**
     * Hands the notification payload over to the {@link NotificationHandlerService}.
     *
     * @param intent  The incoming intent with a message.
     */
    @Override
    public void onMessage(final Intent intent) {
        // The same "default" key as the job-based handler; the two keys must stay equal or the
        // fallback would miss payloads.
        final String message = intent.getStringExtra(MESSAGE_KEY);

        if (message != null) {
            NotificationHandlerService.enqueueWork(this, NotificationHandlerService.newIntent(this, message));
        }
    }

    /**
     * Logs a failed ADM registration.
     *
     * @param errorId the failure reason.
     */
    @Override
    public void onRegistrationError(String errorId) {
        // No separator is added, so the error id runs straight on after "failed".
        Log.e(TAG, "ADM Registration failed" + errorId);
    }

    /**
     * Register the ADM token.
     *
     * @param newRegistrationId The new ADM token.
     */
    @Override
    public void onRegistered(String newRegistrationId) {
        // Without a notification config the token is discarded; nothing here retries it.
        if (MixtapeConfig.getNotificationConfig() == null) {
            return;
        }

        Optional<String> currentAccountId = MixtapeConfig.getNotificationConfig().getAccountIdProvider().getCurrentAccountId();
        // The token is only forwarded when an account is signed in; otherwise it is lost until ADM
        // re-registers.
        if (currentAccountId.isPresent()) {
            NotificationRegistrationService.enqueueWork(
                this,
                NotificationRegistrationService.newOnAdmRegistered(
                    this,
                    currentAccountId.get(),
                    newRegistrationId));
        }
    }

    /**
     * Refreshes the registration after the ADM token was unregistered.
     *
     * @param oldRegistrationId The old ADM token.
     */
    @Override
    public void onUnregistered(String oldRegistrationId) {
        if (MixtapeConfig.getNotificationConfig() == null) {
            return;
        }

        Optional<String> currentAccountId = MixtapeConfig.getNotificationConfig().getAccountIdProvider().getCurrentAccountId();
        if (currentAccountId.isPresent()) {
            // Unregistration triggers a full refresh for the current account; the old id is not
            // passed on.
            NotificationRegistrationService.startActionRefreshRegistration(this, currentAccountId.get());
        }
    }
}
