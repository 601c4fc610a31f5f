package com.amazon.bueller.launcher.util;

import android.util.Log;

import com.amazon.bueller.sics.ImageManager;
import com.amazon.bueller.sics.ImageManagerObserver;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsOperationProgress;

/**
 * Base for views that show one image from the ImageManager: it keeps at most one binding, to
 * mObservingImage, and lets subclasses show or hide the image through showImage and hideImage.
 */
public abstract class BuellerSicsObserver implements ImageManagerObserver {

    private final String TAG = BuellerSicsObserver.class.getSimpleName();
    public IFileIdentifier mObservingImage;
    private IFileIdentifier mLastShownImage;
    protected final ImageManager mImageManager;

    public BuellerSicsObserver(final ImageManager imageManager) {
        mImageManager = imageManager;
    }

    public final ISicsImage getObservingImage() {
        return mImageManager.getSicsImage(mObservingImage);
    }

    /**
     * Update the active observing image to be the one specified by imageId.
     */
    public void observeImageState(final IFileIdentifier imageId) {
        // Rebinding the same id is skipped, so a repeated call does not unbind and bind again.
        if (!sameImageId(mObservingImage, imageId)) {
            // The old binding is dropped before the field changes, because deregistration unbinds
            // whatever mObservingImage holds at that moment.
            deregisterImageObservation();
            mObservingImage = imageId;
            if (mObservingImage != null) {
                mImageManager.bindImage(mObservingImage, this);
            }
        }
        // even if we are not supposed to show any image, we do refresh the view
        refreshImageDisplay(true /*onOff*/, false /*shouldForceRefresh*/);
    }

    /**
     * Deregister from receiving state updates about this Image.
     */
    public final void deregisterImageObservation() {
        if (mObservingImage != null) {
            mImageManager.unbindImage(mObservingImage, this);
            mObservingImage = null;
        }
        refreshImageDisplay(true /*onOff*/, false /*shouldForceRefresh*/);
    }

    @Override
    public final void onSicsImageChanged(final ISicsImage image) {
        // A callback for an id other than the observed one is unbound here, so a stale binding
        // cannot keep firing.
        if (!sameImageId(image.getFileIdentifier(), mObservingImage)) {
            Log.w(TAG, "We received a callback for an image we don't know about...");
            mImageManager.unbindImage(image.getFileIdentifier(), this);
            return;
        }
        // A change event forces showImage even when the same id is already shown, because the
        // image content may differ.
        refreshImageDisplay(true /*onOff*/, true /*shouldForceRefresh*/);
    }

    @Override
    public void onSicsError(final ISicsImage parcelableImage) {
        Log.w(TAG, "onSicsError");
    }

    @Override
    public final void onImageEvicted() {
        refreshImageDisplay(false, /*onOff*/ false /*shouldForceRefresh*/);
    }

    /**
     * Force the ImageWidget to refresh what it is displaying. Either hides the image, if something
     * has changed on the SicsImage (that we care about), or shows the image.
     */
    @Override
    public final void refreshImageDisplay() {
        refreshImageDisplay(true, /*onOff*/ false /*shouldForceRefresh*/);
    }

    /**
     * Force the ImageWidget to refresh what it is displaying. Either hides the image, if something
     * has changed on the SicsImage (that we care about), or shows the image.
     */
    private void refreshImageDisplay(final boolean onOff, final boolean shouldForceRefresh) {
        // Whenever nothing is ready, mLastShownImage is cleared, so the next ready state always
        // shows the image again.
        if (!onOff || !isDrawableReady()) {
            hideImage();
            mLastShownImage = null;
        } else {
            if (shouldForceRefresh || !sameImageId(mLastShownImage, mObservingImage)) {
                // Cleared before showImage, so a failed show leaves no id recorded and a later
                // refresh retries.
                mLastShownImage = null;
                if (showImage()) {
                    mLastShownImage = mObservingImage;
                }
            }
        }
    }

    protected abstract boolean showImage();

    protected abstract void hideImage();

    private static boolean sameImageId(final IFileIdentifier image1, final IFileIdentifier image2) {
        // Null-safe equality: two nulls match, and null never matches a non-null id.
        return image1 == image2 || image1 != null && image1.equals(image2);
    }

    /**
     * Return true iff there is a currently bound, ready-to-draw image.
     */
    public final boolean isDrawableReady() {
        return isDrawableReady(mObservingImage);
    }

    public final boolean isDrawableReady(final IFileIdentifier observingImage) {
        final ISicsImage sicsImage = mImageManager.getSicsImage(observingImage);

        // Ready only when the current, pending and requested states are all Available and the
        // image is valid; any state in flux hides the image.
        return sicsImage != null &&
                sicsImage.getImageState(SicsOperationProgress.Current) == SicsImageState.Available
                        && sicsImage.getImageState(SicsOperationProgress.Pending) == SicsImageState.Available
                        && sicsImage.getImageState(SicsOperationProgress.Request) == SicsImageState.Available
                        && sicsImage.isValid();
    }
}
