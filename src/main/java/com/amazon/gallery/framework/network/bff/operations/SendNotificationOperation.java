/*
 * Sends a notification to a phone number or email address. get() wraps the stored type and address
 * in a SendNotificationRequest and sends it through the BffClient. NotificationType maps each kind
 * to the string the request puts in "notificationType".
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.gallery.framework.network.bff.operations.base.BffClient;

import io.reactivex.Observable;

public class SendNotificationOperation {
    public final BffClient bffClient;
    public final String phoneNumberOrEmail;
    public final NotificationType type;

    public SendNotificationOperation(final BffClient bffClient, final NotificationType type,
                                     final String phoneNumberOrEmail) {
        this.bffClient = bffClient;
        this.type = type;
        this.phoneNumberOrEmail = phoneNumberOrEmail;
    }

    /**
     * A fresh request is built from the same fields on every call.
     */
    public Observable<SendNotificationResponse> get() {
        return bffClient.call(new SendNotificationRequest(type, phoneNumberOrEmail),
                SendNotificationResponse.class);
    }

    public enum NotificationType {
        EMAIL_TYPE("downloadAppEmail"),
        MOBILE_APP_DOWNLOAD_EMAIL_TYPE("tabletDownloadMobileAppEmail"),
        SEND_SCREENSAVER_PERSONALIZE_INFO_EMAIL("fireTVScreensaverPersonalizationInfoEmail"),
        SMS_TYPE("downloadSms");

        /**
         * The wire value for the type. toString returns it, and SendNotificationRequest builds its
         * body with toString.
         */
        public final String text;

        NotificationType(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
