/*
 * Narrows the general client factory so that callers receive the Mixtape client type for an
 * account id. ElizaCloudDriveServiceClientFactory implements it.
 */
package com.amazon.bueller.photos.cds;

import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.mixtape.service.MixtapeCloudDriveServiceClient;

/**
 * Factory to provide an instance of {@link MixtapeCloudDriveServiceClient}.
 */
public interface MixtapeCloudDriveServiceClientFactory
        extends
        CloudDriveServiceClientFactory {

    /**
     * Covariant return, letting callers use Mixtape-specific methods without a cast.
     */
    public MixtapeCloudDriveServiceClient getCloudDriveServiceClient(final String accountId);

}
