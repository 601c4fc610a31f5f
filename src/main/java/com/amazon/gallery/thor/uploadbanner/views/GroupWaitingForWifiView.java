/*
 * Shows a group banner for uploads waiting on Wi-Fi. It uses the shared blocked layout, a left
 * button that delegates to WaitingForWifiView's cellular-data handler, and a cancel button.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

public class GroupWaitingForWifiView extends GroupUploadBannerViewBase {

    public GroupWaitingForWifiView(final GroupUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        super.populateView(context, uploadBannerState);

        setupCommonBlockedView(true);
        uploadTitle.setText(R.string.adrive_gallery_upload_banner_wifi_title);
        leftButton.setText(R.string.adrive_gallery_upload_banner_button_text);
        leftButton.setVisibility(View.VISIBLE);
        // The click reuses the static handler of the non-group WaitingForWifiView, passing the
        // state context's Context.
        leftButton.setOnClickListener(view -> WaitingForWifiView.onCellularDataClicked(getContext()));

        showCancelButton();
    }

    @Override
    public boolean displaysContent() {
        return true;
    }
}
