/*
 * Shows the finish-personalizing dialog once an app comes to the foreground, when the account and
 * build allow it and a valid device personalization onboarding context exists. Each launch checks
 * the account feature state and the weblab treatment first, and fetches and validates the
 * onboarding context on an IO thread. A context that passes is patched to VIEWED, and only after
 * that succeeds, on the main thread, is a metric recorded and the dialog queued. All of this work
 * is collected in modalLauncherDisposable, which is disposed before each new launch and when the
 * app goes to the background.
 */
package com.amazon.gallery.thor.app.fragment.personalization;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DpsFinishPersonalizingDialog;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogFragmentSyncTask;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.amazon.gallery.thor.rx.RxHelper;
import com.amazon.gallery.weblab.GetWeblabAndRecordTriggerProvider;
import com.amazon.gallery.weblab.WeblabManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the device personalization modal when the application is foregrounded and a valid
 * device personalization onboarding context exists.
 */
public class DevicePersonalizationDeepLinkModalHelper implements GalleryActivityLifecycleNotifier.Observer {
    /**
     * Log tag passed to GLogger for the error callbacks.
     */
    public static final String TAG = DevicePersonalizationDeepLinkModalHelper.class.getName();
    public final OnboardingDao onboardingDao;
    public final AccountStateManager accountStateManager;
    public final WeblabManager weblabManager;
    /**
     * Passed to the weblab provider each time isWeblabEnabled runs.
     */
    public ComponentProfiler componentProfiler;
    public final DevicePersonalizationMetricsHelper metricsHelper;
    /**
     * Holds the composite returned by the latest launch, so one dispose cancels the context check
     * and any pending patch.
     */
    public Disposable modalLauncherDisposable;

    public DevicePersonalizationDeepLinkModalHelper(OnboardingDao onboardingDao, AccountStateManager accountStateManager,
                                                    WeblabManager weblabManager, Profiler profiler,
                                                    DevicePersonalizationMetricsHelper metricsHelper, GuidedViewHelper guidedViewHelper) {
        this.onboardingDao = onboardingDao;
        this.accountStateManager = accountStateManager;
        this.weblabManager = weblabManager;
        this.componentProfiler = new ComponentProfiler(profiler, DevicePersonalizationDeepLinkModalHelper.class);
        this.metricsHelper = metricsHelper;
    }

    public Disposable launchPersonalizationModalIfNeeded(Activity launchActivity) {
        // A composite is used so the disposable from showModalDialog, created later in onNext, can
        // join the same container as the outer subscription.
        CompositeDisposable disposables = new CompositeDisposable();
        // checkOnboardingContext is called right here on the caller's thread. The account and
        // weblab gate, which makes a synchronous weblab call, runs before subscribeOn takes
        // effect, and only the DAO streams move to the IO scheduler.
        disposables.add(checkOnboardingContext()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Show dialog for the onboarding context
                .subscribe(output -> disposables.add(showModalDialog(launchActivity, output)),
                        throwable -> GLogger.ex(TAG, "Error checking onboarding context", throwable)));
        return disposables;
    }

    /**
     * Device Personalization onboarding context check.
     *
     * @return {@link DevicePersonalizeOnboardingContextOutput} if valid context found, else {@link Observable#empty()}
     */
    public final Observable<DevicePersonalizeOnboardingContextOutput> checkOnboardingContext() {
        // When the gate fails, the empty Observable means no context is fetched at all.
        if (shouldShowPersonalizationModal()) {
            // Each context emitted by the DAO is checked separately, and contexts that are not
            // device personalization contexts contribute nothing.
            return onboardingDao.getOnboardingContext().flatMap((onboardingContextOutput) -> {
                // Process context only if it is from device personalization
                if (DevicePersonalizeOnboardingContextOutput.isDevicePersonalizationOnboardingContext(onboardingContextOutput)) {
                    // The filter drops false results. If validation emits false, nothing reaches
                    // map and no dialog is shown. If it emits true, the context is wrapped for the
                    // dialog.
                    return onboardingDao.isValidDevicePersonalizationContext(onboardingContextOutput)
                            .filter(enabled -> enabled)
                            // Map to DevicePersonalizeOnboardingContextOutput
                            .map((isValidContext) -> new DevicePersonalizeOnboardingContextOutput(onboardingContextOutput));
                }
                // Return empty for non-personalization contexts
                return Observable.empty();
            });
        }
        return Observable.empty();
    }

