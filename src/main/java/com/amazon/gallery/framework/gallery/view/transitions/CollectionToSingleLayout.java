/*
 * Collection-to-single transition that starts playback on the target once the base stop handling
 * has finished.
 */
package com.amazon.gallery.framework.gallery.view.transitions;

import com.amazon.gallery.foundation.ui.controller.NavDirection;
import com.amazon.gallery.framework.gallery.video.PlaybackSettings;
import com.amazon.gallery.framework.gallery.video.ThumbnailDrawable;

public final class CollectionToSingleLayout extends CollectionAndSingleLayout {

    @Override
    public final void onStop() {
        super.onStop();
        // Playback is requested with NavDirection.UP settings after the completion callback has
        // already run.
        if (this.targetDrawable instanceof ThumbnailDrawable) {
            ((ThumbnailDrawable) this.targetDrawable).requestPlay(new PlaybackSettings(NavDirection.UP));
        }
    }
}
