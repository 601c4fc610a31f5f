/*
 * Draws progress for a group upload. Each file counts 100 units. Added files count fully, and
 * files not yet added contribute their reported percentage from the common upload status. The bar
 * is only allowed to move forward. The thumbnail follows the file currently uploading and is
 * reloaded only when its URI changes. A message shows how many files remain.
 */
package com.amazon.gallery.thor.uploadbanner.views;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadStatusTracker;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.GroupUploadProgressBannerState;
import com.amazon.gallery.thor.uploadbanner.UploadBannerState;

import java.util.Map;

public class GroupUploadProgressView extends GroupUploadBannerViewBase {
    /**
     * Remembers the last thumbnail URI requested so that repeated populate calls for the same file
     * skip reloading the image.
     */
    public Uri currentImageLoadUri;

    public GroupUploadProgressView(final GroupUploadBannerStateContext stateContext) {
        super(stateContext);
    }

    @Override
    public void populateView(final Context context, final UploadBannerState uploadBannerState) {
        super.populateView(context, uploadBannerState);
        GroupUploadProgressBannerState groupUploadProgressState = (GroupUploadProgressBannerState)uploadBannerState;
        CommonUploadStatus commonUploadStatus = groupUploadProgressState.getUploadStatus();
        GroupUploadStatusTracker statusTracker = groupUploadProgressState.getGroupUploadStatusTracker();
        // Once all files are added the method returns early, so the title, bar and message keep
        // whatever they showed on the previous call.
        if (statusTracker.isAllFilesAdded()) {
            return;
        }

        Map<String, Integer> filesProgressMap = commonUploadStatus != null ? commonUploadStatus.filesUploadProgress : null;
        // Example: with 3 files of which 1 is added, currentProgress starts at 100 and
        // totalProgress is 300.
        int currentProgress = statusTracker.getAddedFilePaths().size() * 100;
        int totalProgress = statusTracker.totalSize() * 100;
        // Continuing the example: a pending file reported at 40 adds 40, giving 140. A pending
        // file reported at exactly 100 adds nothing. Files missing from the map, or a null status,
        // also add nothing.
        for(String notAddedFilePath : statusTracker.getNotAddedFilePaths()) {
            if (filesProgressMap != null && filesProgressMap.containsKey(notAddedFilePath)) {
                int progressValue = filesProgressMap.get(notAddedFilePath);
                if (progressValue != 100) {
                    currentProgress += progressValue;
                }
            }
        }

        uploadTitle.setText(R.string.adrive_gallery_group_upload_progress_title);
        showCancelButton();

        uploadStatusIconImageView.setVisibility(View.INVISIBLE);

        if (commonUploadStatus != null) {
            updateImageForUploadingFile(commonUploadStatus.currentUploadFilePath, statusTracker);
        }

        uploadProgressBar.setVisibility(View.VISIBLE);
        uploadProgressBar.setMax(totalProgress);
        // A lower value is ignored. For example, if the bar is at 150 and 140 is computed, it
        // stays at 150.
        if (currentProgress > uploadProgressBar.getProgress()) {
            uploadProgressBar.setProgress(currentProgress);
        }

        updateUploadProgressMessage(statusTracker.getNotAddedFilePaths().size());
    }

    public final void updateUploadProgressMessage(int updateMessageRemainingImageCount) {
        String quantityString = getContext().getResources().getQuantityString(
                R.plurals.adrive_gallery_group_view_upload_message,
                updateMessageRemainingImageCount, updateMessageRemainingImageCount);

        uploadMessage.setVisibility(View.VISIBLE);
        uploadMessage.setText(quantityString);
    }

    public final void updateImageForUploadingFile(String uploadingAbsoluteFilePath, GroupUploadStatusTracker statusTracker) {
        // The thumbnail is touched only for a non-null path still in the not-added set. Otherwise
        // the thumbnail keeps its previous visibility and image.
        if (uploadingAbsoluteFilePath != null && statusTracker.getNotAddedFilePaths().contains(uploadingAbsoluteFilePath)) {
            uploadThumbnailImageView.setVisibility(View.VISIBLE);
            // The absolute path is prefixed with the file scheme to form the URI given to the
            // image loader.
            Uri uriToLoad = Uri.parse("file://" + uploadingAbsoluteFilePath);
            //Do loading for different URI, single URI already set.
            if (!uriToLoad.equals(currentImageLoadUri)) {
                currentImageLoadUri = uriToLoad;
                getStateContext().uriImageLoader.loadImage(
                        currentImageLoadUri,
                        null,
                        uploadThumbnailImageView,
                        0
                );
            }
        }
    }

    @Override
    public boolean displaysContent() {
        return true;
    }
}
