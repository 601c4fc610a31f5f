/*
 * Static helpers that report notification events to two recorders taken from the Mixtape
 * notification config: a MixtapeMetricRecorder for engineering events, whose names carry a type or
 * topic suffix, and a NotificationMetricRecorder for business events, each an event name plus two
 * attributes. Every method does nothing for a recorder that is absent, including when no
 * notification config is set. checkPushNotificationConversion stores the opened notification's id
 * in shared static state, recordSubscriptionChange attaches that id to opt-out events, and
 * endSession clears it.
 */
package com.amazon.mixtape.notification;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.metrics.MixtapeMetric;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;

public class NotificationMetricHelper {

    /**
     * Keys for intent extras; the fields are not final, so any caller can reassign them.
     */
    public static String NOTIFICATION_ID_KEY = "notificationId";
    public static String NOTIFICATION_TOPIC_KEY = "notificationTopic";
    public static String NOTIFICATION_TYPE_KEY = "notificationType";
    /**
     * Shared across the process: set when a notification open is detected, read by
     * recordSubscriptionChange, and reset to null only by endSession.
     */
    public static String sessionStartNotificationId;


    /**
     * Counts an intent as a notification open only when its extras carry a notification id and a
     * notification config exists; otherwise nothing is recorded and the session id is left as it
     * was.
     */
    public static void checkPushNotificationConversion(Intent intent) {
        boolean isRichPush = false;
        boolean isReply = false;
        String notificationId = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Bundle.getBoolean yields false for a missing key, so intents without these flags
            // count as plain, non-rich opens.
            isRichPush = bundle.getBoolean("RICH_PUSH_NOTIFICATION_KEY");
            isReply = bundle.getBoolean("REPLY_NOTIFICATION_KEY");
            notificationId = bundle.getString(NOTIFICATION_ID_KEY);
        }

