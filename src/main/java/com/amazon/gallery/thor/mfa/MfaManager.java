/*
 * Tracks where the user is in the MFA flow for their subscription and broadcasts each status
 * change to one registered listener. updateStatus is the entry point. It rebroadcasts a known
 * status, moves a confirmed payment on to MfaFlowCompleted, or, when no configuration is cached,
 * starts a single background fetch guarded by runningFlag and lockRunning. The fetch reads the
 * first subscription returned by getSubscriptions and builds an MfaConfiguration with a stage, a
 * charge and dates from it. It hands that to an observer that stores it and sets the status.
 * Status changes also produce profiler metrics, but only while a listener is attached.
 */
package com.amazon.gallery.thor.mfa;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.CloudDriveSubscription;
import com.amazon.clouddrive.extended.model.GetSubscriptionsRequest;
import com.amazon.clouddrive.extended.model.GetSubscriptionsResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.amazon.identity.Marketplace;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class MfaManager {

    public static final String TAG = "MfaManager";

    /**
     * Read and written only under lockRunning, so updateStatus starts at most one fetch at a time.
     * The observer's onError or onComplete, through resetRunningFlag, sets it back to IDLE.
     */
    public RunningFlag runningFlag = RunningFlag.IDLE;
    public final Object lockRunning = new Object();

    public final MfaWeblabHelper mfaWeblabHelper;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final MfaPreferences preferences;
    public final ComponentProfiler profiler;
    public final MfaSubscriptionHelper mfaSubscriptionHelper;

    /**
     * Holds a single listener, so setting a new one replaces the old one. While it is null,
     * setMfaStatus still stores the status but sends no callback and tracks no metric.
     */
    public BroadcastListener statusValueChangeListener = null;

    /**
     * Starts as Initialized. It is written by setMfaStatus and also directly by
     * fetchMfaConfiguration, which skips the listener.
     */
    public MfaStatus mfaStatus;
    /**
     * Null until a fetch finds a subscription, and null again after resetMfaState, which makes the
     * next updateStatus fetch again.
     */
    public MfaConfiguration mfaConfiguration;

    /**
     * Becomes true once a confirmation status has been broadcast to a listener. The next
     * updateStatus call then moves on to MfaFlowCompleted.
     */
    public boolean confirmPageHasShown = false;

    public MfaManager(MfaWeblabHelper mfaWeblabHelper,
                      CloudDriveServiceClientManager cloudDriveServiceClientManager,
                      final MfaPreferences preferences,
                      final ComponentProfiler profiler,
                      final MfaSubscriptionHelper mfaSubscriptionHelper) {
        this.mfaWeblabHelper = mfaWeblabHelper;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.preferences = preferences;
        this.profiler = profiler;
        this.mfaSubscriptionHelper = mfaSubscriptionHelper;
        this.mfaStatus = MfaStatus.Initialized;
    }

    public MfaStatus getMfaStatus() {
        return mfaStatus;
    }

    public MfaConfiguration getMfaConfiguration() {
        return mfaConfiguration;
    }

    public void setMfaStatusChangeListener(final BroadcastListener listener) {
        this.statusValueChangeListener = listener;
    }

    public void resetMfaStatusChangeListener() {
        this.statusValueChangeListener = null;
    }

    /**
     * The listener is called before the metric is tracked and the flag is set. Calling this again
     * with the same status repeats both the callback and the metric.
     */
    public final void setMfaStatus(final MfaStatus mfaStatus) {
        this.mfaStatus = mfaStatus;
        if (this.statusValueChangeListener != null) {
            this.statusValueChangeListener.onMfaStatusChanged(mfaStatus);

            if (this.mfaStatus == MfaStatus.PaymentChargedBeforeGracePeriodEnd
                    || this.mfaStatus == MfaStatus.PaymentMethodVerifiedBeforePlanExpireDate) {
                this.confirmPageHasShown = true;
                trackEvent(MetricsEvent.MfaEventAuthenticationCompleted);
            } else if (this.mfaStatus == MfaStatus.PlanAboutToExpire) {
                trackEvent(MetricsEvent.MfaEventWarningDisplayed);
            } else if (this.mfaStatus == MfaStatus.InGracePeriod) {
                trackEvent(MetricsEvent.MfaEventPlanExpiredDisplayed);
            }
        }
    }

    public void trackEvent(MetricsEvent event) {
        profiler.trackEvent(event.name());
    }

    public void resetMfaState() {
        mfaConfiguration = null;
    }

    public final boolean isMfaConfigurationAvailable() {
        return mfaConfiguration != null;
    }

    /**
     * Example: the status is PaymentChargedBeforeGracePeriodEnd, a listener is attached and
     * confirmPageHasShown is false. The first call rebroadcasts the status and setMfaStatus sets
     * the flag, so the second call moves to MfaFlowCompleted, after which every call returns at
     * once. With no listener the flag never becomes true, so the status stays on the confirmation
     * value.
     */
    public void updateStatus() {
        if (mfaStatus == MfaStatus.MfaFlowCompleted) {
            return;
        } else if (mfaStatus == MfaStatus.PaymentMethodVerifiedBeforePlanExpireDate
                || mfaStatus == MfaStatus.PaymentChargedBeforeGracePeriodEnd) {
            if (!confirmPageHasShown) {
                setMfaStatus(mfaStatus);
            } else {
                setMfaStatus(MfaStatus.MfaFlowCompleted);
            }
        } else if (isMfaConfigurationAvailable()) {
            setMfaStatus(mfaStatus);
        } else {
            // the configuration has to be fetched, unless a fetch is already running
            synchronized (lockRunning) {
                if (runningFlag != RunningFlag.BUSY) {
                    runningFlag = RunningFlag.BUSY;
                    Observable<Optional<MfaConfiguration>> getMfaStatus = getFetchMfaStatusObservable();
                    Observer<Optional<MfaConfiguration>> observer = createObserverForMfaConfiguration();
                    // subscribe returns at once while the work runs on an io thread, so
                    // runningFlag stays BUSY after this block until the observer resets it.
                    getMfaStatus.subscribe(observer);
                }
            }
        }
    }

    /**
     * Wraps the mfaStatus value current at creation together with callbacks that write back into
     * this manager. onNext stores the configuration and broadcasts the status it is given, onError
     * broadcasts RequestFailed and uploads the throwable, and both ending callbacks release
     * runningFlag.
     */
    public final Observer<Optional<MfaConfiguration>> createObserverForMfaConfiguration() {
        return new ObserverForMfaConfigurationImpl(mfaStatus,
                new ObserverForMfaConfigurationImpl.ObserverEventListener() {

                    @Override
                    public void onNext(final MfaConfiguration mfaConfiguration,
                                       final MfaStatus mfaStatus) {
                        MfaManager.this.mfaConfiguration = mfaConfiguration;
                        MfaManager.this.setMfaStatus(mfaStatus);
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        // Any RuntimeException thrown by fetchMfaConfiguration inside map arrives
                        // here, because RxJava routes exceptions from operator functions to
                        // onError.
                        MfaManager.this.setMfaStatus(MfaStatus.RequestFailed);
                        MfaManager.this.uploadCaughtException(throwable);
                        resetRunningFlag();
                    }

                    @Override
                    public void onComplete() {
                        resetRunningFlag();
                    }
                }
        );
    }

    /**
     * Must run after every fetch ends. If it were skipped, runningFlag would stay BUSY and
     * updateStatus would never fetch again.
     */
    public final void resetRunningFlag() {
        synchronized (lockRunning) {
            runningFlag = RunningFlag.IDLE;
        }
    }

    /**
     * Nothing runs until subscribe is called, and each subscription calls fetchMfaConfiguration
     * once. An exception thrown there ends the stream with onError.
     */
    public Observable<Optional<MfaConfiguration>> getFetchMfaStatusObservable() {
        return getBaseObservable()
                .map(b -> fetchMfaConfiguration());
    }

    /**
     * The emitted value is ignored. Its role is to move the following map step onto an io thread,
     * keeping the blocking request off the caller's thread, and observeOn also delivers the
     * observer callbacks on an io thread.
     */
    public Observable<Boolean> getBaseObservable() {
        return Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Blocking, so it has to run off the caller's thread, as getFetchMfaStatusObservable arranges.
     * It returns absent when the weblab check is off or no subscription exists, and throws
     * RuntimeException when the request fails or the response cannot be converted, each time after
     * tracking its metric.
     */
    public Optional<MfaConfiguration> fetchMfaConfiguration() {
        resetMfaState(); // even if exception occurs, we have a clean state

        if (!mfaWeblabHelper.isShowBannerWeblabEnabled()) {
            // Assigned directly rather than through setMfaStatus, so this status fires no listener
            // callback or metric here.
            mfaStatus = MfaStatus.MfaFlowNotNeeded;
            preferences.setFeatureEnabled(false);
            return Optional.absent();
        }

        // Stored before the request, so the saved flag follows the weblab check even when the
        // request then fails.
        preferences.setFeatureEnabled(true);

        final GetSubscriptionsResponse response;
        try {
            final GetSubscriptionsRequest request = new GetSubscriptionsRequest();
            // Asks the service to include subscription problems in the response.
            request.setInclude(Collections.singletonList("SUBSCRIPTION_PROBLEMS"));
            response = cloudDriveServiceClientManager.getForegroundCdsClient()
                    .getSubscriptions(request);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException clears, so code
            // further up the io thread can still see the interruption.
            Thread.currentThread().interrupt();
            trackEvent(MetricsEvent.MfaGetSubscriptionsRequestFailed);
            throw new RuntimeException(e);
        } catch (CloudDriveException e) {
            trackEvent(MetricsEvent.MfaGetSubscriptionsRequestFailed);
            throw new RuntimeException(e);
        }

        final MfaConfiguration config;
        try {
            config = getMfaConfigurationFromSubscriptionsResponse(response);
        } catch (Exception e) {
            trackEvent(MetricsEvent.MfaGetSubscriptionsRequestFailedToParse);
            throw new RuntimeException("Failed to allocate GetSubscriptionsResponse to MfaConfiguration", e);
        }

        // fromNullable turns the null returned for an empty subscription list into absent.
        return Optional.fromNullable(config);
    }

    /**
     * Only the first subscription is used, and a null or empty list yields null. The grace end
     * date is read once and serves both the display value and the stage decision.
     */
    public final MfaConfiguration getMfaConfigurationFromSubscriptionsResponse(
            final GetSubscriptionsResponse response) throws ParseException {
        List<CloudDriveSubscription> subscriptionsList = response.getSubscriptionsList();
        if (CollectionUtils.isEmpty(subscriptionsList)) {
            return null;
        }

        CloudDriveSubscription subscription = subscriptionsList.get(0);

        MfaConfiguration.MfaConfigurationBuilder configBuilder = MfaConfiguration.builder();
        SubscriptionDatesProvider subscriptionDatesProvider =
                new SubscriptionDatesProvider(subscription, mfaSubscriptionHelper);
        Date graceEndDate = subscriptionDatesProvider.getGracePeriodEndDate();
        boolean hasSubscriptionProblemDueToMfa = this.hasSubscriptionProblemDueToMfa(subscription);

        configBuilder.subscriptionId(subscription.getSubscriptionId());
        configBuilder.marketplaceRegion(evaluateMarketplaceRegion(subscription.getMarketplaceId()));
        configBuilder.contractEndDate(subscriptionDatesProvider.getContractEndDate());
        configBuilder.gracePeriodEndDate(subscriptionDatesProvider.getDisplayDate(graceEndDate));
        configBuilder.chargeFee(getBillAmount(
                subscription.getNextBillAmount(),
                subscription.getBaseCurrencyCode()));
        // Boolean.TRUE.equals counts a null isMFARequired as false.
        configBuilder.mfaStage(this.getMfaStage(
                hasSubscriptionProblemDueToMfa,
                Boolean.TRUE.equals(subscription.isMFARequired()),
                graceEndDate));

        return configBuilder.build();
    }

    /**
     * Examples: no problem and MFA required gives PlanAboutToExpire. A problem with now before the
     * grace end gives InGracePeriod, whatever isMfaRequired says. A problem after the grace end,
     * or no problem and MFA not required, gives MfaNotRequired.
     */
    public final MfaConfiguration.MfaStage getMfaStage(
            boolean hasSubscriptionProblemDueToMfa,
            boolean isMfaRequired,
            Date gracePeriodEndDate) {
        if (!hasSubscriptionProblemDueToMfa && isMfaRequired) {
            return MfaConfiguration.MfaStage.PlanAboutToExpire;
        } else if (hasSubscriptionProblemDueToMfa && getNow().before(gracePeriodEndDate)) {
            return MfaConfiguration.MfaStage.InGracePeriod;
        } else {
            return MfaConfiguration.MfaStage.MfaNotRequired;
        }
    }

    public final boolean hasSubscriptionProblemDueToMfa(final CloudDriveSubscription subscription) {
        return mfaSubscriptionHelper
                .getSubscriptionProblemDueToMfa(subscription) != null;
    }

    /**
     * Overriding this changes the clock that getMfaStage compares against.
     */
    public Date getNow() {
        return new Date();
    }

    public void uploadCaughtException(final Throwable throwable) {
        CrashDetectionManager.uploadCaughtException(throwable);
    }

    /**
     * Puts the currency symbol for the default locale in front of the amount, which is left
     * unchanged. For example, amount "9.99" with code "USD" gives "$9.99" in a US locale. An
     * unknown or null code makes Currency.getInstance throw.
     */
    public final String getBillAmount(String amount, String baseCurrencyCode) {
        return Currency.getInstance(baseCurrencyCode).getSymbol() + amount;
    }

    /**
     * PaymentMethodVerifiedBeforePlanExpireDate and PaymentChargedBeforeGracePeriodEnd are the
     * confirmation statuses that updateStatus turns into MfaFlowCompleted once they have been
     * shown.
     */
    public enum MfaStatus {
        Initialized,            // initial status, API call not made yet
        RequestFailed,
        PlanAboutToExpire,      // generic term: MFA warning displayed
        PaymentMethodVerifiedBeforePlanExpireDate,
        InGracePeriod,          // generic term: MFA plan expired displayed
        PaymentChargedBeforeGracePeriodEnd,
        MfaFlowNotNeeded,
        MfaFlowCompleted        // already passed the in-app MFA update process, further updates are ignored
    }

    /**
     * Marketplaces missing from this map fall back to their own enum name in
     * evaluateMarketplaceRegion.
     */
    public static final Map<Marketplace, String> MARKETPLACE_TO_REGION_MAP = ImmutableMap.of(
            Marketplace.UK, "EU",
            Marketplace.GERMANY, "EU",
            Marketplace.FRANCE, "EU",
            Marketplace.ITALY, "EU",
            Marketplace.SPAIN, "EU"
    );

    /**
     * Example: the id of Marketplace.FRANCE gives "EU", and a recognised marketplace outside the
     * map gives its constant name. An id that fromId cannot match logs a warning and gives an
     * empty string.
     */
    public static String evaluateMarketplaceRegion(final String marketplace) {
        Optional<Marketplace> optional = Marketplace.fromId(marketplace);
        if (optional.isPresent()) {
            return MoreObjects.firstNonNull(MARKETPLACE_TO_REGION_MAP.get(optional.get()), optional.get().name());
        }
        GLogger.w(TAG, "Unknown marketplace id %s", marketplace);
        return "";
    }

    public enum RunningFlag {
        IDLE,
        BUSY
    }

    /**
     * Each constant's name() is the event name sent to the profiler, so renaming a constant
     * changes the recorded metric.
     */
    public enum MetricsEvent {
        MfaEventWarningDisplayed,
        MfaEventStartedInWarning,
        MfaEventPlanExpiredDisplayed,
        MfaEventStartedInPlanExpired,
        MfaEventAuthenticationCompleted,
        MfaGetSubscriptionsRequestFailed,
        MfaGetSubscriptionsRequestFailedToParse,
        MfaLearnMoreLaunchedPlanAboutToExpire,
        MfaLearnMoreLaunchedPlanExpired
    }

    /**
     * Called synchronously from setMfaStatus, on whatever thread set the status, which can be an
     * io thread after a fetch.
     */
    public interface BroadcastListener {
        void onMfaStatusChanged(final MfaStatus mfaStatus);
    }
}
