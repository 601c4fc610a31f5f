/*
 * Reacts to account-removed and account-added broadcasts by tearing down or setting up the app's
 * account-bound state. onReceive injects dependencies once per instance, stores the context and
 * hands the work to a single-thread executor, so successive broadcasts to one instance run one at
 * a time in arrival order. On removal it clears local state first and then tells listeners. On
 * addition it tells listeners first and then sets up the account. Subclasses may replace the two
 * action methods, while the two notify methods are final and always run.
 */
package com.amazon.bueller.photos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.amazon.bueller.photos.cds.CDSSyncManager;
import com.amazon.bueller.photos.cds.ElizaMetadataSyncService;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.AccountChangeListeners;
import com.amazon.bueller.photos.preference.ScreenSaverSharedPreferences;
import com.amazon.bueller.photos.preference.SlideshowSharedPreferences;
import com.amazon.bueller.photos.preference.UserIdPreference;
import com.amazon.bueller.photos.screensaver.LastScreenSaverIndex;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.AccountDetails;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class PhotosAccountStateReceiver extends BroadcastReceiver {
    static final String TAG = PhotosAccountStateReceiver.class.getName();

    @Inject
    private DiskStore diskStore;

    @Inject
    private LastScreenSaverIndex lastScreenSaverIndex;

    @Inject
    private ElizaCMSClient cmsClient;

    /**
     * Flipped to true the first time onReceive injects, so later broadcasts to the same instance
     * reuse the already injected fields.
     */
    private AtomicBoolean injected;

    @Inject
    private SyncManager syncManager;

    @Inject
    private RestClient restClient;

    @Inject
    private AuthenticationManager authenticationManager;

    /**
     * A single worker thread, so deregistration and registration work submitted by onReceive never
     * overlaps and runs in submission order.
     */
    protected final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Overwritten by every onReceive and read later from the executor thread by the action, notify
     * and preference methods.
     */
    protected Context context;

    public PhotosAccountStateReceiver() {
        injected = new AtomicBoolean(false);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.context = context;
        // The lock together with compareAndSet lets only the first caller run the injector, even
        // if onReceive is entered concurrently.
        synchronized (this) {
            if (injected.compareAndSet(false, true)) {
                KindleFrameworkDependencyInjector.inject(this);
            }
        }
        // The account work runs off the broadcast thread, and onReceive returns right after
        // submitting it.
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                String action = intent.getAction();
                boolean isDeregisterIntent = "com.amazon.dcp.sso.action.account.removed".equals(action);
                boolean isRegisterIntent = "com.amazon.dcp.sso.action.account.added".equals(action);

                // Actions other than these two are ignored. On removal, state is reset before
                // listeners hear of it. On addition, listeners are told before account set-up
                // starts.
                if (isDeregisterIntent) {
                    executeActionsOnDeregistration();
                    notifyDeregistration();
                } else if (isRegisterIntent) {
                    notifyRegistration();
                    executeActionsOnRegistration();
                }
            }
        });
    }

    protected void executeActionsOnDeregistration() {
        GLogger.i(TAG, "Executing necessary tasks on de-registration");
        // Per-account preference groups are reset before changePreference clears the
        // shared-preference stores.
        final ScreenSaverSharedPreferences screenSaverPrefs = new ScreenSaverSharedPreferences(context);
        screenSaverPrefs.resetValues();

        final SlideshowSharedPreferences slideshowPrefs = new SlideshowSharedPreferences(context);
        slideshowPrefs.resetValues();

        final GalleryApplication galleryApplication = (GalleryApplication) context.getApplicationContext();
        galleryApplication.getWhisperConnectPreferences().resetValues();

        // Screen saver position restarts from index 0 for the next account.
        lastScreenSaverIndex.save(0);
        changePreference(context);

        // Network activity is halted before any stores or caches are cleared: the CMS client is
        // informed, the shared network executor is reset and sync is stopped.
        cmsClient.onAccountDeregistered();
        NetworkExecutor.getInstance().reset();
        syncManager.stopSync();
        // clear shared preferences, if any before disk store cache wipes off
        context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE)
                .edit().clear().apply();

        // Only when this feature is enabled: the stored user id is read and, if it is non-empty,
        // sent to ElizaMetadataSyncService with the CLEAR_ACCOUNT action. The stored id is reset
        // only after that service has been started.
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.CLEAR_MIXTAPE_ON_DEREG)) {
            final UserIdPreference userIdPrefs = new UserIdPreference(context);
            userIdPrefs.readValue();
            String userId = userIdPrefs.getUserId();
            if (!userId.isEmpty()) {
                Intent intent = new Intent(context, ElizaMetadataSyncService.class);
                intent.setAction("CLEAR_ACCOUNT");
                intent.putExtra("ACCOUNT_ID", userId);
                context.startService(intent);
                userIdPrefs.resetValues();
            }
        }

        // last thing that we do on de-register is ensure the local cache is completely wiped off.
        diskStore.wipeCache();
    }

    protected void executeActionsOnRegistration() {
        GLogger.i(TAG, "Executing necessary tasks on registration");
        // Uses resetWithInterrupt here, unlike the plain reset used on deregistration.
        NetworkExecutor.getInstance().resetWithInterrupt();
        final GalleryApplication galleryApplication = (GalleryApplication) context.getApplicationContext();
        galleryApplication.getWhisperConnectPreferences().resetValues();
        changePreference(context);

        cmsClient.onAccountRegistered();

        // Store the resolved account ID.
        final UserIdPreference userIdPrefs = new UserIdPreference(context);
        // The account id from the authentication manager is saved before the set-up request is
        // sent.
        userIdPrefs.setUserId(authenticationManager.getAccountId());

        // Schedule the background sync only after the account set-up succeeds.
        final Runnable syncTask = new Runnable() {
            @Override
            public final void run() {
                syncManager.scheduleBackgroundSync();
            }
        };
        NetworkExecutor networkExecutor = NetworkExecutor.getInstance();
        try {
            // setupAccount builds the request and executeBackground runs it off this thread, so
            // this method returns before the result arrives. The handler decides whether sync is
            // scheduled.
            networkExecutor.executeBackground(restClient.setupAccount(), new NetworkExecutor.ResultHandler<AccountDetails>() {
                @Override
                public final void onSuccess(AccountDetails result) {
                    GLogger.i(TAG, "Received account details: %s", result);
                    // Background sync is scheduled only on success. A TerminalException is just
                    // logged and schedules nothing.
                    if (syncTask != null) {
                        syncTask.run();
                    }
                }

                @Override
                public final void onFailure(TerminalException error) {
                    GLogger.wx(TAG, "TerminalException while setting up customer's account", error);
                }
            });
        } catch (InvalidParameterException e) {
            // The exception is only logged, and in that case no request runs and no sync is
            // scheduled.
            GLogger.ex(TAG, "Shouldn't happen since getEndpoint has no parameters", e);
        }
    }

    /**
     * Runs before executeActionsOnRegistration. Because it is final, subclasses that replace the
     * actions still reach every AccountChangeListener and still start sort-order metrics.
     */
    protected final void notifyRegistration() {
        GLogger.i(TAG, "notify registration called %s", getClass().getName());
        for (AccountChangeListener accountChangeListener : AccountChangeListeners.get()) {
            accountChangeListener.onAccountRegistered();
        }
        final GalleryApplication galleryApplication = (GalleryApplication) context.getApplicationContext();
        if (galleryApplication != null) {
            galleryApplication.startSortOrderMetrics();
        }
    }

    /**
     * Runs after the deregistration actions. It mirrors notifyRegistration and also calls the
     * deregistration hook when the injected sync manager is a CDSSyncManager.
     */
    protected final void notifyDeregistration() {
        GLogger.i(TAG, "notify de-registration called %s", getClass().getName());
        for (AccountChangeListener accountChangeListener : AccountChangeListeners.get()) {
            accountChangeListener.onAccountDeregistered();
        }
        final GalleryApplication galleryApplication = (GalleryApplication) context.getApplicationContext();
        if (galleryApplication != null) {
            galleryApplication.stopSortOrderMetrics();
        }
        if ((syncManager!= null) && (syncManager instanceof CDSSyncManager)) {
            ((CDSSyncManager)syncManager).onAccountDeregister();
        }
    }

    /**
     * Used by both flows: wipes galleryKindleSharedPrefs, the default shared preferences and
     * galleryBuellerSharedPrefs.
     */
    private static void changePreference(final Context context) {
        context.getSharedPreferences("galleryKindleSharedPrefs", Context.MODE_PRIVATE).edit().clear().apply();

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }
        // accountStateChanged is written by a separate edit queued after the clear on the same
        // store. That makes it the one value left in galleryBuellerSharedPrefs afterwards.
        context.getSharedPreferences("galleryBuellerSharedPrefs", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("galleryBuellerSharedPrefs", Context
                .MODE_PRIVATE).edit().putBoolean("accountStateChanged", true).apply();
    }
}
