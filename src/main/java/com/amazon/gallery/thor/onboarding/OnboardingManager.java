package com.amazon.gallery.thor.onboarding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.clouddrive.extended.model.GetSubscriptionsResponse;
import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingResponse;
import com.amazon.gallery.thor.app.groups.model.GalleryDevice;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.campaign.LauncherOperationsProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A central location for making calls to onboarding endpoints so that results can be shared across all places
 * that need the data.  This is primarily to ensure onboarding calls are not made in multiple places.
 */
public class OnboardingManager {

    public final static String TAG = OnboardingManager.class.getName();

    // The singleton container of the GetOnboardingResponse shared with all places that need the data.
    public GetOnboardingResponse getOnboardingResponse = null;

    /**
     * Reset to false by every new onboarding check, so an acknowledgement lasts only until the
     * next check starts.
     */
    public boolean imageRecognitionAcknowledged = false;

    /**
     * Holds the observer of the one request in flight; it is non-null and undisposed only while a
     * check is running, which checkOnboarding uses to refuse duplicate requests.
     */
    public Disposable launcherOperationDisposable = null;

    public final ComponentProfiler onboardingManagerProfiler;
    public final LauncherOperationsProvider launcherOperationsProvider;

    /**
     * Constructor taking in dependencies to profile and perform operations
     * @param onboardingManagerProfiler OnboardingManager's profiler
     * @param launcherOperationsProvider Provider to execute and obtain results
     */
    public OnboardingManager (final ComponentProfiler onboardingManagerProfiler,
                              final LauncherOperationsProvider launcherOperationsProvider) {
        this.onboardingManagerProfiler = onboardingManagerProfiler;
        this.launcherOperationsProvider = launcherOperationsProvider;
    }

    public GetOnboardingResponse getGetOnboardingResponse() {
        return getOnboardingResponse;
    }

    public void setGetOnboardingResponse(final GetOnboardingResponse getOnboardingResponse) {
        this.getOnboardingResponse = getOnboardingResponse;
    }

    public void setImageRecognitionAcknowledged (final boolean ack) {
        imageRecognitionAcknowledged = ack;
    }

    /**
     * Starts the onboarding check unless one is already in progress: GetFTUE on AOSP builds,
     * the ReactNative onboarding check otherwise.
     */
    public void checkOnboarding (final ComponentProfiler metricsProfiler, final OnboardingCallback callback) {
        // A second call while a check is running returns without calling its callback, so that
        // caller is never notified.
        if (launcherOperationDisposable != null && !launcherOperationDisposable.isDisposed()) {
            // Skip making the call since a GetFTUE or ReactNative check is in progress.
            return;
        }

        // Clear out any unused resources or data since they should be regenerated.
        getOnboardingResponse = null;
        // Cleared before the new request starts, so until it succeeds
        // shouldShowImageRecognitionBanner returns false and getGetOnboardingResponse returns
        // null.
        imageRecognitionAcknowledged = false;

        if (BuildFlavors.isAosp()) {
            // Make GetFTUE call for AOSP build only.
            getFTUE(metricsProfiler, callback);
        } else {
            // Make ReactNative call NON-AOSP build only.
            getReactOnboarding(metricsProfiler, callback);
        }
    }

    /**
     * @return True, if the current user is eligible for Image Recognition Banner. False, otherwise.
     */
    public boolean shouldShowImageRecognitionBanner(){
        // No response yet, or the last check failed or was cleared, so no banner is shown.
        if (getOnboardingResponse == null) {
            return false;
        }

        // The GetFTUE output may be absent, for example when the response came from the
        // ReactNative check; that case also yields false.
        final GetFTUEOutput getFTUEOutput = getOnboardingResponse.getGetFTUEOutput();

        // Eligible only on AOSP, not yet acknowledged, and eligible for showing banner
        final boolean showImageRecognitionBanner = BuildFlavors.isAosp() &&
                getFTUEOutput != null &&
                getFTUEOutput.isEligibleForImageRecBanner() &&
                !imageRecognitionAcknowledged;

        return showImageRecognitionBanner;
    }

    /**
     * Cleans up and disposes the RxJava subscriptions.
     */
    public void cleanUp () {
        // The field is set to null only when a live subscription is disposed; an already finished
        // subscription stays stored and does not block later checks.
        if (launcherOperationDisposable != null && !launcherOperationDisposable.isDisposed()) {
            launcherOperationDisposable.dispose();
            launcherOperationDisposable = null;
        }
    }

    /**
     * Documents all fine grain metrics for onboarding manager operations
     */
    public enum MetricsEvent {
        PromotionAndReactOnboardingLatency,
        PromotionAndGetFTUELatency,
        TotalOnboardingLatency,
        DismissFTUELatency,
        PromotionAndReactOnboardingFailure,
        PromotionAndGetFTUEFailure,
        DismissFTUEFailure,
        DismissFTUESettings;
    }

