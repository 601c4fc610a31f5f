/*
 * Receives image load events for one media item view. On unload it shows the shared placeholder
 * and records the time. On load it sets the image and fades it in over 250 ms, but only if a
 * placeholder had been showing for more than 80 ms, so images that arrive almost at once appear
 * without a fade. Errors are only logged.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.amazon.gallery.foundation.utils.TimeTracker;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.sics.SicsImageCallback;

public final class MediaItemViewHolder implements SicsImageCallback {
    public static final String TAG = ViewHolder.class.getName();

    private Animation alphaAnim;

    public ImageView imageView;

    private boolean isLoading;

    private PlaceHolderHelper placeHolderHelper;

    private long placeHolderTimestamp;

    public View videoPlayOverlay;

    public MediaItemViewHolder(final PlaceHolderHelper placeHolderHelper) {
        this.placeHolderHelper = placeHolderHelper;
        this.alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        this.alphaAnim.setDuration(250L);
    }

    @Override
    public final void onImageLoaded(Drawable image) {
        TimeTracker.log("ViewHolder");
        this.imageView.setImageDrawable(image);
        // Clears any fade still running from an earlier load before a new one can start.
        stopExistingAnimation();
        long currentTimestamp = SystemClock.uptimeMillis();
        // Example: placeholder set at 1000 ms and image at 1050 ms gives 50, so no fade; image at
        // 1100 ms gives 100, so the fade runs.
        if (this.isLoading && (currentTimestamp - this.placeHolderTimestamp) > 80L) {
            this.alphaAnim.reset();
            this.imageView.startAnimation(this.alphaAnim);
        }
        this.placeHolderTimestamp = currentTimestamp;
        // isLoading starts false, so an image that arrives with no prior unload never fades.
        this.isLoading = false;
    }

    @Override
    public final void onImageUnloaded() {
        stopExistingAnimation();
        this.placeHolderHelper.setPlaceHolder(this.imageView);
        this.placeHolderTimestamp = SystemClock.uptimeMillis();
        this.isLoading = true;
    }

    @Override
    public final void onImageError(final String uniqueObjectId, final Exception e) {
        GLogger.ex(TAG, uniqueObjectId, e);
    }

    private void stopExistingAnimation() {
        this.imageView.clearAnimation();
        this.alphaAnim.cancel();
    }
}
