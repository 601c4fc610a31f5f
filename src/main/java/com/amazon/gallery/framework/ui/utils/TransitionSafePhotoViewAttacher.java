/*
 * Extends PhotoViewAttacher so that an IllegalStateException thrown during its global layout
 * handling does not break view transitions. On Lollipop and later, the constructor swaps the
 * attacher's own layout listener for a wrapper that catches the exception, switches the image to
 * MATRIX scale type and runs the layout step once more. cleanup takes that wrapper off the view
 * tree before running the superclass cleanup, and records that cleanup has started.
 */
package com.amazon.gallery.framework.ui.utils;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A version of the PhotoViewAttacher that aims to avoid breaking transitions.
 * The attacher's own global layout listener is replaced by one that recovers from
 * IllegalStateExceptions thrown by PhotoViewAttacher during layout.
 */
public class TransitionSafePhotoViewAttacher extends PhotoViewAttacher {

    public static final String TAG = TransitionSafePhotoViewAttacher.class.getName();

    public WeakReference<ImageView> attachedImageView;
    public ViewTreeObserver.OnGlobalLayoutListener altPhotoViewLayoutListener;

    public boolean startedCleanUp;

    public TransitionSafePhotoViewAttacher(ImageView imageView, boolean zoomChange) {
        super(imageView, zoomChange);

        attachedImageView = new WeakReference<ImageView>(imageView);
        // Below Lollipop, or when the view has no tree observer, the attacher's own listener stays
        // registered and the exception is not caught.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && imageView.getViewTreeObserver() != null) {
            applyGlobalLayoutFix(imageView);
        }
    }

    @Override
    public void cleanup() {
        startedCleanUp = true;
        ImageView mImageView = attachedImageView == null ? null : attachedImageView.get();
        // The wrapper must be removed by hand; the reference is nulled so a second cleanup call
        // does not remove it again.
        if (altPhotoViewLayoutListener != null && mImageView != null) {
            mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(altPhotoViewLayoutListener);
            altPhotoViewLayoutListener = null;
        }

        attachedImageView = null;
        super.cleanup();
    }

    public boolean hasStartedCleanUp() {
        return startedCleanUp;
    }

    public final void applyGlobalLayoutFix(ImageView imageView) {
        // Removing the attacher itself as a listener leaves the wrapper as the only path into
        // onGlobalLayout.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        altPhotoViewLayoutListener = new TransitionGlobalLayoutListener();
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(altPhotoViewLayoutListener);
    }

    public class TransitionGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private TransitionGlobalLayoutListener() {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            try {
                TransitionSafePhotoViewAttacher.this.onGlobalLayout();
            } catch (IllegalStateException e) {
                GLogger.dx(TAG, "Error from PhotoView.", e);

                ImageView contentView = getImageView();
                if (contentView != null) {
                    // The retry runs outside the try, so if it throws again the exception reaches
                    // the caller.
                    contentView.setScaleType(ImageView.ScaleType.MATRIX);
                    TransitionSafePhotoViewAttacher.this.onGlobalLayout();
                }
            }
        }
    }
}
