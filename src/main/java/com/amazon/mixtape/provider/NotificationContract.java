package com.amazon.mixtape.provider;

import android.content.ContentResolver;
import android.net.Uri;

import com.amazon.mixtape.provider.annotations.AccountPartitioned;
import com.amazon.mixtape.provider.annotations.Table;

/**
 * Tables of the push notification machinery.
 */
public final class NotificationContract {

    private NotificationContract() {
    }

    /**
     * The notification topics an account can subscribe to, and whether it is subscribed to each.
     */
    @AccountPartitioned
    @Table(
        name = "notification_topic_subscriptions",
        contentMimeType = "vnd.android.cursor.dir/notification_topic_subscriptions",
        contentItemMimeType = "vnd.android.cursor.item/notification_topic_subscriptions")
    public static class TopicSubscriptions {

        public static Uri getContentUri(String authority, String accountId) {
            return new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(authority)
                    .appendPath(accountId)
                    .appendPath("notification_topic_subscriptions")
                    .build();
        }
    }
}