        if (notificationId != null && MixtapeConfig.getNotificationConfig() != null) {
            // Save the notification id to be used in the opt out metrics.
            sessionStartNotificationId = notificationId;

            // Used for engineering metrics.
            if (getMetricRecorder() != null) {
                String notificationType = intent.getStringExtra(NOTIFICATION_TYPE_KEY);
                // The engineering event name ends with the type, e.g. type "promo" gives
                // "NotificationOpened_promo".
                getMetricRecorder().addMetric(new MixtapeMetric.Event("NotificationOpened_" + notificationType));
                if (isRichPush) {
                    getMetricRecorder().addMetric(new MixtapeMetric.Event("RichPushNotificationOpened_" + notificationType));
                }
            }

            // Used for business metrics.
            String notificationTopic = intent.getStringExtra(NOTIFICATION_TOPIC_KEY);
            recordNotificationOpenMetric(notificationId, notificationTopic);

            // A reply open is only recorded for rich pushes, so one rich reply open produces three
            // business events: open, rich push open and reply open.
            if (isRichPush) {
                recordRichPushNotificationOpenMetric(notificationId, notificationTopic);
                if (isReply) {
                    recordReplyNotificationOpenMetric(notificationId, notificationTopic);
                }
            }
        }
    }

    public static MixtapeMetricRecorder getMetricRecorder() {
        return MixtapeConfig.getNotificationConfig() == null ? null :  MixtapeConfig.getNotificationConfig().getMetricRecorder();
    }

    public static NotificationMetricRecorder getNotificationMetricRecorder() {
        return MixtapeConfig.getNotificationConfig() == null ? null : MixtapeConfig.getNotificationConfig().getNotificationMetricRecorder();
    }

    public static void recordNotificationDisplayMetric(String notificationId, String notificationTopic) {
        if(getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("NotificationDisplay", notificationId, notificationTopic);
        }
    }

    public static void recordRichPushNotificationDisplayMetric(String notificationId, String notificationTopic) {
        if(getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("RichPushNotificationDisplay", notificationId, notificationTopic);
        }
    }

    public static void recordRichPushNotificationDisplayEngineeringMetric(String notificationType) {
        if (getMetricRecorder() != null) {

            // A null type drops the suffix and its underscore: "promo" gives
            // "RichPushNotificationDisplayed_promo", null gives "RichPushNotificationDisplayed".
            String notificationTypeMsg = notificationType == null ? "" : "_" + notificationType;
            String metricName = "RichPushNotificationDisplayed" + notificationTypeMsg;
            getMetricRecorder().addMetric(new MixtapeMetric.Event(metricName));
        }
    }

    public static void recordReplyNotificationDisplayMetric(String notificationId, String notificationTopic) {
        if(getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("ReplyNotificationDisplay", notificationId, notificationTopic);
        }
    }

    public static void recordNotificationOpenMetric(String notificationId, String notificationTopic) {
        if(getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("NotificationOpen", notificationId, notificationTopic);
        }
    }

    public static void recordRichPushNotificationOpenMetric(String notificationId, String notificationTopic) {
        if(getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("RichPushNotificationOpen", notificationId, notificationTopic);
        }
    }

    public static void recordReplyNotificationOpenMetric(String notificationId, String notificationTopic) {
        if(getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("ReplyNotificationOpen", notificationId, notificationTopic);
        }

    }

    /**
     * Reports to both recorders; with topic "deals" and isSubscribed false the engineering event
     * is "NotificationOptOut_deals".
     */
    public static void recordSubscriptionChange(String topicId, boolean isSubscribed) {
        if (getMetricRecorder() != null) {
            String metricPrefix = isSubscribed ? "NotificationOptIn" : "NotificationOptOut";
            getMetricRecorder().addMetric(new MixtapeMetric.Event(metricPrefix + "_" + topicId));
        }

        if(getNotificationMetricRecorder() != null) {
            String metricPrefix = isSubscribed ? "NotificationOptIn" : "NotificationOptOut";
            String attribute1 = ""; // OptIn does not need a notification Id
            // Only opt-outs carry the id of the notification that started the session; opt-ins,
            // and opt-outs with no such id, send an empty string.
            if(!isSubscribed && sessionStartNotificationId != null) {
                attribute1 = sessionStartNotificationId;
            }

            // The topic goes in the first attribute and the notification id (or empty string) in
            // the second.
            getNotificationMetricRecorder().trackEvent(metricPrefix, topicId, attribute1);
        }
    }

    public static void recordAdmAndFcmNotSupportMetric() {
        if(getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("AdmAndFcmNotSupport", null, null);
        }
    }

    /**
     * Sends a generic event plus one naming the error class, e.g. an IOException also yields
     * "FcmTokenError:IOException", so totals and per-cause counts can both be read.
     */
    public static void recordFcmTokenError(Throwable error) {
        NotificationMetricRecorder recorder = getNotificationMetricRecorder();
        if (recorder != null) {
            recorder.trackEvent("FcmTokenError", null, null);
            recorder.trackEvent(
                    "FcmTokenError" + ":" + error.getClass().getSimpleName(),
                    null,
                    null);
        }
    }

    public static void recordRegisterPushEndpointSuccessMetric(boolean isAccountRegistered, String pushProvider) {
        if (getNotificationMetricRecorder() != null) {
            // The first attribute records the registration outcome and the second the provider
            // string, such as "GCM" or "ADM".
            String accountRegistered = isAccountRegistered ? "AccountRegistered" : "AccountNotRegistered";
            getNotificationMetricRecorder().trackEvent("RegisterPushNotifSuccess", accountRegistered, pushProvider);
        }

    }

    public static void recordRegisterPushEndpointFailureMetric(String pushProvider) {
        if (getNotificationMetricRecorder() != null) {
            getNotificationMetricRecorder().trackEvent("RegisterPushNotifFailure", null, pushProvider);
        }
    }

    /**
     * After this, later opt-outs send an empty notification id until another open is detected.
     */
    public static void endSession() {
        sessionStartNotificationId = null;
    }
}
