/*
 * Returns the source id for an account. It reads the per-account SourceInfoExtendedCache first
 * and, on a miss, calls setupSourceExtended on the service and caches the result. Returns null
 * when no notification config is set.
 */
package com.amazon.mixtape.notification.subscriptions;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.configuration.SourceInfoExtendedCache;
import com.amazon.clouddrive.extended.model.SourceInfoExtendedResponse;
import com.amazon.clouddrive.internal.BasicSourceInfo;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.configuration.NotificationConfig;

/**
 * Exposes operations to query for or load the SourceId of a registered device.
 */
public class SourceIdHelper {

    public static String getSourceId(final String accountId) throws InterruptedException, CloudDriveException {
        NotificationConfig notificationConfig = MixtapeConfig.getNotificationConfig();

        if (notificationConfig == null) {
            return null;
        }

        final AmazonCloudDriveExtended client = notificationConfig.getAmazonCloudDriveExtendedClient(accountId);

        final SourceInfoExtendedCache sourceInfoExtendedCache = notificationConfig.getSourceInfoExtendedCache(accountId);

        // On a cache hit the stored source id is returned with no service call.
        if (sourceInfoExtendedCache.isSourceInfoCached()) {
            return sourceInfoExtendedCache.getSourceInfo().getSourceId();
        } else {
            final SourceInfoExtendedResponse sourceInfoExtendedResponse = client.setupSourceExtended(sourceInfoExtendedCache.getSetupSourceRequest());
            final BasicSourceInfo sourceInfo = new BasicSourceInfo(sourceInfoExtendedResponse);
            // Caching before returning means the next call for this account takes the cached
            // branch.
            sourceInfoExtendedCache.cacheSourceInfo(sourceInfo);

            return sourceInfo.getSourceId();
        }
    }
}
