/*
 * Owns the weblab client for the signed-in account and answers treatment lookups for the rest of
 * the app. The client is created or retargeted in initializeWeblabClient, which runs on account
 * registration, on every getWeblab call, and on a background executor when a blocking lookup finds
 * no client. Creation needs a non-empty account id and a marketplace id, read from a seven-day
 * endpoints cache or fetched through the CDS client, and the session id is derived from the
 * account id. Until a client exists, lookups return null or the default treatment.
 */
package com.amazon.gallery.weblab;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.configuration.Endpoints;
import com.amazon.clouddrive.configuration.EndpointsCache;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.model.GetAccountEndpointRequest;
import com.amazon.clouddrive.utils.Optional;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.cds.SharedPreferenceEndpointsCache;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.weblab.mobile.IMobileWeblab;
import com.amazon.weblab.mobile.IMobileWeblabClient;
import com.amazon.weblab.mobile.IMobileWeblabTreatmentAndTriggerResult;
import com.amazon.weblab.mobile.MobileWeblabClientFactory;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabOS;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;
import com.amazon.weblab.mobile.settings.MobileWeblabServiceEndpoint;

import java.io.File;
import java.math.BigInteger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Handles Weblab treatment functionality for the application
 */

public class WeblabManager implements AccountChangeListener {
    public static final String TAG = "WeblabManager";

    /**
     * Fallback treatment returned when no client or treatment is available, and registered for
     * every MobileWeblabs constant so that unlaunched weblabs still resolve;
     * GetWeblabAndRecordTriggerProvider uses it as well.
     */
    static final String DEFAULT_TREATMENT = "Default_C";

    public final Context applicationContext;
    public final CloudDriveServiceClientManager cdsManager;
    public final MAPAccountManager mapAccountManager;
    public final ComponentProfiler componentProfiler;
    public final Logger logger;
    /**
     * Null until creation succeeds; isWeblabClientInitialized is just a null check on it, so it is
     * the only marker of readiness.
     */
    public IMobileWeblabClient weblabClient;
    /**
     * Account id the current client was created or last retargeted for, compared
     * case-insensitively in initializeWeblabClient to detect an account switch.
     */
    public String currentWeblabClientDirectedId = "";

    /**
     * Single background thread, so queued creation attempts run one after another instead of
     * competing for the initializeWeblabClient lock.
     */
    private final ExecutorService initExecutor = Executors.newSingleThreadExecutor();

    /**
     * Event names reported through the component profiler for client creation, retargeting and
     * marketplace lookup outcomes.
     */
    public enum MetricsEvent {
        WeblabClientCreationFailure,
        WeblabClientUpdated,
        WeblabClientMarketplaceUnknown,
        WeblabClientUpdateErrorMarketplaceUnknown,
        MarketplaceFetchingError,
        MarketplaceFetchingInterrupted,
    }

    /**
     * Each constant's name() is used verbatim as the weblab name, both when registering default
     * treatments and in helpers such as ShareStoryVideoWeblabHelper, so renaming a constant
     * changes which weblab is queried.
     */
    public enum MobileWeblabs {
        // Push Notifications Weblab
        AMAZON_PHOTOS_RICH_PUSH_NOTIFICATIONS_164834,
        // Prints Weblabs
        AMAZON_PRINTS_PHOTOS_ANDROID_CAROUSEL_CARD_LAUNCH_195010,
        // Growth Weblabs
        AMAZON_PHOTOS_GROWTH_TABLET_ONBOARDING_V2_197398,
        AMAZON_PHOTOS_PRINTS_STORY_DEEPLINK_ANDROID_205801,
        // MFA Weblabs
        AMAZON_PHOTOS_AOSP_CORE_MFA_WARNING_BANNER_208174,
        AMAZON_PHOTOS_FOS_DEVICE_MFA_WARNING_BANNER_218097,
        AMAZON_PHOTOS_AOSP_CORE_MFA_REDIRECTION_228973,
        AMAZON_PHOTOS_FOS_DEVICE_MFA_REDIRECTION_228974,
        AMAZON_PHOTOS_GROWTH_TABLET_GETTING_STARTED_NOTIFICATIONS_211159,
        //Prints Weblabs
        AMAZON_PRINTS_MOBILE_STORY_VIEW_EXPERIMENT_226582,
        // Alexa Weblabs
        AMAZON_PHOTOS_FIRE_TABLET_ALEXA_GROUPS_226400,
        //Mobile Visual Digest
        AMAZON_PHOTOS_ANDROID_VISUAL_DIGEST_221515,
        // Growth
        AMAZON_PRINTS_MOBILE_UPSELL_227153,
        AMAZON_PHOTOS_FOS_CORE_ONBOARDING_UPSELL_PAGE_226838,
        AMAZON_PRINTS_NONFLAT_PHOTOBOOK_232893,
        AMAZON_PHOTOS_PRINT_STORY_BOOK_CREATION_234277,
        AMAZON_PRINTS_UPSELL_CART_SCENE_241312,
        AMAZON_PHOTOS_AOSP_GROWTH_LAUNCH_MODAL_241453,
        //Uploader Weblabs for AOSP
        AMAZON_PHOTOS_ANDROID_UPLOADS_CLEANER_245592,
        AMAZON_PHOTOS_ANDROID_UPLOADS_REQUEST_FETCH_EXCEPTION_245765,
        //RN Infrastructure
        AMAZON_PHOTOS_REACT_NATIVE_GAMMA_ENVIRONMENT_ANDROID_238401,
        // FOS discovery integration
        AMAZON_PHOTOS_FOS_DISCOVERY_INTEGRATION_249043,

