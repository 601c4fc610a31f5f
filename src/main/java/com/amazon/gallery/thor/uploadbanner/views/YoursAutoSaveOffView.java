/*
 * Shows the Yours-page banner for when auto-save is off. Its one button turns auto-save back on,
 * with the banner recorded as the source, then logs both CTA metrics as AutoSaveOff on the Yours
 * page with "TURN_ON".
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;

public class YoursAutoSaveOffView extends UploadBannerViewBase {
    public HomeUploadBannerStateContext stateContext;

    public YoursAutoSaveOffView(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.yours_upload_banner_auto_save_off, container);
        View actionButton = view.findViewById(R.id.yours_upload_banner_autosave_off_turn_on_button);
        actionButton.setOnClickListener(v -> onTurnOnAutoSaveClicked(view));
    }

    public final void onTurnOnAutoSaveClicked(View view) {
        // This overload takes no media type, unlike the video-only call in the storage-full
        // banner.
        getStateContext().autoSaveManager.setAutoSaveEnabled(true, AutoSaveSource.UploadBanner);
        // The metrics are logged after the setting change is requested, with the same status, page
        // and name for both trackers.
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerMetricsHelper.UploadBannerStatus.AutoSaveOff, HomeUploadBannerStateContext.BannerPage.Yours.name(), "TURN_ON");
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerMetricsHelper.UploadBannerStatus.AutoSaveOff, HomeUploadBannerStateContext.BannerPage.Yours.name(), "TURN_ON");
    }
}
