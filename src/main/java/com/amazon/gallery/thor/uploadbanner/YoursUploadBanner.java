package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusBannerEvent;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RecyclerViewScrollToEndEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;
import com.amazon.gallery.thor.uploadbanner.views.YoursUploadBannerViewManagerImpl;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

import java.util.concurrent.TimeUnit;

/**
 * Upload banner for the Yours page. Upload, cold-boot and scroll events move the state machine,
 * and the banner is shown or hidden through an UploadBannerEventInterface.
 */
public class YoursUploadBanner extends UploadBanner {

    /**
     * The amount of time to show the banner in milliseconds.
     */
    public static final long BANNER_SHOWN_DURATION_IN_MS = TimeUnit.MILLISECONDS.toMillis(2500);

    public UploadBannerEventInterface uploadBannerEventInterface;

    public YoursUploadBannerPreferences yoursUploadBannerPreferences;
    public UpgradeTypeProvider upgradeTypeProvider;
    public HomeUploadBannerStateContext stateContext;

    public PausableDisposableObserver<RecyclerViewScrollToEndEvent> scrollToEndEventObserver;
    public PausableDisposableObserver<IntermediateUploadStatus> intermediateUploadStatusObserver;
    public PausableDisposableObserver<FinalUploadStatus> finalUploadStatusObserver;
    public PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusEventObserver;

    /**
     * Scheduled by showBanner as the hide timer. When it fires it re-evaluates visibility rather
     * than hiding outright, so a state that still qualifies keeps the banner up.
     */
    public Runnable uploadBannerRunnable = () -> setBannerVisibility();

    public YoursUploadBanner() {
        // Preferences come from the app component at construction, so they are available before
        // create() runs.
        yoursUploadBannerPreferences = PhotosApplication.getAppComponent().getYoursUploadBannerPreferences();
    }

    /**
     * Returns whether the banner should be shown or hidden.
     * @param state The current state of the banner.
     * @return Whether the banner should be shown or hidden.
     */
    public final boolean evaluateBannerVisibility(UploadBannerState state) {
        // No interface means there is nothing to drive, so the banner counts as not shown.
        if (uploadBannerEventInterface == null) {
            return false;
        }

        // Once the user has scrolled to the top, every state except EmptyBannerState keeps the
        // banner visible. This check takes precedence over the state list below.
        if (yoursUploadBannerPreferences.isUserHasScrollTopOfSceen() && !(state instanceof EmptyBannerState)) {
            return true;
        }

        // Although named hideBanner, a true value here means the banner is shown. An
        // UploadFinishedBannerState qualifies only when its final status was not successful.
        boolean hideBanner = state instanceof AutoSaveOffBannerState
                || state instanceof ColdBootBannerState
                || state instanceof UploadProgressBannerState
                || state instanceof AutoSaveDisabledBannerState
                || state instanceof WaitingForWifiBannerState
                || (state instanceof UploadFinishedBannerState && !UploadFinishedBannerState
                    .isUploadStateSuccessful(((UploadFinishedBannerState) state).getFinalUploadStatus()));

        return hideBanner;
    }

    /**
     * Keeps the state context and upgrade provider, then subscribes to the global bus.
     * newIfDisposed reuses an observer that is still live, so calling create again does not
     * double-subscribe.
     */
    public void create(Context context, AutoSaveManager autoSaveManager, HomeUploadBannerStateMachine stateMachine,
                       HomeUploadBannerStateContext stateContext, UpgradeTypeProvider upgradeTypeProvider) {
        super.create(context, autoSaveManager, stateMachine);
        this.stateContext = stateContext;
        this.upgradeTypeProvider = upgradeTypeProvider;

        scrollToEndEventObserver = PausableDisposableObserver.newIfDisposed(scrollToEndEventObserver,
            () -> GlobalBusHelper.getInstance().subscribe(RecyclerViewScrollToEndEvent.class, this::onScrollToEndEvent));
        intermediateUploadStatusObserver = PausableDisposableObserver.newIfDisposed(intermediateUploadStatusObserver,
            () -> GlobalBusHelper.getInstance().subscribe(IntermediateUploadStatus.class, this::onIntermediateUploadStatusEvent));
        finalUploadStatusObserver = PausableDisposableObserver.newIfDisposed(finalUploadStatusObserver,
            () -> GlobalBusHelper.getInstance().subscribe(FinalUploadStatus.class, this::onFinalUploadStatusEvent));
        coldBootStatusEventObserver = PausableDisposableObserver.newIfDisposed(coldBootStatusEventObserver,
            () -> GlobalBusHelper.getInstance().subscribe(ColdBootStatusEvent.class, this::onColdBootStatusEvent));
    }

