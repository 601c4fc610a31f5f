/*
 * Reads the account's feature states and disabled reasons from the account preferences, and
 * refreshes them from the service. Reads turn the stored text into enum constants: a missing or
 * unknown state becomes HIDDEN, and a missing reason becomes null. A refresh queues one task on
 * the executor. That task blocks on the GetOnboarding request, passes the response to
 * OnboardingResponseProcessor (which writes the same preferences the getters read), publishes an
 * OnboardingAccountSetupEvent, and finally runs the caller's callback. The account preferences are
 * the only state the getters and the refresh share.
 */
package com.amazon.gallery.thor.app.authentication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.OnboardingAccountSetupEvent;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapSharedPrefCookieUtils;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingOperation;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingResponse;
import com.amazon.gallery.framework.network.bff.operations.OnboardingResponseProcessor;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.weblab.WeblabManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Holds the account's feature states. They are stored in the account preferences ("accountpref")
 * under each feature's name, as written by {@link OnboardingResponseProcessor} from the
 * GetOnboarding response (and by the debug screen); a feature never stored reads as HIDDEN.
 */
public class AccountStateManager {

    /**
     * Log tag for the debug line in processIncomingIntent and the error line in the background
     * task.
     */
    private static final String TAG = AccountStateManager.class.getName();

    private final AuthenticationManager authenticationManager;
    private final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    private final Profiler profiler;
    /**
     * Read by both getters. The refresh passes it to OnboardingResponseProcessor, so a getter
     * called after a successful refresh sees the new values.
     */
    private final SharedPreferences accountPreferences;
    private final BffClient bffClient;
    private final MetricsFactory metricsFactory;
    private final GalleryDeviceContextManager galleryDeviceContextManager;
    private final WeblabManager weblabManager;
    /**
     * Runs each refresh off the caller's thread. This matters because the task blocks until the
     * service answers.
     */
    private final ExecutorService singleThreadedExecutor;
    private final MapSharedPrefCookieUtils mapSharedPrefCookieUtils;
    private final AggregationMetadataStoreProvider aggregationMetadataStoreProvider;
    private final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider;
    private final LocationMetadataStoreProvider locationMetadataStoreProvider;
    private final AospPreferences aospPreferences;
    private final Executor threadPoolExecutor;
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Carries the OnboardingAccountSetupEvent, which is published only after a response has been
     * processed.
     */
    private final GlobalBusHelper globalBusHelper;
    private final Logger logger;

    /**
     * Keeps each collaborator as given. Nothing is read or fetched until a method is called.
     */
    public AccountStateManager(AuthenticationManager authenticationManager,
                               CloudDriveServiceClientManager cloudDriveServiceClientManager,
                               Profiler profiler,
                               SharedPreferences accountPreferences,
                               BffClient bffClient,
                               MetricsFactory metricsFactory,
                               GalleryDeviceContextManager galleryDeviceContextManager,
                               WeblabManager weblabManager,
                               ExecutorService singleThreadedExecutor,
                               MapSharedPrefCookieUtils mapSharedPrefCookieUtils,
                               AggregationMetadataStoreProvider aggregationMetadataStoreProvider,
                               HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                               LocationMetadataStoreProvider locationMetadataStoreProvider,
                               AospPreferences aospPreferences,
                               Executor threadPoolExecutor,
                               LocalBroadcastManager localBroadcastManager,
                               GlobalBusHelper globalBusHelper,
                               Logger logger) {
        this.authenticationManager = authenticationManager;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.profiler = profiler;
        this.accountPreferences = accountPreferences;
        this.bffClient = bffClient;
        this.metricsFactory = metricsFactory;
        this.galleryDeviceContextManager = galleryDeviceContextManager;
        this.weblabManager = weblabManager;
        this.singleThreadedExecutor = singleThreadedExecutor;
        this.mapSharedPrefCookieUtils = mapSharedPrefCookieUtils;
        this.aggregationMetadataStoreProvider = aggregationMetadataStoreProvider;
        this.heroImageMetadataStoreProvider = heroImageMetadataStoreProvider;
        this.locationMetadataStoreProvider = locationMetadataStoreProvider;
        this.aospPreferences = aospPreferences;
        this.threadPoolExecutor = threadPoolExecutor;
        this.localBroadcastManager = localBroadcastManager;
        this.globalBusHelper = globalBusHelper;
        this.logger = logger;
    }

