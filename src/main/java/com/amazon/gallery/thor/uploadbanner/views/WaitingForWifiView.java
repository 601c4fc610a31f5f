/*
 * Shows the banner for uploads waiting for Wi-Fi. It has two buttons, and each opens a settings
 * screen, then logs both CTA metrics as WaitingForWifi on the More page. The Wi-Fi button opens
 * the system Wi-Fi settings. The mobile-data button opens the app's auto-save settings, where the
 * user can allow cellular uploads.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;

public class WaitingForWifiView extends UploadBannerViewBase {

    /**
     * Kept in its own field for the metric calls in the click handlers.
     */
    public HomeUploadBannerStateContext stateContext;

    public WaitingForWifiView(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
        this.stateContext = stateContext;
    }

    public Button openWiFiSettingsButton;
    public Button openCellularButton;

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.upload_banner_waiting_wifi_view, container);

        openWiFiSettingsButton = view.findViewById(R.id.upload_banner_waiting_wifi_open_wifi_settings_button);
        openWiFiSettingsButton.setOnClickListener(v -> {
            // The context is fetched when the button is clicked, not captured at inflate.
            onWiFiSettingsClicked(getContext());
            stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerMetricsHelper.UploadBannerStatus.WaitingForWifi, HomeUploadBannerStateContext.BannerPage.More.name(), "OPEN_WIFI_SETTINGS");
            stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerMetricsHelper.UploadBannerStatus.WaitingForWifi, HomeUploadBannerStateContext.BannerPage.More.name(), "OPEN_WIFI_SETTINGS");
        });

        openCellularButton = view.findViewById(R.id.upload_banner_waiting_wifi_open_cellular_settings_button);
        openCellularButton.setOnClickListener(v -> {
            onUseCellularDataClicked(getContext());
            stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressed(UploadBannerMetricsHelper.UploadBannerStatus.WaitingForWifi, HomeUploadBannerStateContext.BannerPage.More.name(), "USE_MOBILE_DATA");
            stateContext.uploadBannerMetricsHelper.trackUploadBannerCTAPressedEngineeringMetrics(UploadBannerMetricsHelper.UploadBannerStatus.WaitingForWifi, HomeUploadBannerStateContext.BannerPage.More.name(), "USE_MOBILE_DATA");
        });
    }

    public final void onWiFiSettingsClicked(Context context) {
        // Uses the platform's Wi-Fi settings action, so the screen shown comes from the system,
        // not the app.
        Intent wifiIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(wifiIntent);
    }

    public final void onUseCellularDataClicked(Context context) {
        // Goes to the app's own auto-save settings through IntentUtil, not to a system screen.
        context.startActivity(IntentUtil.getAutosaveSettingsIntent(context));
    }

    /**
     * Static, so it needs no banner instance. It opens the system wireless settings screen.
     */
    public static void onCellularDataClicked(Context context) {
        Intent mobileIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        context.startActivity(mobileIntent);
    }
}
