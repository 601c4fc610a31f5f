/*
 * Cold-boot banner that inflates the shared simple indeterminate layout and sets its text to the
 * cold-boot message.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;

/**
 * Upload Banner View used for cold boots.
 */
public class ColdBootView extends UploadBannerViewBase {

    public ColdBootView(final HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void inflateView(final LayoutInflater layoutInflater, final ViewGroup parentView) {
        final View contentFrame = layoutInflater.inflate(R.layout.upload_banner_simple_indeterminate, parentView);
        final TextView uploadBannerTextView =
                (TextView) contentFrame.findViewById(R.id.upload_banner_simple_indeterminate_text_view);
        // Setting the text by resource ID resolves the string here, in the Context's current
        // locale.
        uploadBannerTextView.setText(R.string.adrive_gallery_upload_banner_cold_boot_text);
    }
}
