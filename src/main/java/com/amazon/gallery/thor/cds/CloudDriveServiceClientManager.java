package com.amazon.gallery.thor.cds;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.configuration.AccountConfiguration;
import com.amazon.clouddrive.configuration.ClientConfiguration;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.mixtape.persist.MixtapePersistClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Hands out the cloud drive clients of the signed-in account: one for work the user waits on
 * (foreground) and one for sync and upload work (background), kept per account until the account
 * changes or {@link #reset()} is called (for example when the service endpoints are reconfigured).
 */
public class CloudDriveServiceClientManager implements AccountChangeListener {

    private final CloudDriveServiceClientFactory cloudDriveServiceClientFactory;
    private final AuthenticationManager authenticationManager;
    private final Map<String, AmazonCloudDriveExtendedClient> backgroundClients = new HashMap<>();
    private AmazonCloudDriveExtendedClient foregroundClient;
    private String foregroundAccountId;

    public CloudDriveServiceClientManager(final CloudDriveServiceClientFactory cloudDriveServiceClientFactory,
                                          final AuthenticationManager authenticationManager) {
        this.cloudDriveServiceClientFactory = cloudDriveServiceClientFactory;
        this.authenticationManager = authenticationManager;
    }

    public synchronized AmazonCloudDriveExtendedClient getForegroundCdsClient() {
        final String accountId = getAccountId();
        if (foregroundClient == null || !accountId.equals(foregroundAccountId)) {
            foregroundClient = new AmazonCloudDriveExtendedClient(getAccountConfiguration(accountId),
                    new ClientConfiguration.Builder().build(), getContext());
            foregroundAccountId = accountId;
        }
        return foregroundClient;
    }

    public AmazonCloudDriveExtendedClient getBackgroundCdsClient() {
        return getBackgroundCdsClient(getAccountId());
    }

    public synchronized AmazonCloudDriveExtendedClient getBackgroundCdsClient(final String accountId) {
        AmazonCloudDriveExtendedClient client = backgroundClients.get(accountId);
        if (client == null) {
            client = newPersistClient(accountId, new ClientConfiguration.Builder().build());
            backgroundClients.put(accountId, client);
        }
        return client;
    }

    /**
     * A new background client of the signed-in account with the given configuration; it is not
     * kept.
     */
    public MixtapePersistClient newBackgroundCdsClient(final ClientConfiguration clientConfiguration) {
        return newPersistClient(getAccountId(), clientConfiguration);
    }

    /**
     * The metadata service client of the given account, which the metadata sync reads the
     * account's changes with.
     */
    public CloudDriveServiceClient getCloudDriveServiceClient(final String accountId) {
        return cloudDriveServiceClientFactory.getCloudDriveServiceClient(accountId);
    }

    /**
     * Drops the clients, so the next request builds them anew.
     */
    public synchronized void reset() {
        foregroundClient = null;
        foregroundAccountId = null;
        backgroundClients.clear();
    }

    @Override
    public void onAccountRegistered() {
        reset();
    }

    @Override
    public void onAccountDeregistered() {
        reset();
    }

    private MixtapePersistClient newPersistClient(final String accountId, final ClientConfiguration clientConfiguration) {
        final Context context = getContext();
        return new MixtapePersistClient(getAccountConfiguration(accountId), clientConfiguration, context, accountId,
                context.getString(R.string.mixtape_sync_authority));
    }

    private AccountConfiguration getAccountConfiguration(final String accountId) {
        return new AccountConfiguration(new SharedPreferenceEndpointsCache(getContext(), accountId, 7L, TimeUnit.DAYS),
                accountId);
    }

    private String getAccountId() {
        final String accountId = authenticationManager.getAccountId();
        if (accountId == null) {
            throw new IllegalStateException("No account is signed in");
        }
        return accountId;
    }

    private static Context getContext() {
        return PhotosApplication.getAppComponent().getAppContext();
    }
}
