/*
 * Upload banner for the More page. On create it subscribes to intermediate status, final status
 * and cold boot events on the global bus, and each event is posted to the state machine through
 * the UI handler. attach builds the More page view manager, hands it to the state machine and
 * records banner-shown metrics for the current state. destroy tears down the base listeners,
 * disposes the bus observers and drops the upgrade provider. create must run before attach,
 * because attach reads the state machine, context and upgrade provider that create stores.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusBannerEvent;
import com.amazon.gallery.foundation.utils.messaging.ColdBootStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.IntermediateUploadStatus;
import com.amazon.gallery.thor.uploadbanner.views.MoreUploadBannerViewManagerImpl;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

public class MoreUploadBanner extends UploadBanner {

    public PausableDisposableObserver<IntermediateUploadStatus> intermediateUploadStatusObserver;
    public PausableDisposableObserver<FinalUploadStatus> finalUploadStatusObserver;
    public PausableDisposableObserver<ColdBootStatusEvent> coldBootStatusEventObserver;

    public UpgradeTypeProvider upgradeTypeProvider;

    public HomeUploadBannerStateContext stateContext;

    public void create(final Context context, final AutoSaveManager autoSaveManager, final HomeUploadBannerStateMachine stateMachine,
                       final HomeUploadBannerStateContext stateContext, final UpgradeTypeProvider upgradeTypeProvider) {
        super.create(context, autoSaveManager, stateMachine);

        this.stateContext = stateContext;
        // The current observer is passed to newIfDisposed together with a lambda that performs the
        // subscription, so a repeated create goes through that check instead of subscribing
        // unconditionally.
        intermediateUploadStatusObserver = PausableDisposableObserver.newIfDisposed(intermediateUploadStatusObserver,
                () -> GlobalBusHelper.getInstance().subscribe(IntermediateUploadStatus.class, this::onIntermediateUploadStatusEvent));

        finalUploadStatusObserver = PausableDisposableObserver.newIfDisposed(finalUploadStatusObserver,
                () -> GlobalBusHelper.getInstance().subscribe(FinalUploadStatus.class, this::onFinalUploadStatusEvent));

        coldBootStatusEventObserver = PausableDisposableObserver.newIfDisposed(coldBootStatusEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ColdBootStatusEvent.class, this::onColdBootStatusEvent));

        this.upgradeTypeProvider = upgradeTypeProvider;
    }

    public void attach(final ViewGroup parent) {
        MoreUploadBannerViewManagerImpl viewManager = new MoreUploadBannerViewManagerImpl(LayoutInflater.from(parent.getContext()), parent,
                stateMachine.getStateContext(), upgradeTypeProvider);
        stateMachine.createView(viewManager);

        // If create was given no context, the view is still built but no metrics are recorded. The
        // banner status is computed separately for each of the two tracking calls.
        if (stateContext != null) {
            stateContext.getUploadBannerMetricsHelper().trackUploadBannerShown(
                    UploadBannerMetricsHelper.getUploadBannerStatusFromState(stateMachine.getCurrentState(), upgradeTypeProvider),
                    HomeUploadBannerStateContext.BannerPage.More.name());
            stateContext.getUploadBannerMetricsHelper().trackUploadBannerShownEngineeringMetrics(
                    UploadBannerMetricsHelper.getUploadBannerStatusFromState(stateMachine.getCurrentState(), upgradeTypeProvider),
                    HomeUploadBannerStateContext.BannerPage.More.name());
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // The cold boot and intermediate observers are null-checked because destroy can run before
        // create has assigned them.
        if (coldBootStatusEventObserver != null) {
            coldBootStatusEventObserver.dispose();
        }

        if (intermediateUploadStatusObserver != null) {
            intermediateUploadStatusObserver.dispose();
        }

        if (intermediateUploadStatusObserver != null) {
            finalUploadStatusObserver.dispose();
        }

        this.upgradeTypeProvider = null;
    }

    public final void onIntermediateUploadStatusEvent(final IntermediateUploadStatus event) {
        postUploadBannerEventToStateMachine(event);
    }

    public final void onFinalUploadStatusEvent(final FinalUploadStatus event) {
        postUploadBannerEventToStateMachine(event);
    }

    public final void onColdBootStatusEvent(final ColdBootStatusEvent event) {
        // Cold boot statuses are wrapped in ColdBootStatusBannerEvent so that
        // HomeUploadBannerStateBase can dispatch them as ColdBootStatusEvent. The two upload
        // statuses are banner events already and are posted unchanged.
        postUploadBannerEventToStateMachine(new ColdBootStatusBannerEvent(event));
    }

}