    /**
     * Gets the onboarding data and passes it to onSuccess.
     * Calls onError otherwise.
     */
    public final void getReactOnboarding (final ComponentProfiler metricsProfiler, final OnboardingCallback callback) {
        // The latency timer runs from subscription until the first result; on error it is removed
        // rather than stopped, so failures do not count toward latency.
        final Timer timer = onboardingManagerProfiler.newTimer(MetricsEvent.PromotionAndReactOnboardingLatency);

        // Work runs on the IO scheduler, while results and callbacks are delivered on the main
        // thread, so callbacks may update the UI.
        final Observable<LauncherOperationsProvider.ExtendedLauncherOperationsResult> launcherObservable = launcherOperationsProvider.getOnboardingObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final DisposableObserver<LauncherOperationsProvider.ExtendedLauncherOperationsResult> launcherObserver = new DisposableObserver<LauncherOperationsProvider.ExtendedLauncherOperationsResult>() {
            @Override
            public void onNext(final LauncherOperationsProvider.ExtendedLauncherOperationsResult extendedLauncherOperationsResult) {
                timer.stop();
                // The shared response is stored before the callback runs, so code the callback
                // triggers already sees the new data.
                setGetOnboardingResponse(extendedLauncherOperationsResult.getGetOnboardingResponse());
                callback.onSuccess(
                        extendedLauncherOperationsResult.getGetOnboardingResponse(),
                        extendedLauncherOperationsResult.getGetSubscriptionsResponse(),
                        extendedLauncherOperationsResult.getOnboardingContextResponse(),
                        extendedLauncherOperationsResult.getUnpersonalizedDevices(),
                        extendedLauncherOperationsResult.getGalleryGroup()
                );
            }

            @Override
            public void onError(Throwable e) {
                GLogger.ex(TAG, "An error occurred during react onboarding check", e);
                timer.remove();
                emitErrorMetric(metricsProfiler, MetricsEvent.PromotionAndReactOnboardingFailure.name(), e);
                dispose();
                callback.onError();
            }

            @Override
            public void onComplete() {
                dispose();
            }
        };

        // The observer is stored only after subscribing; if it were stored after a synchronous
        // error, isDisposed would already be true and later checks would still run.
        launcherObservable.subscribeWith(launcherObserver);
        launcherOperationDisposable = launcherObserver;
    }

    public final void getFTUE (final ComponentProfiler metricsProfiler, final OnboardingCallback callback) {
        final Timer timer = onboardingManagerProfiler.newTimer(MetricsEvent.PromotionAndGetFTUELatency);

        final Observable<LauncherOperationsProvider.ExtendedLauncherOperationsResult> launcherObservable = launcherOperationsProvider.getFTUEObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final DisposableObserver<LauncherOperationsProvider.ExtendedLauncherOperationsResult> launcherObserver = new DisposableObserver<LauncherOperationsProvider.ExtendedLauncherOperationsResult>() {
            @Override
            public void onNext(final LauncherOperationsProvider.ExtendedLauncherOperationsResult extendedLauncherOperationsResult) {
                timer.stop();
                // Same ordering as the ReactNative path: the shared response is stored before the
                // caller is notified.
                setGetOnboardingResponse(extendedLauncherOperationsResult.getGetOnboardingResponse());
                callback.onSuccess(
                        extendedLauncherOperationsResult.getGetOnboardingResponse(),
                        extendedLauncherOperationsResult.getGetSubscriptionsResponse(),
                        extendedLauncherOperationsResult.getOnboardingContextResponse(),
                        extendedLauncherOperationsResult.getUnpersonalizedDevices(),
                        extendedLauncherOperationsResult.getGalleryGroup()
                );
            }

            @Override
            public void onError(Throwable e) {
                GLogger.ex(TAG, "Error retrieving GetFTUE response", e);
                timer.remove();
                emitErrorMetric(metricsProfiler, MetricsEvent.PromotionAndGetFTUEFailure.name(), e);
                dispose();
                callback.onError();
            }

            @Override
            public void onComplete() {
                dispose();
            }
        };

        launcherObservable.subscribeWith(launcherObserver);
        launcherOperationDisposable = launcherObserver;
    }

    /**
     * Helper method to emit metrics with error class appended to it for better insights if any exception occurs
     *
     * @param metricName name of the metric to be emitted
     * @param error raised exception if any
     */
    public final void emitErrorMetric(final ComponentProfiler profiler, @NonNull final String metricName, @Nullable final Throwable error) {
        final String metricNameWithErrorClass;
        // Falls back to a fixed suffix when there is no error or no simple class name, for example
        // an anonymous class; a null error yields "PromotionAndGetFTUEFailure_None".
        if ((error == null) || (error.getClass() == null) || StringUtils.isEmpty(error.getClass().getSimpleName())) {
            GLogger.w(TAG, "No error message to append on metric name.");
            metricNameWithErrorClass = metricName + "_None";
        } else {
            // Example: an IOException produces "PromotionAndGetFTUEFailure_IOException".
            metricNameWithErrorClass = metricName + "_" + error.getClass().getSimpleName();
        }
        profiler.trackEvent(metricNameWithErrorClass);
    }

    /**
     * Captures the results of the onboarding check.
     */
    public interface OnboardingCallback {
        /**
         * Passes back the successful but not necessarily populated onboarding results
         */
        void onSuccess(GetOnboardingResponse getOnboardingResponse, GetSubscriptionsResponse subscriptionOutput,
                       OnboardingContextResponse onboardingContextResponse, List<GalleryDevice> unpersonalizedDevices,
                       GalleryGroup galleryGroup);
        /**
         * Called on failure only; the error itself is logged and tracked by the manager, not
         * passed on.
         */
        void onError();
    }
}
