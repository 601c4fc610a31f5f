/*
 * Banner shown while auto-save is scanning. It reuses the shared simple indeterminate layout and
 * only sets its text to the scan message.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;

/**
 * AutoSaveScanView is the view shown when AutoSave is performing
 * a scan.
 */
public class AutoSaveScanView extends UploadBannerViewBase {
    public AutoSaveScanView(final UploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void inflateView(final LayoutInflater layoutInflater, final ViewGroup parentView) {
        // ColdBootView inflates this same layout and differs only in the string, so a change to
        // the layout or its text view ID affects both banners.
        final View contentFrame = layoutInflater.inflate(R.layout.upload_banner_simple_indeterminate, parentView);
        final TextView uploadBannerTextView =
                (TextView) contentFrame.findViewById(R.id.upload_banner_simple_indeterminate_text_view);
        uploadBannerTextView.setText(R.string.adrive_gallery_upload_banner_autosave_scan_text);
    }
}
