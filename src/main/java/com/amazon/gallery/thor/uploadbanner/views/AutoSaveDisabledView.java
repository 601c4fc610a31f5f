/*
 * Banner shown when auto-save is disabled, offering a See Details button. A click opens the
 * permissions launch activity, then records a product metric and an engineering metric, both
 * tagged AutoSaveDisabled, the More page and SEE_DETAILS. It keeps a typed
 * HomeUploadBannerStateContext reference, which the click handler uses to reach the metrics
 * helper.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.permissions.LaunchPermissionsActivity;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper.UploadBannerStatus;

public class AutoSaveDisabledView extends UploadBannerViewBase {

    /**
     * The same object passed to super, held here with the home-specific type so the metrics helper
     * can be reached.
     */
    public HomeUploadBannerStateContext stateContext;

    public AutoSaveDisabledView(final HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    @Override
    public void inflateView(final LayoutInflater layoutInflater, final ViewGroup parentView) {
        final View contentFrame = layoutInflater.inflate(R.layout.upload_banner_auto_save_disabled, parentView);

        final View seeDetailsButton = contentFrame.findViewById(R.id.seeDetailsButton);
        seeDetailsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onSeeDetailsClicked();
            }
        });
    }

    public final void onSeeDetailsClicked() {
        // The activity is started from the state context's Context, before any metric is recorded.
        final Intent intent = new Intent(getContext(), LaunchPermissionsActivity.class);
        getContext().startActivity(intent);

        // The page name is the fixed value More and the action label is the fixed string
        // SEE_DETAILS in both metric calls, whatever screen hosts this banner.
        stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerStatus.AutoSaveDisabled,
                HomeUploadBannerStateContext.BannerPage.More.name(), "SEE_DETAILS");

        stateContext.uploadBannerMetricsHelper
                .trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerStatus.AutoSaveDisabled,
                HomeUploadBannerStateContext.BannerPage.More.name(), "SEE_DETAILS");
    }
}
