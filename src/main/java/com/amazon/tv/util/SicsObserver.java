/*
 * Binds one image identifier at a time through mImageManager and turns image callbacks into calls
 * to the subclass's showImage and hideImage. observeImageState unbinds the old identifier before
 * it binds the new one. Every path then ends in the private refreshImageDisplay, which uses
 * mObservingImage and mLastShownImage to decide whether to show or to hide. A show is repeated
 * only on a change callback, for a different identifier, or after showImage asked for a retry.
 * Eviction always hides.
 */
package com.amazon.tv.util;

import android.util.Log;

import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsOperationProgress;
import com.amazon.tv.sics.ImageManager;
import com.amazon.tv.sics.ImageManagerObserver;

/**
 * Base class for components that want to bind to a {@link ISicsImage} through the ImageManager. Callbacks arrive
 * through {@link #onSicsImageChanged(ISicsImage)} or {@link #onImageEvicted}.
 */
public abstract class SicsObserver implements ImageManagerObserver {
  /**
   * Identifier whose show last reported success through showImage. It is null after a hide, or
   * while a failed show is waiting to be retried.
   */
  private IFileIdentifier mLastShownImage;
  private final String TAG = SicsObserver.class.getSimpleName();

  protected final ImageManager mImageManager;
  /**
   * Identifier currently bound through mImageManager, or null when nothing is bound.
   */
  public IFileIdentifier mObservingImage;

  public SicsObserver(ImageManager imageManager) {
    mImageManager = imageManager;
  }

  /**
   * @return the current image that this is observing, or {@code null} if not observing any image.
   */
  public final ISicsImage getObservingImage() {
    return mImageManager.getSicsImage(mObservingImage);
  }

  /**
   * Observe an image.
   *
   * @param imageConfig the identifier of the image to observe.
   */
  public final void observeImageState(IFileIdentifier imageConfig) {
    // Rebinding happens only for a different identifier, so a repeat call with the same one keeps
    // its binding. The old binding is dropped first, so this observer does not stay bound to the
    // previous image.
    if (!sameImageId(mObservingImage, imageConfig)) {
      deregisterImageObservation();
      mObservingImage = imageConfig;

      if (mObservingImage != null) {
        mImageManager.bindImage(mObservingImage, this);
      }
    }

    // This runs even when the identifier is unchanged, so a repeat call still shows a ready image
    // that has not been shown yet.
    refreshImageDisplay(true /* updateDisplay */, false /* isCallback */);
  }

  /**
   * Deregister interest in receiving updates on an image.
   */
  public final void deregisterImageObservation() {
    if (mObservingImage != null) {
      mImageManager.unbindImage(mObservingImage, this);
      mObservingImage = null;
    }

    refreshImageDisplay(true /* updateDisplay */, false /* isCallback */);
  }

  @Override
  public final void onSicsImageChanged(final ISicsImage image) {
    // A callback for an identifier other than the observed one is answered by unbinding from that
    // identifier, and nothing is redrawn.
    if (!sameImageId(image.getFileIdentifier(), mObservingImage)) {
      Log.w(TAG, "We received a callback for an image we don't know about...");
      mImageManager.unbindImage(image.getFileIdentifier(), this);
    } else {
      // isCallback is true, so the image is shown again even when mLastShownImage already matches,
      // because its content changed.
      refreshImageDisplay(true /* updateDisplay */, true /* isCallback */);
    }
  }

  @Override
  public void onSicsError(ISicsImage image) {
    Log.w(TAG, "onSicsError");
  }

  @Override
  public final void onImageEvicted() {
    // Passing false for updateDisplay forces the hide branch, whatever the image state.
    refreshImageDisplay(false /* updateDisplay */, false /* isCallback */);
  }

  /**
   * Refresh the image display. Shows the observed image if it is ready and not already shown, otherwise hides it.
   */
  @Override
  public final void refreshImageDisplay() {
    refreshImageDisplay(true /* updateDisplay */, false /* isCallback */);
  }

  /**
   * Internal function to refresh the image display for an already displayed image.
   *
   * @param updateDisplay whether to consider the image for display or not.
   * @param isCallback    whether a currently observed image has changed.
   */
  private void refreshImageDisplay(boolean updateDisplay, boolean isCallback) {
    // Cases: if the image is ready and this is a callback, showImage runs. If it is ready, not a
    // callback, and already the last shown, nothing happens. If it is not ready, or updateDisplay
    // is false, the image is hidden and the last shown identifier is forgotten.
    if (updateDisplay && isDrawableReady()) {
      if (isCallback || !sameImageId(mLastShownImage, mObservingImage)) {
        // Cleared before showImage, so a false result leaves it null and the next refresh tries
        // again.
        mLastShownImage = null;
        if (showImage()) {
          mLastShownImage = mObservingImage;
        }
      }
    } else {
      hideImage();
      mLastShownImage = null;
    }
  }

  /**
   * Compare two image IDs with null safe equality tests.
   *
   * @param ic1 first image ID.
   * @param ic2 second image ID.
   * @return true if both IDs are the same instance, or they're both null, or they are equal.
   */
  private static boolean sameImageId(final IFileIdentifier ic1, final IFileIdentifier ic2) {
    // Example: (null, null) gives true, (null, x) gives false, and two distinct but equal
    // identifiers give true through equals.
    return ((ic1 == ic2) || ((ic1 != null) && ic1.equals(ic2)));
  }

  /**
   * Check if the image is ready for drawing. In addition to verifying that at least the current values are available,
   * let it also ensure that there isn't a pending download already in progress.
   *
   * @return {@code true} if the current, pending, and requested values all are available.
   */
  public final boolean isDrawableReady() {
    final IFileIdentifier observingImage = mObservingImage;
    final ISicsImage drawable = mImageManager.getSicsImage(observingImage);
    // All three progress stages must be Available and the image valid. An image whose current copy
    // is available but whose pending or requested stage is not counts as not ready.
    return drawable != null
            && drawable.getImageState(SicsOperationProgress.Current) == SicsImageState.Available
            && drawable.getImageState(SicsOperationProgress.Pending) == SicsImageState.Available
            && drawable.getImageState(SicsOperationProgress.Request) == SicsImageState.Available
            && drawable.isValid();
  }

  /**
   * Display image for currently observed image id.
   *
   * @return {@code true} if we shouldn't retry when the view it redrawn.
   */
  protected abstract boolean showImage();

  /**
   * Hide the image which was being displayed.
   */
  protected abstract void hideImage();
}