    public AccountFeatureState getAccountFeature(final AccountFeatures feature) {
        // A null default tells an absent key apart from any stored text.
        final String stored = accountPreferences.getString(feature.name(), null);
        if (stored != null) {
            // Scans every constant and matches its name ignoring case, so stored "hidden" and
            // "HIDDEN" both give HIDDEN.
            for (final AccountFeatureState state : AccountFeatureState.values()) {
                if (state.name().equalsIgnoreCase(stored)) {
                    return state;
                }
            }
        }
        // Reached both when the key was never written and when the stored text names no constant,
        // so unknown values read as HIDDEN.
        return AccountFeatureState.HIDDEN;
    }

    public boolean isFeatureInGivenState(final AccountFeatures feature, final AccountFeatureState state) {
        // Enum constants are compared by identity. A feature with nothing stored is therefore in
        // the given state only when that state is HIDDEN.
        return getAccountFeature(feature) == state;
    }

    /**
     * The reason the service gave for a disabled feature, or null when it gave none.
     */
    public AccountFeatureDisabledReason getAccountFeatureDisabledReason(final AccountFeatures feature) {
        // The key comes from the processor that writes the reason, so the read and the write
        // always use the same key.
        final String stored = accountPreferences.getString(
                OnboardingResponseProcessor.getFeatureDisabledReasonPrefKey(feature), null);
        if (stored == null) {
            return null;
        }
        // Tries an exact, case-sensitive match on the constant names first.
        for (final AccountFeatureDisabledReason reason : AccountFeatureDisabledReason.values()) {
            if (reason.name().equals(stored)) {
                return reason;
            }
        }
        // If no constant name matches, the stored text is handed to fromValue, and its result is
        // returned as is.
        return AccountFeatureDisabledReason.fromValue(stored);
    }

    /**
     * Fetches the account's features from the service on the single-threaded executor and stores
     * them in the account preferences.
     */
    public void updateAccountFeatures(final Context context) {
        // A null callback means nothing runs after the refresh.
        updateAccountFeatures(context, null);
    }

    /**
     * An incoming account intent (such as the photos app being enabled or disabled) changes what
     * the service reports for the account, so the features are fetched again; the chain callback
     * runs once that is done, whether or not the fetch worked.
     */
    public void processIncomingIntent(final Context context, final Intent intent, final Runnable chainFinishCallback) {
        // A null intent is logged as null instead of throwing. The intent is only logged, so every
        // intent triggers the same full refresh.
        logger.d(TAG, "Processing incoming intent " + (intent == null ? null : intent.getAction()));
        // The callback is passed through, so the job that called this finishes only when the
        // background task ends.
        updateAccountFeatures(context, chainFinishCallback);
    }

    private void updateAccountFeatures(final Context context, final Runnable finishCallback) {
        // Uses the application context for the background task so that no Activity or Service is
        // kept by it. If getApplicationContext returns null, the given context is used instead.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Returns at once; the fetch and the callback run later on the executor.
        singleThreadedExecutor.execute(() -> {
            try {
                final GetOnboardingResponse response =
                        new GetOnboardingOperation(appContext, bffClient).get().blockingFirst();
                // Writes the states that getAccountFeature and getAccountFeatureDisabledReason
                // read afterwards.
                OnboardingResponseProcessor.processResponse(appContext, accountPreferences, response);
                // as after the launcher's onboarding check: listeners read the stored account setup
                globalBusHelper.publish(new OnboardingAccountSetupEvent());
            } catch (RuntimeException e) {
                // When the fetch throws, processResponse is skipped and no event is published.
                // Whatever was stored before stays readable.
                logger.e(TAG, "Unable to update account features", e);
            } finally {
                // This runs in finally, so a job waiting on the callback is told it is finished
                // after both success and failure.
                if (finishCallback != null) {
                    finishCallback.run();
                }
            }
        });
    }
}
