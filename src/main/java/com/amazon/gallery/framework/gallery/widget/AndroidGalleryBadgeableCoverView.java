package com.amazon.gallery.framework.gallery.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amazon.bueller.photos.R;

import java.util.EnumSet;
import java.util.Set;

/**
 * The badges of one cover view in a grid. Badge views are found in the cover by their badge type
 * tag; the uploading badge of a local item follows that item's upload through an
 * UploadingBadgeHelper while the cover is set up with the item's local path.
 */
public class AndroidGalleryBadgeableCoverView implements GalleryBadgeableCoverView {

    public final View coverView;
    public final Set<BadgeType> badges = EnumSet.noneOf(BadgeType.class);
    public final UploadingBadgeHelper uploadingBadgeHelper;
    public String localPath;

    public AndroidGalleryBadgeableCoverView(View coverView) {
        this.coverView = coverView;
        this.uploadingBadgeHelper = new AnimatedUploadingBadgeHelper(coverView, this, new Handler(Looper.getMainLooper()));
    }

    /**
     * Binds the cover to a local item. A null path unbinds it and stops any upload animation.
     *
     * @param uploading whether the item's upload is running now
     */
    public void setup(String localPath, boolean uploading) {
        this.localPath = localPath;
        if (localPath == null || !uploading) {
            uploadingBadgeHelper.resetUploadingBadge();
            setUploadAnimationViewVisible(false);
        } else if (uploading) {
            uploadingBadgeHelper.setupUploadingBadge();
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public Set<BadgeType> getTag() {
        return badges;
    }

    public void onUploadRequestFilesEvent(String filePath) {
        if (filePath != null && filePath.equals(localPath)) {
            uploadingBadgeHelper.onUploadRequestFilesEvent();
        }
    }

    public void onUploadCompletedFileEvent(String filePath) {
        if (filePath != null && filePath.equals(localPath)) {
            uploadingBadgeHelper.onUploadCompletedFileEvent();
        }
    }

    public void onIntermediateUploadStatusEvent(String filePath, int progress) {
        if (filePath != null && filePath.equals(localPath)) {
            uploadingBadgeHelper.onIntermediateUploadStatusEvent(progress);
        }
    }

    /**
     * Hides every badge that shares the given badge's group (the same val), such as the upload
     * state badges while the upload animation runs.
     */
    public void disableBadgeGroup(BadgeType badgeType) {
        for (BadgeType type : BadgeType.values()) {
            if (type.val != badgeType.val) {
                continue;
            }
            badges.remove(type);
            View badgeView = coverView.findViewWithTag(type);
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public void setUploadAnimationViewVisible(boolean visible) {
        View animationView = coverView.findViewById(R.id.uploading_badge);
        if (animationView != null) {
            animationView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
