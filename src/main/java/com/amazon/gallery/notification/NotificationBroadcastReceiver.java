/*
 * Handles inline replies to group notifications. Group, owner and node ids plus a topic are read
 * from the intent extras to build either a node topic or a group topic. The reply text is taken
 * from the RemoteInput results, and the comment is posted on an IO thread. On success the
 * notification is cancelled and comment and reaction metrics are recorded. Otherwise a
 * reply-failure metric is recorded.
 */
package com.amazon.gallery.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.mixtape.notification.NotificationMetricHelper;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Inject
    GroupsReactionDao groupsReactionDao;

    @Inject
    Profiler profiler;

    private final NotificationMetricsHelper notificationMetricsHelper;
    private final GroupViewMetricsHelper groupViewMetricsHelper;

    /**
     * Injection must run first, because both metric helpers are built from the injected profiler.
     */
    public NotificationBroadcastReceiver() {
        PhotosApplication.getAppComponent().inject(this);
        notificationMetricsHelper = new NotificationMetricsHelper(profiler);
        groupViewMetricsHelper = new GroupViewMetricsHelper(profiler);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without extras there is nothing to identify the group, so the broadcast is ignored.
        if (intent != null && intent.getExtras() != null) {
            final Bundle bundle = intent.getExtras();
            final String groupId = bundle.getString("GROUP_ID");
            final String ownerId = bundle.getString("OWNER_ID");
            final String nodeId = bundle.getString("NODE_ID");
            final String notificationId = bundle.getString(NotificationMetricHelper.NOTIFICATION_ID_KEY);
            final String topic = bundle.getString("NOTIFICATION_TOPIC");
            // Any topic other than these two, including a missing one, leaves the topic null, and
            // the reply is then dropped.
            ReactionTopic reactionTopic = null;
            if("NODE_TOPIC".equals(topic)) {
                reactionTopic = new ReactionTopic.NodeTopic(groupId, ownerId, nodeId);
            } else if("GROUP_TOPIC".equals(topic)) {
                reactionTopic = new ReactionTopic.GroupTopic(groupId);
            }
            // Both the reply action and a known topic are required before any network work starts.
            if ("REPLY_ACTION".equals(intent.getAction()) && reactionTopic != null) {
                final CharSequence replyMessage = getReplyMessage(intent);
                // A reply with no RemoteInput result or no text under the reply key posts nothing
                // and records no metric.
                if (replyMessage != null) {
                    // The lambda needs an effectively final copy, since reactionTopic is
                    // reassigned above.
                    final ReactionTopic finalReactionTopic = reactionTopic;
                    // createGroupCommentSync blocks, so it runs on the io scheduler; onReceive
                    // returns before the post finishes.
                    Completable.fromRunnable(() -> {
                        // Success means only a non-null response object; its contents are not
                        // inspected.
                        boolean isReplySent = groupsReactionDao
                                .createGroupCommentSync(finalReactionTopic, replyMessage.toString())
                                .getResponse() != null;
                        if (isReplySent) {
                            dismissNotificationAndEmitMetrics(context, notificationId, intent);
                        } else {
                            notificationMetricsHelper.trackReplyFailed();
                        }
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            }
        }
    }

    /**
     * Get the reply message from intent result
     */
    private CharSequence getReplyMessage(Intent intent) {
        // Returns null when the intent carries no RemoteInput results.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getCharSequence("key_text_reply");
        }
        return null;
    }

    /**
     * Clear out the notification and emit associated metrics.
     */
    private void dismissNotificationAndEmitMetrics(Context context, String notificationId, Intent intent) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Cancels using the notification id as the tag and 0 as the numeric id, so this only
        // matches a notification posted with that tag and id.
        notificationManager.cancel(notificationId, 0);
        notificationMetricsHelper.trackComment(intent);
        // Records the reply as a comment reaction, taking the page name from the intent and
        // marking the source as the notification's inline reply.
        groupViewMetricsHelper.trackAddReaction(
                "comment",
                intent.getStringExtra("REPLY_METRIC_PAGE_NAME_KEY"),
                "NOTIFICATION_INLINE");
    }
}
