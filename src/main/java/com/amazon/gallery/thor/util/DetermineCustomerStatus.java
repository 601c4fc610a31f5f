/*
 * Decides which onboarding experience to show and whether to show ingress to the setup guide,
 * combining a weblab treatment with the customer's stored acquired status. The status is kept
 * through DetermineCustomerStatusSharedPreferences. determineIfCustomerIsAcquiredAndUpdatePrefs
 * refreshes it from the DAO's sign-in check and writes it back with a timestamp, which
 * isCustomerStatusFresh and getAcquiredStatusAndUpdateCacheIfStale read later. Only the treatments
 * T1, T2 and T3 can lead to NEW_ONBOARDING. Both the selection path and the stale-cache path
 * return a stored ACQUIRED status without calling the DAO.
 */
package com.amazon.gallery.thor.util;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetermineCustomerStatus {
    public static final String TAG = DetermineCustomerStatus.class.getName();

    public final DetermineCustomerStatusSharedPreferences determineCustomerStatusSharedPreferences;
    public final WeblabManager weblabManager;
    public final Customer3PAppInfoDAO customer3PAppInfoDAO;
    /**
     * Built from the injected Profiler in the constructor and passed to every weblab provider this
     * class creates.
     */
    public ComponentProfiler componentProfiler;
    /**
     * Read directly here for the connect-device and complete-setup keys, while the acquired-status
     * keys go through determineCustomerStatusSharedPreferences.
     */
    public final SharedPreferences accountPreferences;
    public final NetworkConnectivity networkConnectivity;
    public final AuthenticationManager authenticationManager;
    public final PhotosDemoManager photosDemoManager;
    public final FreeTime freeTime;
    public final OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;

    public enum IngressType {YOURS, SPV}
    public enum OnboardingExperience {OLD_ONBOARDING, NEW_ONBOARDING}
    /**
     * UNKNOWN is also what the preferences helper returns when no status has ever been stored.
     */
    public enum AcquiredStatus {ACQUIRED, NOT_ACQUIRED, UNKNOWN}

    public DetermineCustomerStatus(final DetermineCustomerStatusSharedPreferences determineCustomerStatusSharedPreferences,
                                   final WeblabManager weblabManager,
                                   final Customer3PAppInfoDAO customer3PAppInfoDAO,
                                   final Profiler profiler,
                                   final SharedPreferences accountPreferences,
                                   final NetworkConnectivity networkConnectivity,
                                   final AuthenticationManager authenticationManager,
                                   final PhotosDemoManager photosDemoManager,
                                   final FreeTime freeTime,
                                   final OnboardingSetupMetricsHelper onboardingSetupMetricsHelper) {
        this.determineCustomerStatusSharedPreferences = determineCustomerStatusSharedPreferences;
        this.weblabManager = weblabManager;
        this.customer3PAppInfoDAO=  customer3PAppInfoDAO;
        this.accountPreferences = accountPreferences;
        this.networkConnectivity = networkConnectivity;
        this.authenticationManager = authenticationManager;
        this.photosDemoManager = photosDemoManager;
        this.freeTime = freeTime;
        this.onboardingSetupMetricsHelper = onboardingSetupMetricsHelper;

        // Wraps the profiler so that weblab calls are attributed to this class.
        this.componentProfiler = new ComponentProfiler(profiler, DetermineCustomerStatus.class);
    }

    /**
     * Checks if a user is acquired and updates the "acquired" status shared pref for the user.
     * This function makes a call to Customer3PAppInfoDAO to check if a customer listed their 3PA & returns
     * @return {OnboardingExperience}
     */
    public Observable<OnboardingExperience> checkIfCustomerIsAcquiredAndUpdateSharedPref() {
        // Maps a freshly checked status to an experience: only NOT_ACQUIRED yields NEW_ONBOARDING,
        // while ACQUIRED and UNKNOWN both yield OLD_ONBOARDING. Every branch first records the
        // status with the current page name.
        return determineIfCustomerIsAcquiredAndUpdatePrefs()
                .map(acquiredStatus -> {
                    switch (acquiredStatus) {
                        case ACQUIRED:
                            GLogger.i(TAG, "Customer has T1/T2/T3 treatment and became acquired after listSources check.");
                            onboardingSetupMetricsHelper.trackDetermineCustomerStatus(AcquiredStatus.ACQUIRED, MetricsHelper.getPageName());
                            return OnboardingExperience.OLD_ONBOARDING;
                        case NOT_ACQUIRED:
                            GLogger.i(TAG, "Customer has T1/T2/T3 treatment and is confirmed NOT acquired after listSources check.");
                            onboardingSetupMetricsHelper.trackDetermineCustomerStatus(AcquiredStatus.NOT_ACQUIRED, MetricsHelper.getPageName());
                            return OnboardingExperience.NEW_ONBOARDING;
                        default:
                            GLogger.i(TAG, "Customer has T1/T2/T3 treatment but unable to confirm acquired status");
                            onboardingSetupMetricsHelper.trackDetermineCustomerStatus(AcquiredStatus.UNKNOWN, MetricsHelper.getPageName());
                            return OnboardingExperience.OLD_ONBOARDING;
                    }});
    }

    /**
     * This method calls listSources to determine if a user is acquired or not
     */
    public final Observable<AcquiredStatus> determineIfCustomerIsAcquiredAndUpdatePrefs() {
        // Each emission is translated, persisted through setCustomerAcquiredState and only then
        // passed downstream. An error from the DAO skips this map, so nothing is written in that
        // case.
        return customer3PAppInfoDAO.customerIsSignedInTo3PObservable()
                .map(customer3PAppInfoState -> {
                    AcquiredStatus acquiredStatus;
                    if (customer3PAppInfoState == Customer3PAppInfoDAO.IsSignedInResult.SignedIn) {
                        acquiredStatus = AcquiredStatus.ACQUIRED;
                        setCustomerAcquiredState(AcquiredStatus.ACQUIRED);
                    } else if (customer3PAppInfoState == Customer3PAppInfoDAO.IsSignedInResult.NotSignedIn) {
                        acquiredStatus = AcquiredStatus.NOT_ACQUIRED;
                        setCustomerAcquiredState(AcquiredStatus.NOT_ACQUIRED);
                    } else {//Unknown
                        acquiredStatus = AcquiredStatus.UNKNOWN;
                        setCustomerAcquiredState(AcquiredStatus.UNKNOWN);
                    }
                    return acquiredStatus;
                });
    }

    /**
     * Gets the onboarding experience to display for a user
     * @return an Observable that emits OnboardingExperience
     */
    public Observable<OnboardingExperience> selectOnboardingExperienceToDisplayAndSetAcquiredStatus() {
        // On non-tablet builds the weblab is never queried, so no trigger is recorded and the old
        // experience is returned at once.
        if (!BuildFlavors.isFireTablet()) {
            GLogger.i(TAG, "Didn't launch tablet setup guide. Not using a tablet.");
            return Observable.just(OnboardingExperience.OLD_ONBOARDING);
        }

        // True here, so this selection path records a weblab trigger; the ingress path and the
        // cached-treatment path pass false.
        final GetWeblabAndRecordTriggerProvider getWeblabTreatmentProvider = getCustomerStatusWeblabProvider(true);
        return getWeblabTreatmentProvider.getWeblabTreatmentObservable()
                .switchMap(weblabTreatment -> {
                    if (isInNewOnboardingTreatment(weblabTreatment)) {
                        // The stored status is checked first so that an already acquired customer
                        // skips the DAO sign-in check.
                        if (getCustomerAcquiredStatus() == AcquiredStatus.ACQUIRED) {
                            GLogger.i(TAG, "Customer has T1/T2/T3 treatment and is already acquired.");
                            return Observable.just(OnboardingExperience.OLD_ONBOARDING);
                        }
                        return checkIfCustomerIsAcquiredAndUpdateSharedPref();
                    } else {
                        GLogger.i(TAG, "Customer does not have T1/T2/T3 treatment.");
                        return Observable.just(OnboardingExperience.OLD_ONBOARDING);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(onboardingExperience -> {
                    GLogger.i(TAG, "User's onboarding experience: " + onboardingExperience.toString());
                    return onboardingExperience;
                });
    }

    /**
     * @param shouldRecordTrigger whether you want the Weblab to record a trigger with your call to getWeblabTreatment
     */
    public final GetWeblabAndRecordTriggerProvider getCustomerStatusWeblabProvider(final boolean shouldRecordTrigger) {
        // Every call builds a new provider for the same weblab; the only difference between calls
        // is whether a trigger is recorded.
        return new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_GROWTH_TABLET_ONBOARDING_V2_197398.name(),
                componentProfiler,
                shouldRecordTrigger);
    }

    /**
     * Returns whether to show ingress to the setup guide page for the current user
     * @param ingressType - defines if request is for SPV ingress or YOURS ingress
     * @return an Observable that emits whether to show the ingress
     */
    public Observable<Boolean> shouldShowFTUEIngress(final IngressType ingressType) {
        boolean shouldShowIngress = false;
        // The YOURS ingress stops once the connect-device screen has been seen five or more times,
        // returning false before any other check; SPV ingress has no such cap.
        if (ingressType == IngressType.YOURS && getCustomerConnectDeviceSeenCount() >= 5) {
            return Observable.just(shouldShowIngress);
        }
        if (BuildFlavors.isFireTablet()) {
            // All five conditions must hold. In particular only NOT_ACQUIRED qualifies, so both
            // UNKNOWN and ACQUIRED customers fall through to false; otherwise the treatment
            // decides, with no trigger recorded.
            if (networkConnectivity.isNetworkConnected() && authenticationManager.hasActiveAccount() && !photosDemoManager.isInDemoMode() && !freeTime.isFreeTime() && getCustomerAcquiredStatus() == AcquiredStatus.NOT_ACQUIRED) {
                return getCustomerStatusWeblabProvider(false)
                        .getWeblabTreatmentObservable()
                        .map(weblabTreatment -> isInNewOnboardingTreatment(weblabTreatment));
            }
        }
        // Reached on non-tablet builds and whenever any of the conditions above fails.
        return Observable.just(shouldShowIngress);
    }

    /**
     * To get current cached Weblab treatment from shared preference.
     */
    public String getCurrentWeblabTreatmentExperience() {
        // Reads the treatment synchronously through a provider that records no trigger.
        return getCustomerStatusWeblabProvider(false).getSynchronousWeblabTreatment();
    }

    /**
     * To get customer's acquired status.
     */
    public AcquiredStatus getCustomerAcquiredStatus() {
        return determineCustomerStatusSharedPreferences.getCustomerAcquiredStatus();
    }

    /**
     * Whether user has seen the complete their setup screen.
     */
    public boolean hasCustomerSeenCompleteTheirSetup() {
        // Only the presence of the key matters; its stored value is ignored.
        return accountPreferences.contains("CompleteYourSetupSeen");
    }

    public final int getCustomerConnectDeviceSeenCount() {
        // Yields 0 when the counter has never been written.
        return accountPreferences.getInt("ConnectDeviceSeen", 0);
    }

    /**
     * @param acquiredStatus sets the customer's acquired status and records the time of determination
     */
    public void setCustomerAcquiredState(final AcquiredStatus acquiredStatus) {
        // The same timestamp is handed to whichever setter runs, so for ACQUIRED the acquired time
        // and the last-determined time are equal.
        final long currentTimePointer = System.currentTimeMillis();
        switch (acquiredStatus) {
            case ACQUIRED: determineCustomerStatusSharedPreferences.setCustomerAcquired(currentTimePointer);
                break;
            case NOT_ACQUIRED: determineCustomerStatusSharedPreferences.setCustomerNotAcquired(currentTimePointer);
                break;
            case UNKNOWN: determineCustomerStatusSharedPreferences.setCustomerUnknownAcquired(currentTimePointer);
                break;
        }
    }

    /**
     * Example: last determined at 1000 with a window of 500 is fresh at 1400 (1500 > 1400) and
     * stale from 1500 onward. A status never determined reads as 0, so it counts as fresh only if
     * the window exceeds the current epoch millis. A window near Long.MAX_VALUE wraps the sum
     * negative, which reads as stale.
     */
    public final boolean isCustomerStatusFresh(final long staleTimeFromLastDeterminationMillis) {
        final long lastDeterminedTime = determineCustomerStatusSharedPreferences.getLastTimeCustomerStatusDetermined();
        return lastDeterminedTime + staleTimeFromLastDeterminationMillis > System.currentTimeMillis();
    }

    /**
     * @param staleTimeFromLastDeterminationMillis is time in millis after which a customer status is considered stale and needs to be refreshed
     * @return the acquired status, will re-determine the user's acquired status if it is not fresh for UNKNOWN and NOT_ACQUIRED state users
     */
    public AcquiredStatus getAcquiredStatusAndUpdateCacheIfStale(final long staleTimeFromLastDeterminationMillis) {
        final AcquiredStatus acquiredStatus = getCustomerAcquiredStatus();

        // An ACQUIRED status is returned however old it is.
        if (acquiredStatus == AcquiredStatus.ACQUIRED) { //If User is already acquired then no need of making another call to list sources
            return acquiredStatus;
        }

        if (isCustomerStatusFresh(staleTimeFromLastDeterminationMillis)) {
            return acquiredStatus;
        }

        // Blocks the calling thread until the first emission. A DAO error returns UNKNOWN here,
        // but because the error bypasses the map, that UNKNOWN is not persisted and the timestamp
        // stays unchanged.
        return  determineIfCustomerIsAcquiredAndUpdatePrefs()
                .onErrorReturnItem(AcquiredStatus.UNKNOWN)
                .blockingFirst();
    }

    /**
     * Delegates error tracking unchanged to the metrics helper.
     */
    public void trackErrorGettingOnboardingExperience(Throwable throwable) {
        onboardingSetupMetricsHelper.trackErrorGettingOnboardingExperience(throwable);
    }

    public final boolean isInNewOnboardingTreatment(final String treatment) {
        // Matching ignores case, and a null treatment gives false because equalsIgnoreCase(null)
        // is false.
        return "T1".equalsIgnoreCase(treatment) || "T2".equalsIgnoreCase(treatment) || "T3".equalsIgnoreCase(treatment);
    }
}
