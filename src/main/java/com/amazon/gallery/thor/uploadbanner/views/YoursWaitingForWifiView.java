/*
 * Builds the Yours-page upload banner for the waiting-for-Wi-Fi state. It inflates that layout
 * into the given container and wires its action button. A tap opens the More tab and records two
 * call-to-action metrics, both tagged WaitingForWifi, Yours and MORE.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;

public class YoursWaitingForWifiView extends UploadBannerViewBase {
    public HomeUploadBannerStateContext stateContext;

    public YoursWaitingForWifiView(HomeUploadBannerStateContext stateContext){
        super(stateContext);
        this.stateContext = stateContext;
    }

    public Button actionButton;

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        // With a non-null container, inflate attaches the layout and returns the container, so the
        // button is found under that root. actionButton stays null until inflateView runs.
        actionButton = (Button) inflater.inflate(
                R.layout.yours_upload_banner_waiting_wifi_view, container)
                .findViewById(R.id.upload_banner_waiting_wifi_action_button);
        // The tab switch runs before the metrics calls. Both tracking calls pass the same status,
        // page name and button label, so change them together.
        actionButton.setOnClickListener(view -> {
            stateContext.parentActivity.showMoreTab();
            stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(
                    UploadBannerMetricsHelper.UploadBannerStatus.WaitingForWifi,
                    HomeUploadBannerStateContext.BannerPage.Yours.name(), "MORE");
            stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(
                    UploadBannerMetricsHelper.UploadBannerStatus.WaitingForWifi,
                    HomeUploadBannerStateContext.BannerPage.Yours.name(), "MORE");
        });
    }
}
