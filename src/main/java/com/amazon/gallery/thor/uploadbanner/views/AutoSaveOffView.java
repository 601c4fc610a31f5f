/*
 * Banner shown when auto-save is off, with a Turn On button. A click enables auto-save through the
 * state context's auto-save manager, with UploadBanner as the source. It then records a product
 * and an engineering action metric tagged AutoSaveOff, the More page and TURN_ON. The view does
 * not replace itself here after the click.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper.UploadBannerStatus;

public class AutoSaveOffView extends UploadBannerViewBase {

    /**
     * The same object passed to super, held with the home-specific type so the metrics helper is
     * reachable.
     */
    public HomeUploadBannerStateContext stateContext;

    public AutoSaveOffView(final HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    @Override
    public void inflateView(final LayoutInflater layoutInflater, final ViewGroup parentView) {
        final View contentFrame = layoutInflater.inflate(R.layout.upload_banner_auto_save_off, parentView);
        final View autoSaveOffTurnOnButton =
                contentFrame.findViewById(R.id.upload_banner_autosave_off_turn_on_button);
        autoSaveOffTurnOnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onTurnOnAutoSaveClicked(contentFrame);
            }
        });
    }

    public final void onTurnOnAutoSaveClicked(final View view) {
        // The setting is changed before any metric is recorded, so a failure in metrics cannot
        // undo or block enabling auto-save.
        getStateContext().autoSaveManager.setAutoSaveEnabled(true, AutoSaveSource.UploadBanner);

        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerStatus.AutoSaveOff,
                HomeUploadBannerStateContext.BannerPage.More.name(), "TURN_ON");

        stateContext.uploadBannerMetricsHelper
                .trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerStatus.AutoSaveOff,
                HomeUploadBannerStateContext.BannerPage.More.name(), "TURN_ON");
    }
}
