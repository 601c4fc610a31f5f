/*
 * Writes one account's notification topic subscriptions into a content provider, and can clear
 * them. Rows are addressed by authority and account id through NotificationContract. Each
 * subscription becomes a ContentValues row holding the topic id, description, display name and
 * subscribed flag. Both write paths fetch the ContentResolver from the configured application
 * context and do nothing when no notification config is set.
 */
package com.amazon.mixtape.notification.subscriptions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.amazon.clouddrive.extended.model.NotificationTopic;
import com.amazon.clouddrive.extended.model.NotificationTopicSubscription;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.configuration.NotificationConfig;
import com.amazon.mixtape.provider.NotificationContract;

import java.util.List;

public class NotificationSubscriptionProviderHelper {

    public static void saveSubscriptions(String authority, String accountId, List<NotificationTopicSubscription> subscriptions) {
        // An empty list gives a zero-length array, so bulkInsert is still called but with no rows.
        ContentValues[] cv = new ContentValues[subscriptions.size()];
        for (int i = 0; i < cv.length; i++) {
            cv[i] = toContentValues(subscriptions.get(i));
        }

        Uri uri = getSubscriptionsUri(accountId, authority);

        ContentResolver cr = getContentResolver();
        if (cr != null) {
            cr.bulkInsert(uri, cv);
        }
    }

    public static void clearSubscriptions(String authority, String accountId) {
        Uri uri = getSubscriptionsUri(accountId, authority);

        ContentResolver cr = getContentResolver();
        if (cr != null) {
            // Passing no selection asks the provider to delete every row under this account's
            // subscriptions URI.
            cr.delete(uri, null, null);
        }
    }

    public static ContentResolver getContentResolver() {
        NotificationConfig config = MixtapeConfig.getNotificationConfig();
        if (config == null) {
            // A missing config makes saveSubscriptions and clearSubscriptions silent no-ops.
            return null;
        }

        return config.getApplicationContext().getContentResolver();
    }

    public static Uri getSubscriptionsUri(String accountId, final String authority) {
        // The contract takes the authority first, the reverse of this method's parameter order.
        return NotificationContract.TopicSubscriptions.getContentUri(authority, accountId);
    }

    public static ContentValues toContentValues(NotificationTopicSubscription subscription) {
        NotificationTopic topic = subscription.getNotificationTopic();
        ContentValues cv = new ContentValues();
        cv.put("topic_id", topic.getNotificationTopicId());
        cv.put("description", topic.getDescription());
        cv.put("display_name", topic.getDisplayName());
        // Stored as a boolean.
        cv.put("subscribed", subscription.isSubscribed());
        return cv;
    }
}
