/*
 * An error listener for preloading players: it discards the failing player and clears the
 * manager's URL cache, if there is one, so the next request fetches fresh URLs.
 */
package com.amazon.gallery.framework.gallery.video;

import android.media.MediaPlayer;

import com.amazon.gallery.foundation.utils.log.GLogger;

final class PreloadErrorListener implements MediaPlayer.OnErrorListener {

    final PreloadableMediaPlayerManager manager;

    PreloadErrorListener(PreloadableMediaPlayerManager preloadableMediaPlayerManager) {
        manager = preloadableMediaPlayerManager;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        GLogger.e(PreloadableMediaPlayerManager.TAG, "MediaPlayer err while pre-loading: %x, extra:%x", what, extra);
        ((PreloadableMediaPlayer) mediaPlayer).discard();
        if (manager.getVideoUrlCache() != null) {
            manager.getVideoUrlCache().clear();
        }
        // False leaves the error unhandled, so Android then calls the completion listener.
        return false;
    }
}
