/*
 * Shows upload progress while a run is in flight. inflateView finds the widgets and resets the bar
 * to 0 out of 100. populateView casts the state to UploadProgressBannerState and writes the size
 * text, the uploaded-of-queued count and the percentage, then asks for a thumbnail of the file
 * being uploaded. currentImageLoadUri remembers the last thumbnail it asked for, so repeated
 * populates for the same file do not start a new load.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.UploadBannerHelper;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;
import com.amazon.gallery.thor.uploadbanner.UploadProgressBannerState;

import java.util.Objects;

public class UploadProgressView extends UploadBannerViewBase {
    public static final String TAG = UploadProgressView.class.getName();
    public ImageView itemImageView;
    /**
     * The last thumbnail URI sent to the loader, or null before the first load.
     */
    public Uri currentImageLoadUri;
    public TextView sizeProgressTextView;
    public TextView countProgressTextView;
    public ProgressBar progressBar;

    public UploadProgressView(HomeUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.upload_banner_progress, container);

        itemImageView = view.findViewById(R.id.upload_banner_progress_item_image_view);
        sizeProgressTextView = view.findViewById(R.id.upload_banner_progress_size_progress_text_view);
        countProgressTextView = view.findViewById(R.id.upload_banner_progress_count_progress_text_view);
        progressBar = view.findViewById(R.id.upload_banner_progress_progress_bar);
        // A max of 100 lets progressPercentage go in as is; for example, 45 fills 45 percent of
        // the bar.
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    @Override
    public void populateView(Context context, UploadBannerState uploadBannerState) {
        CommonUploadStatus commonUploadStatus = ((UploadProgressBannerState) uploadBannerState).getUploadStatus();
        sizeProgressTextView.setText(UploadBannerHelper.getUploadProgressBySizeString(context, commonUploadStatus));
        // Both counts are turned into strings before they fill the format resource.
        countProgressTextView.setText(context.getString(R.string.adrive_gallery_upload_banner_progress_count_text, String.valueOf(commonUploadStatus.numUploadedItems), String.valueOf(commonUploadStatus.numItemsInQueue)));
        progressBar.setProgress(commonUploadStatus.progressPercentage);
        loadImageForUploadingFile(commonUploadStatus.currentUploadFilePath);
    }

    public final void loadImageForUploadingFile(String imageFilePath) {
        // A null path is logged and skipped. The previous thumbnail and currentImageLoadUri stay
        // as they were.
        if (imageFilePath == null) {
            GLogger.e(TAG, "Local file path for uploading item is null");
            return;
        }
        Uri imageUri  = Uri.parse("file://" + imageFilePath);
        // Objects.equals copes with the null currentImageLoadUri on the first call.
        if (Objects.equals(imageUri, currentImageLoadUri)) {
            return;
        }
        // Recorded before the load starts, so a second call for the same path returns early even
        // if the first load has not finished.
        currentImageLoadUri = imageUri;
        new UriImageLoader().loadImage(imageUri, null, itemImageView, 0);
    }
}