        // Remove story experiment
        AMZN_PHOTOS_REMOVE_STORY_251971,

        // Default Error handler
        AMAZON_PHOTOS_REACT_NATIVE_ERROR_HANDLER_248654,

        // FireOS tablet upsell
        AMAZON_PHOTOS_FOS_TABLET_LAUNCHER_UPSELL_TAKEOVER_259232,
        AMAZON_PHOTOS_FOS_TABLET_OVER_QUOTA_BANNER_UPSELL_275025,

        // Photo contest experiment
        AMAZON_PHOTOS_PHOTO_CONTEST_263456,
        AMAZON_PHOTOS_PHOTO_CONTEST_CAROUSEL_276102,
        AMAZON_PHOTOS_PHOTO_CONTEST_TAKEOVER_276112,

        //This Day Weblab
        AMZN_PHOTOS_THIS_DAY_COLLAGE_SPV_AOSP_267925,

        //Uploader Weblabs for FOS
        AMAZON_PHOTOS_FOS_UPLOADER_INTEGRATION_272686,

        // Share Story Videos
        AMAZON_PHOTOS_SHARING_AOSP_DOWNLOAD_STORY_VIDEOS_271499,

        // Upload cell after FTUE
        AMAZON_PHOTOS_FTUE_CELL_UPLOADS_ENABLED_AOSP_278397,

        //This Day Opt In
        AMZN_PHOTOS_THISDAY_ADOPTION_AOSP_318613,
        AMZN_PHOTOS_THISDAY_ADOPTION_SCREEN_DISPLAY_AOSP_320493,

        // Android Subscription Removal
        AMAZON_PHOTOS_AOSP_SUBSCRIPTIONS_REMOVAL_406268,

        // Foreground Service Crash Fix
        AMAZON_PHOTOS_AOSP_FOREGROUND_SERVICE_CRASH_FIX_409459,

        // Fire TV voice handlers
        ZORDON_SERVICE_FIRE_TV_VOICE_SHOULD_USE_MM_HANDLERS_576420,

        // Fire TV Amazon Minerva
        AMAZON_PHOTOS_FIRE_TV_MINERVA_MIGRATION_631476,

        // Fire TV DCM deprecation
        AMAZON_PHOTOS_FIRE_TV_DCM_DEPRECATION_631501,

        // Web Biometrics
        AMAZON_PHOTOS_WEB_BIOMETRIC_TOGGLE_662171,

        // Fire TV Biometrics
        AMAZON_PHOTOS_FIRE_TV_BIOMETRICS_P3_HANDLING_729798,

        // Fire TV disabled setting upload gating
        AMAZON_PHOTOS_FIRE_TV_DISABLED_SETTING_UPLOAD_GATING_737761
    }

