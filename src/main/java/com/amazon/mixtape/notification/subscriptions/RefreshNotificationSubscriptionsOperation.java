package com.amazon.mixtape.notification.subscriptions;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.model.ListNotificationTopicSubscriptionsRequest;
import com.amazon.clouddrive.extended.model.NotificationTopicSubscription;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.configuration.NotificationConfig;
import com.amazon.mixtape.notification.PushInfoCache;

import java.util.List;

/**
 * Operation to refresh the notification subscriptions from service into the content provider. Call
 * {@link #refresh()} to perform the operation.
 */
public class RefreshNotificationSubscriptionsOperation {
    public final AmazonCloudDriveExtended mClient;

    public final String mAuthority;
    public final String mAccountId;

    public RefreshNotificationSubscriptionsOperation(String accountId, String authority) {
        NotificationConfig cfg = MixtapeConfig.getNotificationConfig();
        mClient = (cfg == null)?null:cfg.getAmazonCloudDriveExtendedClient(accountId);
        mAuthority = authority;
        mAccountId = accountId;
    }

    /**
     * Performs the refresh operation to synchronously retrieve all notification subscriptions from
     * the service and replace the stored ones in the content provider
     *
     * @throws CloudDriveException a service exception during the operation.
     */
    public void refresh() throws CloudDriveException, InterruptedException {
        // Without a config at construction time the refresh is a silent no-op.
        if (mClient == null) {
            return;
        }

        ListNotificationTopicSubscriptionsRequest request = new ListNotificationTopicSubscriptionsRequest();
        request.setSourceId(SourceIdHelper.getSourceId(mAccountId));
        request.setLocale(PushInfoCache.getDeviceLanguage());

        // The service call happens before the local delete, so a service failure leaves the old
        // rows intact.
        List<NotificationTopicSubscription> subscriptions = mClient.listNotificationTopicSubscriptions(request)
                .getNotificationTopicSubscriptions();

        // Clear-then-insert is not atomic; a reader may briefly see no subscriptions.
        NotificationSubscriptionProviderHelper.clearSubscriptions(mAuthority, mAccountId);
        NotificationSubscriptionProviderHelper.saveSubscriptions(mAuthority, mAccountId, subscriptions);
    }
}