    @Override
    public void destroy() {
        // A pending hide timer is removed first so that it cannot fire on a destroyed banner.
        Handler uiHandler = this.uiHandler;
        if(uiHandler != null) {
            uiHandler.removeCallbacks(uploadBannerRunnable);
        }

        stateContext = null;
        upgradeTypeProvider = null;

        // The observers are only assigned in create(), so destroy() must follow create().
        scrollToEndEventObserver.dispose();
        intermediateUploadStatusObserver.dispose();
        finalUploadStatusObserver.dispose();
        coldBootStatusEventObserver.dispose();

        super.destroy();
    }

    public void attach(ViewGroup parent) {
        // The view manager reads the state context from the state machine and uses the upgrade
        // provider stored in create(), so attach must come after create.
        YoursUploadBannerViewManagerImpl viewManager = new YoursUploadBannerViewManagerImpl(LayoutInflater.from(parent.getContext()),
            parent, stateMachine.getStateContext(), upgradeTypeProvider);

        stateMachine.createView(viewManager);
    }

    /**
     * Setup the event interface that the banner will call into.
     * @param uploadBannerEventInterface The implementation of the {@link UploadBannerEventInterface} to setup.
     */
    public void setupUploadBannerEventInterface(UploadBannerEventInterface uploadBannerEventInterface) {
        this.uploadBannerEventInterface = uploadBannerEventInterface;
        // Applies the current state as soon as an interface exists, since earlier calls returned
        // early without one.
        setBannerVisibility();
    }

    /**
     * Call the internal {@link UploadBannerEventInterface} to show or hide the banner.
     */
    public final void setBannerVisibility() {
        if (uploadBannerEventInterface == null) {
            return;
        }

        UploadBannerState currentState = stateMachine.getCurrentState();
        if(evaluateBannerVisibility(currentState)) {
            // Showing and the metrics are skipped when the banner is already up, so a repeat
            // evaluation records no extra "shown" metrics.
            if (!uploadBannerEventInterface.isBannerShown()) {
                uploadBannerEventInterface.onShowBanner();
                UploadBannerMetricsHelper uploadBannerMetricsHelper = stateContext.getUploadBannerMetricsHelper();
                uploadBannerMetricsHelper.trackUploadBannerShown(
                    UploadBannerMetricsHelper.getUploadBannerStatusFromState(currentState, upgradeTypeProvider),
                        HomeUploadBannerStateContext.BannerPage.Yours.name());
                uploadBannerMetricsHelper.trackUploadBannerShownEngineeringMetrics(
                    UploadBannerMetricsHelper.getUploadBannerStatusFromState(currentState, upgradeTypeProvider),
                    HomeUploadBannerStateContext.BannerPage.Yours.name());
            }
        } else {
            // onHideBanner is called even if the banner is already hidden, so the interface must
            // tolerate repeated hides.
            uploadBannerEventInterface.onHideBanner();
        }
    }