    /**
     * Only stores dependencies; no client is created until an account registers or a lookup runs.
     */
    public WeblabManager(Context applicationContext,
                         Profiler profiler,
                         Logger logger,
                         CloudDriveServiceClientManager cdsManager) {

        this.applicationContext = applicationContext;
        this.mapAccountManager = new MAPAccountManager(applicationContext);
        this.componentProfiler = new ComponentProfiler(profiler, WeblabManager.class);
        this.logger = logger;
        this.cdsManager = cdsManager;
    }

    @Override
    public void onAccountRegistered() {
        // Builds where BuildFlavors.isFireTv() is true skip creation on registration; they still
        // get a client lazily through getWeblab or the blocking lookup.
        if (!BuildFlavors.isFireTv()) {
            initializeWeblabClient();
        }
    }

    @Override
    public void onAccountDeregistered() {
        // do nothing
    }


    public IMobileWeblabTreatmentAndTriggerResult getWeblabAndRecordTrigger(final String weblabName,
                                                                          final boolean forceUpdate) throws IllegalArgumentException,
            IllegalStateException {
        IMobileWeblab weblab = getWeblab(weblabName, forceUpdate);

        // A null weblab covers both a missing client and an unknown name; callers such as the
        // trigger provider turn it into an error.
        if (weblab == null) {
            return null;
        }

        return weblab.getTreatmentAndRecordTrigger();
    }

    public boolean isWeblabClientInitialized() {
        return weblabClient != null;
    }

    /**
     * Returns the treatment attached to the given weblab.
     *
     * Note, this is a synchronous call. Returns the default treatment if the client is not yet initialized
     * or the treatment could not be read.
     *
     * @param weblabName Weblab Name
     * @return String Treatment
     */
    public String getSynchronousWeblabAndRecordTriggerTreatment(String weblabName) {
        // While there is no client, each call queues one more creation attempt; attempts that run
        // after a success find the client and only recheck the account id.
        if (!isWeblabClientInitialized()) {
            logger.i(TAG, "Weblab client not yet initialized, returning default treatment for: " + weblabName);
            // Creation runs on a background thread so this call does not block. Callers get
            // the default treatment until it completes.
            initExecutor.submit(this::initializeWeblabClient);
            return DEFAULT_TREATMENT;
        }

        String treatmentReceived;
        try {
            // Any failure in this chain, including a null weblab or result, lands in the catch and
            // yields the default treatment rather than an exception; this path never triggers
            // creation or an update.
            treatmentReceived = weblabClient.getWeblab(weblabName).getTreatmentAndRecordTrigger().getTreatment();
            logger.i(TAG, weblabName + " Treatment received is: " + treatmentReceived);
        } catch (Exception e) {
            logger.e(TAG, "Error getting weblab treatment for: " + weblabName, e);
            treatmentReceived = DEFAULT_TREATMENT;
        }

        return treatmentReceived;
    }

    public IMobileWeblab getWeblab(final String weblabName, final boolean forceUpdate)
            throws IllegalArgumentException, IllegalStateException {
        // Runs creation synchronously on the caller's thread, so the first call for an account may
        // block on the marketplace fetch, and the synchronized method makes concurrent callers
        // wait for each other.
        initializeWeblabClient();

        if (!isWeblabClientInitialized()) {
            return null;
        }

        // A forced update blocks on the client's update call; without force the client's current
        // treatments are used.
        updateWeblabs(forceUpdate);

        IMobileWeblab weblab = weblabClient.getWeblab(weblabName);
        logger.d(TAG, "getWeblab: " + weblabName + " returned: " +
                (weblab != null ? weblab.getTreatmentAssignment() : "No weblab found"));
        return weblab;
    }

    /**
     * Builds a provider bound to this manager; nothing is looked up until the provider is used.
     */
    public GetWeblabAndRecordTriggerProvider getWeblabAndRecordTriggerProvider(String weblabName,
                                                                                ComponentProfiler componentProfiler,
                                                                                boolean forceUpdate) {
        return new GetWeblabAndRecordTriggerProvider(this, weblabName, componentProfiler,  forceUpdate);
    }

