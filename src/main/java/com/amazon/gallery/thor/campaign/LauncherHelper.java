/*
 * Decides which first-run onboarding experience to show once the launcher's startup requests have
 * finished, using the combined result held in launcherOperationsResult. processOnboarding applies
 * the onboarding response on every call. On a cold start it also resets the tooltip flag when
 * needed, records which onboarding context the server returned, builds a matching intent and hands
 * it to startOnboardingActivity. That method chooses between launching the intent, showing a
 * personalization modal, running the tablet onboarding flow, or opening the screen-content intent.
 * The choice depends on autosave acknowledgement, build flavor and customer status. Asynchronous
 * work is tracked in compositeDisposable, which onDestroyed disposes.
 */
package com.amazon.gallery.thor.campaign;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.OnboardingAccountSetupEvent;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingResponse;
import com.amazon.gallery.framework.network.bff.operations.OnboardingResponseProcessor;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryDevice;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.amazon.gallery.thor.onboarding.GetFTUEOutput;
import com.amazon.gallery.thor.onboarding.GroupLandingOnboardingContextOutput;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenOnboardingContextOutput;
import com.amazon.gallery.thor.onboarding.TabletOnboardingActivityInvoker;
import com.amazon.gallery.thor.rx.RxHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class LauncherHelper
{
    public static final String TAG = LauncherHelper.class.getCanonicalName();
    /**
     * Holds subscriptions started by startOnboardingActivity so onDestroyed can cancel them; null
     * until processOnboarding first runs.
     */
    public CompositeDisposable compositeDisposable;

    public final Activity activity;
    public final SharedPreferences accountSharedPref;
    public final AccountStateManager accountStateManager;
    public final DetermineCustomerStatus determineCustomerStatus;
    /**
     * Null when built with the six-argument constructor; then the Fire tablet path always goes
     * through the asynchronous experience lookup, and a NEW_ONBOARDING result starts nothing.
     */
    public TabletOnboardingActivityInvoker tabletOnboardingActivityInvoker;
    public final DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper;
    /**
     * These three context fields are only ever assigned here and never cleared, so a value set by
     * one cold start stays in place for later calls on the same instance.
     */
    public DevicePersonalizeOnboardingContextOutput devicePersonalizeOnboardingContextOutput;
    public GroupLandingOnboardingContextOutput groupLandingOnboardingContextOutput;
    public SharedHomeScreenOnboardingContextOutput sharedHomeScreenOnboardingContextOutput;
    /**
     * Source of every server response used here: onboarding, subscriptions and onboarding context,
     * plus the optional device list and group.
     */
    public final LauncherOperationsProvider.ExtendedLauncherOperationsResult launcherOperationsResult;

    public LauncherHelper(final Activity activity,
                          final LauncherOperationsProvider.ExtendedLauncherOperationsResult launcherOperationsResult,
                          final SharedPreferences accountSharedPref,
                          final AccountStateManager accountStateManager,
                          final DetermineCustomerStatus determineCustomerStatus,
                          final TabletOnboardingActivityInvoker tabletOnboardingActivityInvoker,
                          final DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper) {
        // Delegates the shared fields to the other constructor, then sets the invoker, which is
        // the only field this overload adds.
        this(activity, launcherOperationsResult, accountSharedPref, accountStateManager, determineCustomerStatus, devicePersonalizationDeepLinkModalHelper);
        this.tabletOnboardingActivityInvoker = tabletOnboardingActivityInvoker;
    }

    public LauncherHelper(final Activity activity,
                          final LauncherOperationsProvider.ExtendedLauncherOperationsResult launcherOperationsResult,
                          final SharedPreferences accountSharedPref,
                          final AccountStateManager accountStateManager,
                          final DetermineCustomerStatus determineCustomerStatus,
                          final DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper) {
        this.activity = activity;
        this.launcherOperationsResult = launcherOperationsResult;
        this.accountSharedPref = accountSharedPref;
        this.accountStateManager = accountStateManager;
        this.determineCustomerStatus = determineCustomerStatus;
        this.devicePersonalizationDeepLinkModalHelper = devicePersonalizationDeepLinkModalHelper;
    }

    /**
     * Always applies the onboarding response and publishes the account setup event; only a cold
     * start goes on to choose and launch an onboarding experience.
     */
    public void processOnboarding(boolean isColdStart) {
        // The container is reused across calls, so disposables from an earlier call stay
        // tracked by this field. startOnboardingActivity adds to it, so it must be set before that
        // runs.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        GetOnboardingResponse getOnboardingResponse = launcherOperationsResult.getGetOnboardingResponse();

        if (getOnboardingResponse != null) {
            OnboardingResponseProcessor.processResponse(activity, accountSharedPref, getOnboardingResponse);
            // Published after processResponse returns, so any state it writes is in place before
            // listeners react.
            GlobalBusHelper.getInstance().publish(new OnboardingAccountSetupEvent());

            if (isColdStart) {
                // Check if the onboarding tooltips were seen before
                final boolean hasSeenTooltips = getOnboardingResponse.isSeenTooltips();
                final boolean groupsIsNotHidden = !accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.HIDDEN);
                final boolean userIsOnboarded = getOnboardingResponse.getOnboarded();
                // Example: tooltips unseen, groups hidden and user onboarded gives true && (false
                // || false), so the preference is left as is; unseen tooltips with groups visible
                // reset it.
                if (!hasSeenTooltips && (groupsIsNotHidden || !userIsOnboarded)) {
                    // Reset the tooltip preference so the tooltips get shown
                    accountSharedPref.edit().putBoolean("toolip", false).apply();
                }

                OnboardingContextResponse onboardingContextResponse = launcherOperationsResult.getOnboardingContextResponse();
                final GetFTUEOutput getFTUEOutput = getOnboardingResponse.getGetFTUEOutput();
                // The checks run in order and the first match wins, so at most one of the three
                // context fields is set per call.
                if (DevicePersonalizeOnboardingContextOutput.isDevicePersonalizationOnboardingContext(onboardingContextResponse)) {
                    devicePersonalizeOnboardingContextOutput = new DevicePersonalizeOnboardingContextOutput(onboardingContextResponse);
                } else if (GroupLandingOnboardingContextOutput.isGroupLandingOnboardingContext(onboardingContextResponse)) {
                    groupLandingOnboardingContextOutput = new GroupLandingOnboardingContextOutput(onboardingContextResponse);
                } else if (SharedHomeScreenOnboardingContextOutput.isSharedHomeScreenOnboardingContext(onboardingContextResponse)) {
                    sharedHomeScreenOnboardingContextOutput = new SharedHomeScreenOnboardingContextOutput(onboardingContextResponse);
                }

                final Intent onboardingIntent;
                // Device personalization also needs shouldLaunchDevicePersonalizationOnboarding;
                // if that is false, the choice falls through to the other contexts and then to the
                // normal intent.
                if (devicePersonalizeOnboardingContextOutput != null
                        && DevicePersonalizeOnboardingContextOutput.shouldLaunchDevicePersonalizationOnboarding(accountStateManager)) {
                    // device personalization FTUE
                    onboardingIntent = IntentUtil.createDevicePersonalizeFTUEOnboardingIntent(
                            getFTUEOutput, devicePersonalizeOnboardingContextOutput, activity);
                } else if (groupLandingOnboardingContextOutput != null) {
                    // group landing FTUE
                    onboardingIntent = IntentUtil.createGroupLandingFTUEOnboardingIntent(
                            getFTUEOutput, groupLandingOnboardingContextOutput, activity);
                } else if (sharedHomeScreenOnboardingContextOutput != null) {
                    // shared home screen FTUE
                    onboardingIntent = IntentUtil.createSharedHomeScreenFTUEOnboardingIntent(
                            getFTUEOutput, sharedHomeScreenOnboardingContextOutput,
                            launcherOperationsResult.getGalleryGroup(), activity);
                } else {
                    // normal FTUE, passing along any pre-fetched unpersonalized devices
                    final List<GalleryDevice> unpersonalizedDevices = launcherOperationsResult.getUnpersonalizedDevices();
                    onboardingIntent = IntentUtil.createNormalFTUEOnboardingIntent(getFTUEOutput, activity);
                    // The device list is attached only when the intent exists and the list has at
                    // least one entry; copying it into an ArrayList lets it go through Intent's
                    // Serializable putExtra overload.
                    if (onboardingIntent != null &&
                        unpersonalizedDevices != null && !unpersonalizedDevices.isEmpty()) {
                        onboardingIntent.putExtra(
                                "unpersonalized_devices_key",
                                new ArrayList<>(unpersonalizedDevices));
                    }
                }
                // The intent may be null here; startOnboardingActivity then falls through to its
                // other branches.
                startOnboardingActivity(onboardingIntent, getOnboardingResponse, getFTUEOutput);
            }
        }
    }

    /**
     * The branches are tested in order and only the first match runs. Example: a non-null intent
     * with autosave unacknowledged is launched with the upsell flag. With a null intent and no
     * FTUE output, an AOSP build only logs, a Fire tablet goes to the customer-status flow, and
     * any other build shows the screen-content intent.
     */
    public final void startOnboardingActivity(final Intent onboardingIntent, final GetOnboardingResponse getOnboardingResponse,
                                         final GetFTUEOutput getFTUEOutput) {
        final boolean isAutosaveAcknowledged = AutoSaveManagerImpl.isAutoSaveAcknowledged(activity);
        // Launch the onboarding intent while autosave hasn't been acknowledged yet
        if (onboardingIntent != null && !isAutosaveAcknowledged) {
            final boolean isUpsellQualified = isUpsellQualified();
            onboardingIntent.putExtra("is_upsell-qualified", isUpsellQualified);
            activity.startActivity(onboardingIntent);
        } else if ((getFTUEOutput != null) && isAutosaveAcknowledged) {
            // With autosave acknowledged and FTUE data present, no intent is launched; at most the
            // personalization modal is shown, and its subscription goes into compositeDisposable.
            if ((devicePersonalizeOnboardingContextOutput != null)
                    && devicePersonalizationDeepLinkModalHelper.shouldShowPersonalizationModal()) {
                compositeDisposable.add(devicePersonalizationDeepLinkModalHelper.showModalDialog(activity, devicePersonalizeOnboardingContextOutput));
            }
        } else if (BuildFlavors.isAosp() && (getFTUEOutput == null)) {
            GLogger.e(TAG, "AOSP is expected to have FTUE data, unable to display onboarding with this missing");
        } else if (BuildFlavors.isFireTablet()) {
            // Customers already ACQUIRED get nothing on this path.
            if (determineCustomerStatus.getCustomerAcquiredStatus() != DetermineCustomerStatus.AcquiredStatus.ACQUIRED){
                // The override extra on the launching intent skips the experience lookup and
                // starts tablet onboarding directly, but only when an invoker was supplied.
                if (tabletOnboardingActivityInvoker == null ||
                        activity.getIntent() == null ||
                        !activity.getIntent()
                                .getBooleanExtra("tablet_onboarding_override", false)) {
                    // The lookup runs on the io scheduler and its result is handled on the main
                    // thread, because handling it may start an activity.
                    compositeDisposable.add(selectOnboardingExperienceToDisplayAndSetAcquiredStatus()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(value -> {
                                // Nothing is shown once the customer has seen the complete-setup
                                // step, whatever experience was selected.
                                if (!determineCustomerStatus.hasCustomerSeenCompleteTheirSetup()) {
                                    switch (value) {
                                        case NEW_ONBOARDING:
                                            if (tabletOnboardingActivityInvoker != null) {
                                                tabletOnboardingActivityInvoker.startTabletOnboardingActivity(activity,
                                                        accountStateManager,
                                                        false,
                                                        isUpsellQualified(),
                                                        0);
                                            }
                                            break;
                                        // Any experience other than NEW_ONBOARDING falls back to
                                        // the screen-content intent.
                                        default:
                                            displayGetOnboardingReactNativeScreens(getOnboardingResponse);
                                            break;
                                    }
                                }
                            }, e -> {
                                // Errors are logged and tracked but not rethrown, so the launcher
                                // continues without onboarding.
                                GLogger.ex(TAG, "Error getting onboarding experience. ", e);
                                determineCustomerStatus.trackErrorGettingOnboardingExperience(e);
                            }));
                } else {
                    tabletOnboardingActivityInvoker.startTabletOnboardingActivity(activity,
                            accountStateManager,
                            false,
                            isUpsellQualified(),
                            0);
                }
            }
        } else {
            displayGetOnboardingReactNativeScreens(getOnboardingResponse);
        }
    }

    /**
     * Does nothing when the response has no screen content; otherwise it launches the intent built
     * from that content's string form, with the upsell flag added. The response itself must not be
     * null.
     */
    public final void displayGetOnboardingReactNativeScreens(final GetOnboardingResponse getOnboardingResponse) {
        if (getOnboardingResponse.getScreenContent() != null) {
            getOnboardingResponse.getScreenContent().get("name");
            final Intent intent = IntentUtil.getOnboardingIntent(activity, getOnboardingResponse.getScreenContent().toString());
            intent.putExtra("is_upsell-qualified", isUpsellQualified());
            activity.startActivity(intent);
        }
    }

    /**
     * Delegates to determineCustomerStatus; startOnboardingActivity subscribes to it with its own
     * schedulers.
     */
    public final Observable<DetermineCustomerStatus.OnboardingExperience> selectOnboardingExperienceToDisplayAndSetAcquiredStatus() {
        return determineCustomerStatus.selectOnboardingExperienceToDisplayAndSetAcquiredStatus();
    }

    /**
     * True when the subscriptions list is null or empty, since CollectionUtils.isEmpty treats both
     * alike; one or more entries gives false. The request asks to include cancelled subscriptions,
     * so those can count too.
     */
    public final boolean isUpsellQualified() {
        final List<?> subscriptions = launcherOperationsResult.getGetSubscriptionsResponse().getSubscriptionsList();
        final boolean isUpsellQualified = CollectionUtils.isEmpty(subscriptions);
        return isUpsellQualified;
    }

    /**
     * Call from the owning screen's teardown; if the container ends up disposed, processOnboarding
     * creates a new one on its next call.
     */
    public void onDestroyed() {
        RxHelper.disposeQuietly(compositeDisposable);
    }
}
