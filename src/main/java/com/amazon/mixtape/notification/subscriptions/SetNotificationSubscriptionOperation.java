/*
 * Changes one topic subscription for an account on the service and mirrors the returned
 * subscription into the content provider. The client is looked up once in the constructor. If no
 * notification config existed at that point, setSubscribed returns without doing anything. Both
 * branches build a request with the source id and topic id. The row is saved and the metric
 * recorded only after the service call returns, so an exception from the service skips both.
 */
package com.amazon.mixtape.notification.subscriptions;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.model.NotificationTopicSubscription;
import com.amazon.clouddrive.extended.model.SubscribeNotificationTopicRequest;
import com.amazon.clouddrive.extended.model.UnsubscribeNotificationTopicRequest;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.configuration.NotificationConfig;
import com.amazon.mixtape.notification.NotificationMetricHelper;

import java.util.Collections;

/**
 * Operation that subscribes to or unsubscribes from a notification topic and stores the result in
 * the content provider.
 */
public class SetNotificationSubscriptionOperation {
    public final AmazonCloudDriveExtended mClient;

    public final String mAuthority;
    public final String mAccountId;

    public SetNotificationSubscriptionOperation(String accountId, String authority) {
        NotificationConfig cfg = MixtapeConfig.getNotificationConfig();
        // Fixed at construction, so a config set later is not picked up by this instance.
        mClient = (cfg == null)?null:cfg.getAmazonCloudDriveExtendedClient(accountId);
        mAuthority = authority;
        mAccountId = accountId;
    }

    public void setSubscribed(String topicId, boolean subscribed) throws CloudDriveException, InterruptedException {
        if (mClient == null) {
            return;
        }

        NotificationTopicSubscription subscription;

        if (subscribed) {
            SubscribeNotificationTopicRequest request = new SubscribeNotificationTopicRequest();
            // Resolving the source id may itself call the service when the source info is not yet
            // cached.
            request.setSourceId(getSourceId());
            request.setNotificationTopicId(topicId);

            subscription = mClient.subscribeNotificationTopic(request).getNotificationTopicSubscription();
        } else {
            UnsubscribeNotificationTopicRequest request = new UnsubscribeNotificationTopicRequest();
            request.setSourceId(getSourceId());
            request.setNotificationTopicId(topicId);

            subscription = mClient.unsubscribeNotificationTopic(request).getNotificationTopicSubscription();
        }

        // Inserts just the returned subscription, without clearing the existing rows first.
        NotificationSubscriptionProviderHelper.saveSubscriptions(mAuthority, mAccountId, Collections.singletonList(subscription));

        // Records the requested state, not the subscribed flag in the service's response.
        NotificationMetricHelper.recordSubscriptionChange(topicId, subscribed);
    }

    /**
     * @return the registered device's source id, or null if no notification config is set
     */
    public final String getSourceId() throws InterruptedException, CloudDriveException {
        return SourceIdHelper.getSourceId(mAccountId);
    }
}