    /**
     * Fetch marketplace synchronously and create/update the weblab client with updated session and marketplace.
     */
    public synchronized void initializeWeblabClient() {
        // The whole method is synchronized, so creation, retargeting and the marketplace fetch
        // they may wait on run for one caller at a time.
        String accountId = mapAccountManager.getAccount();

        // Without a signed-in account nothing is created or changed, and any existing client keeps
        // its old account.
        if (TextUtils.isEmpty(accountId)) {
            logger.w(TAG, "getAccount returned empty, not creating weblab client.");
            return;
        }

        // Avoid creating multiple weblab clients at the same time
        if (isWeblabClientInitialized()) {
            // Retargets only when the factory still registers a client under the first identifier
            // string given in createMobileWeblabClientAttributes and the account differs; the same
            // account in any letter case leaves the client untouched.
            if (MobileWeblabClientFactory.getClients().containsKey("AmazonPhotos")
                    && !currentWeblabClientDirectedId.equalsIgnoreCase(accountId)) {
                Optional<String> marketplaceOptional = getMarketplaceId(accountId);
                if (!marketplaceOptional.isPresent()) {
                    componentProfiler.trackEvent(MetricsEvent.WeblabClientUpdateErrorMarketplaceUnknown);
                    logger.w(TAG, "Failed to update Weblab client, marketplace unknown");
                    return;
                }
                logger.d(TAG, "New id detected, updating Weblab client.");
                // Directed id, session and marketplace all switch to the new account before
                // updateAsync refreshes treatments in the background. The stored id is recorded
                // only after that, so a missing marketplace leaves it unchanged and the switch is
                // retried on the next call.
                weblabClient.setDirectedId(accountId);
                weblabClient.setSessionAndMarketplaceId(generateSessionId(accountId), marketplaceOptional.get());
                weblabClient.updateAsync();
                currentWeblabClientDirectedId = accountId;
                componentProfiler.trackEvent(MetricsEvent.WeblabClientUpdated);
            }
        } else {
            // No marketplace means no client: the field stays null and a later call retries.
            Optional<String> marketplaceOptional = getMarketplaceId(accountId);
            if (!marketplaceOptional.isPresent()) {
                componentProfiler.trackEvent(MetricsEvent.WeblabClientMarketplaceUnknown);
                logger.w(TAG, "Failed to create Weblab client, marketplace unknown");
                return;
            }
            logger.d(TAG, "Creating new MobileWeblabClient...");
            try {
                // On IllegalArgumentException the client stays null and the next call tries again;
                // any other exception propagates out of this method.
                weblabClient = MobileWeblabClientFactory.createMobileWeblabClient(
                        createMobileWeblabClientAttributes(), createMobileWeblabRuntimeConfiguration(),
                        generateSessionId(accountId),
                        marketplaceOptional.get(), accountId, applicationContext);
                currentWeblabClientDirectedId = accountId;
            } catch (IllegalArgumentException e) {
                logger.e(TAG, "Unable to create MobileWeblabClient", e);
                componentProfiler.trackEvent(MetricsEvent.WeblabClientCreationFailure);
            }
        }
    }

    /**
     * Synchronously returns marketplaceId from cache (if not expired), or fetch from CDS (7 days expiry).
     * @return marketplaceId.
     */
    public final Optional<String> getMarketplaceId(String accountId) {
        // The cache is keyed by this account id with a seven-day expiry.
        EndpointsCache endpointsCache = new SharedPreferenceEndpointsCache(applicationContext,
                accountId, 7, TimeUnit.DAYS);

        Endpoints endpoints = endpointsCache.getEndpoints();
        // A fetch happens when nothing is cached, the cached endpoints lack a marketplace, or the
        // entry has expired; only then is the network used.
        if (endpoints == null || !endpoints.getMarketplace().isPresent() || endpointsCache.cacheHasExpired()) {
            try {
                logger.d(TAG, "Fetching marketplace id from CDS.");

                // The signup marketplace is wrapped with fromNullable, so a response without one
                // returns absent, the same as a failed fetch.
                return Optional.fromNullable(cdsManager
                        .getForegroundCdsClient()
                        .getAccountEndpoint(new GetAccountEndpointRequest())
                        .getMarketplaceAtSignup());
            } catch (final CloudDriveException e) {
                componentProfiler.trackErrorEvent(MetricsEvent.MarketplaceFetchingError, e);
                logger.e(TAG, "Failed to get marketplace from Cds", e);
            } catch (final InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared, so code
                // further up the thread can still see it.
                Thread.currentThread().interrupt();
                componentProfiler.trackEvent(MetricsEvent.MarketplaceFetchingInterrupted);
                logger.e(TAG, "Marketplace fetching interrupted.", e);
            }
            return Optional.absent();
        } else {
            logger.d(TAG, "Returned cached marketplace id.");
            // Reads the endpoints again instead of reusing the earlier instance; the marketplace
            // was already checked to be present above.
            return endpointsCache.getEndpoints().getMarketplace();
        }
    }

