/*
 * Shows the Yours-page banner for when auto-save is disabled. Its one button opens
 * LaunchPermissionsActivity and logs both CTA metrics as AutoSaveDisabled on the Yours page with
 * "TURN_ON".
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.permissions.LaunchPermissionsActivity;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;

public class YoursAutoSaveDisabledView extends UploadBannerViewBase {
    public HomeUploadBannerStateContext stateContext;

    public YoursAutoSaveDisabledView(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.yours_upload_banner_auto_save_disabled, container);

        View actionButton = view.findViewById(R.id.yours_upload_banner_autosave_disabled_action_button);
        // The click handler only opens the permissions screen; it changes no auto-save setting
        // itself.
        actionButton.setOnClickListener(v -> onSeeDetailsClicked());
    }

    public final void onSeeDetailsClicked() {
        // An explicit intent aimed at LaunchPermissionsActivity, started from the banner's
        // context. The metrics below are recorded after the start call returns.
        Intent intent = new Intent(getContext(), LaunchPermissionsActivity.class);
        getContext().startActivity(intent);
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerMetricsHelper.UploadBannerStatus.AutoSaveDisabled, HomeUploadBannerStateContext.BannerPage.Yours.name(), "TURN_ON");
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerMetricsHelper.UploadBannerStatus.AutoSaveDisabled, HomeUploadBannerStateContext.BannerPage.Yours.name(), "TURN_ON");
    }
}