    /**
     * Shows the banner, then arms a timer that calls setBannerVisibility after hideTimerInMillis.
     * A value of zero or less clears any pending timer and sets no new one, so the banner stays
     * until something else re-evaluates it.
     */
    public final void showBanner(long hideTimerInMillis) {
        if (uploadBannerEventInterface == null) {
            return;
        }
        if (!uploadBannerEventInterface.isBannerShown()) {
            // Showing is posted to the UI handler because bus events may arrive off the main
            // thread. The metrics below are recorded right away.
            uiHandler.post(() -> uploadBannerEventInterface.onShowBanner());
            UploadBannerMetricsHelper uploadBannerMetricsHelper = stateContext.getUploadBannerMetricsHelper();
            uploadBannerMetricsHelper.trackUploadBannerShown(
                UploadBannerMetricsHelper.getUploadBannerStatusFromState(stateMachine.getCurrentState(), upgradeTypeProvider),
                    HomeUploadBannerStateContext.BannerPage.Yours.name());
            uploadBannerMetricsHelper.trackUploadBannerShownEngineeringMetrics(
                    UploadBannerMetricsHelper.getUploadBannerStatusFromState(stateMachine.getCurrentState(), upgradeTypeProvider),
                HomeUploadBannerStateContext.BannerPage.Yours.name());
        }

        // Each call restarts the timer, so a burst of events keeps the banner up for 2500 ms after
        // the last one.
        uiHandler.removeCallbacks(uploadBannerRunnable);
        if (hideTimerInMillis > 0) {
            uiHandler.postDelayed(uploadBannerRunnable, hideTimerInMillis);
        }
    }

    /**
     * Listen to upload update statuses, push them to the state machine and show the banner
     * @param intermediateUploadStatus The upload update status event
     */
    public void onIntermediateUploadStatusEvent(IntermediateUploadStatus intermediateUploadStatus) {
        postUploadBannerEventToStateMachine(intermediateUploadStatus);
        showBanner(BANNER_SHOWN_DURATION_IN_MS);
    }

    /**
     * Listen to upload final statuses, push them to the state machine and show the banner
     *
     * @param finalUploadStatus The upload final status event
     */
    public void onFinalUploadStatusEvent(FinalUploadStatus finalUploadStatus) {
        postUploadBannerEventToStateMachine(finalUploadStatus);
        // A finished upload clears the scrolled-to-top flag, so the later visibility check depends
        // only on the state.
        yoursUploadBannerPreferences.setUserHasScrollTopOfSceen(false);
        showBanner(BANNER_SHOWN_DURATION_IN_MS);
    }

    /**
     * Listen to cold boot events, push them to the state machine and show the banner
     *
     * @param coldBootStatus The cold boot status event
     */
    public void onColdBootStatusEvent(ColdBootStatusEvent coldBootStatus) {
        ColdBootStatusBannerEvent coldBootStatusBannerEvent = new ColdBootStatusBannerEvent(coldBootStatus);
        postUploadBannerEventToStateMachine(coldBootStatusBannerEvent);
        showBanner(BANNER_SHOWN_DURATION_IN_MS);
    }

    /**
     * Handle when the screen has been scrolled to an end. If the screen has been scrolled to the top
     * then remember it and show the banner without a hide timer.
     * @param endEvent The event that captures if the screen has been scrolled to the top or bottom.
     */
    public void onScrollToEndEvent(RecyclerViewScrollToEndEvent endEvent) {
        if (endEvent.getEndType() == RecyclerViewScrollToEndEvent.EndType.Top) {
            yoursUploadBannerPreferences.setUserHasScrollTopOfSceen(true);
            // -1 means no hide timer. The flag set just above keeps later evaluations showing the
            // banner for any non-empty state.
            showBanner(-1);
        }
    }

    /**
     * A call back to force the state machine to evaluate what the current state should be.
     */
    public void refreshBanner() {
        // Recomputes the state before applying visibility, so the show or hide decision uses the
        // fresh state.
        stateMachine.setState(stateMachine.evaluateCurrentState());
        setBannerVisibility();
    }

    /**
     * Interface to allow the banner to communicate back if it should be hidden or shown.
     */
    public interface UploadBannerEventInterface {
        /**
         * Should hide the banner.
         */
        void onHideBanner();

        /**
         * Should show the banner.
         */
        void onShowBanner();

        /**
         * Whether the banner is currently shown.
         */
        boolean isBannerShown();
    }
}