    public final void updateWeblabs(final boolean forceUpdate) {
        if (!isWeblabClientInitialized()) {
            return;
        }

        // Without force this does nothing, leaving refreshes to the client itself, such as the
        // update at init set in the runtime configuration.
        if (forceUpdate) {
            try {
                weblabClient.update();
            } catch (MobileWeblabException e) {
                // Update failures are only logged, so callers continue with the client's previous
                // treatments.
                logger.e(TAG, "Error calling update on weblab client", e);
            }
        }
    }

    public final MobileWeblabRuntimeConfiguration createMobileWeblabRuntimeConfiguration() {
        // getDir creates the private weblab directory if it does not exist, and its absolute path
        // is handed to the runtime configuration.
        final File filesDir = applicationContext.getDir("weblab", Context.MODE_PRIVATE);
        final MobileWeblabRuntimeConfiguration runtimeConfig = new MobileWeblabRuntimeConfiguration(filesDir.getAbsolutePath());
        runtimeConfig.setEndpoint(MobileWeblabServiceEndpoint.PROD);
        runtimeConfig.setUpdateAtInitEnabled(true);
        return runtimeConfig;
    }

    public final MobileWeblabClientAttributes createMobileWeblabClientAttributes() {
        // The first identifier string is also the key checked in
        // MobileWeblabClientFactory.getClients() during retargeting. The app version comes from
        // the application component, and the OS is ANDROID on AOSP builds and FIRE_OS otherwise.
        // The OS version is the SDK level as text, for example "33".
        final MobileWeblabClientAttributes clientAttributes = new MobileWeblabClientAttributes(
                "AmazonPhotos",
                "AmazonPhotosAndroid",
                PhotosApplication.getAppComponent().getAppVersionCode(),
                BuildFlavors.isAosp() ? MobileWeblabOS.ANDROID : MobileWeblabOS.FIRE_OS,
                Integer.toString(Build.VERSION.SDK_INT));

        // Setup default treatments.  Provides a fallback for weblabs that have not been launched and so do not
        // yet exist in the weblab service.
        for (MobileWeblabs weblab : MobileWeblabs.values()) {
            // Adding a constant to MobileWeblabs is enough to register it here with the default
            // treatment.
            clientAttributes.addWeblab(weblab.name(), DEFAULT_TREATMENT);
        }

        return clientAttributes;
    }

    /**
     * Weblab client requires SessionID of the format 123-1234567-1234567. This method generates that from the
     * given directedId.
     *
     * This is not a guaranteed way to generate a unique identifier. It will work some/most of the time.
     */
    public final String generateSessionId(final String uniqueId) {
        if (uniqueId == null) {
            logger.e(TAG, "Null input while generating the unique sessionID, using a default one.");
            return "123-1234567-1234567";
        }
        try {
            // Dots are stripped so the rest can be parsed as base 36; any other character outside
            // 0-9 and letters, or an empty result, throws and falls back to the fixed session id.
            String uniqueIdNoDots = uniqueId.replaceAll("\\.", "");
            String allNum = new BigInteger(uniqueIdNoDots, 36).toString(10);
            // Keeps at most the last 17 decimal digits; shorter numbers are left-padded with zeros
            // in the next step.
            allNum = allNum.substring(Math.max(0, allNum.length() - 17));
            StringBuilder sb = new StringBuilder("00000000000000000");
            sb.replace(Math.max(0, sb.length() - allNum.length()), sb.length(), allNum);
            // Example: input "z" parses to 35 and pads to 00000000000000035, and the inserts at 3
            // and 11 give 000-0000000-0000035, exactly 19 characters.
            sb.insert(3, '-');
            sb.insert(11, '-');
            // After the two inserts the builder is always 19 characters long, so this substring
            // returns it whole.
            return sb.substring(0,19);
        } catch (Exception ex) {
            logger.e(TAG, "Error while generating the unique sessionID, using a default one.");
            return "123-1234567-1234567";
        }
    }
}