    public boolean shouldShowPersonalizationModal() {
        // The && short-circuits, so when the feature is not ENABLED the weblab is never queried
        // and no trigger is recorded.
        return accountStateManager.isFeatureInGivenState(AccountFeatures.DEVICE_PERSONALIZATION, AccountFeatureState.ENABLED) && isWeblabEnabled();
    }

    /**
     * Marks the device personalization context as viewed, then shows the personalization modal dialog.
     *
     * @param launchActivity               Actively visible activity for showing the dialog
     * @param deviceOnboardingContextOutput existing unviewed personalization context
     * @return {@link Disposable} Disposable handle to the on-going operation
     */
    public Disposable showModalDialog(Activity launchActivity, DevicePersonalizeOnboardingContextOutput deviceOnboardingContextOutput) {
        // The patch runs first. The metric and the dialog depend on its success, and a failed
        // patch is only logged, with no dialog shown.
        return onboardingDao.patchOnboardingContext(OnboardingDao.OnboardingContextState.VIEWED, deviceOnboardingContextOutput.getContextId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(numContextsUpdated -> {
                    // Recorded on every successful patch, before the dialog is queued.
                    metricsHelper.trackShouldDisplayP13NModal("DeviceSetup");
                    // The anonymous task supplies the dialog fragment for the given context, and
                    // queue() hands it to ShowDialogFragmentSyncTask.
                    new ShowDialogFragmentSyncTask(launchActivity) {
                        @Override
                        public PersistentDialogFragment createDialogFragment() {
                            return DpsFinishPersonalizingDialog.newInstance(deviceOnboardingContextOutput);
                        }
                    }.queue();
                }, throwable -> GLogger.ex(TAG, "Error calling patchOnboardingContext", throwable));
    }

    /**
     * Check Weblab as a gating mechanism for the modal
     *
     * @return True if triggered weblab matches T1
     */
    public final boolean isWeblabEnabled() {
        // Return false and skip weblab calls if we are not on aosp
        if (!BuildFlavors.isAosp()) {
            // Non-AOSP builds return false before the weblab provider is created, so no treatment
            // is fetched and no trigger is recorded.
            return false;
        }
        // This is a synchronous call, so it blocks whichever thread calls
        // shouldShowPersonalizationModal, which is the foreground callback's thread.
        final String weblabTreatment = new GetWeblabAndRecordTriggerProvider(weblabManager,
                WeblabManager.MobileWeblabs.AMAZON_PHOTOS_AOSP_GROWTH_LAUNCH_MODAL_241453.name(),
                componentProfiler, false).getSynchronousWeblabTreatment();
        // Only the exact treatment "T1" enables the modal. "C" or a null treatment gives false,
        // because equals is called on the literal.
        return "T1".equals(weblabTreatment);
    }

    @Override
    public void onApplicationForegrounded(Activity launchActivity) {
        // Activities other than CommonActivity are skipped because the onboarding and storage
        // permission checks below need a CommonActivity.
        if (!(launchActivity instanceof CommonActivity)) {
            return;
        }
        // Don't launch the modal if onboarding flow or storage access permission UX is in progress
        CommonActivity commonActivity = (CommonActivity) launchActivity;
        if (commonActivity.onboardingEnabled() || commonActivity.shouldShowStorageAccessPermissionScreen()) {
            return;
        }

        // The previous launch is disposed first, so repeated foregrounding never leaves two checks
        // or two patch requests running together.
        RxHelper.disposeQuietly(modalLauncherDisposable);
        modalLauncherDisposable = launchPersonalizationModalIfNeeded(launchActivity);
    }

    /**
     * Disposing the composite also cancels a pending patch, so no dialog is queued after the app
     * goes to the background.
     */
    @Override
    public void onApplicationBackgrounded(Activity stoppedActivity) {
        // Dispose any on-going network requests
        RxHelper.disposeQuietly(modalLauncherDisposable);
    }

    /**
     * The per-activity callbacks do nothing, and only foreground and background transitions drive
     * the modal.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}
