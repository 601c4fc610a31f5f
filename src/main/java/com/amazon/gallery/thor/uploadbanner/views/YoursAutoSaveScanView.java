/*
 * Shows a text-only banner on the Yours page while auto-save scans. It reuses the shared simple
 * indeterminate layout and sets its minimum height, its text and its text size, all in
 * inflateView. Its constructor accepts the base UploadBannerStateContext type.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.uploadbanner.UploadBannerStateContext;

public class YoursAutoSaveScanView extends UploadBannerViewBase {
    public TextView titleTextView;

    public YoursAutoSaveScanView(UploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.upload_banner_simple_indeterminate, container);
        View viewContainer = view.findViewById(R.id.upload_banner_simple_indeterminate_view_container);
        // The minimum height comes from a dimension resource, so the banner keeps that height even
        // with short text.
        viewContainer.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.yours_upload_banner_simple_view_container_height));
        titleTextView = view.findViewById(R.id.upload_banner_simple_indeterminate_text_view);
        titleTextView.setText(R.string.adrive_gallery_upload_banner_autosave_scan_text);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX applies the value as is
        // without scaling it a second time.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.yours_upload_banner_title_text_size));
    }
}
