/*
 * Holds the state the gallery's media controllers share: the player to seek, the seek step sizes
 * and two listener lists. dispatchKeyEvent routes back, fast-forward and rewind keys, show and
 * hide notify every visibility listener, and clearListeners empties both lists. Seeking does
 * nothing until mediaPlayer is set.
 */
package com.amazon.gallery.framework.gallery.video;

import android.view.KeyEvent;
import android.widget.MediaController.MediaPlayerControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Key handling and listeners shared by the gallery's media controllers: the back key goes to the
 * back-key listeners, fast-forward and rewind keys seek the player, and show/hide reach the
 * visibility listeners.
 */
public class GalleryMediaControllerHelper {
    /**
     * Defaults: 15 s forward, 5 s back.
     */
    private static final int FAST_FORWARD_MILLISECONDS = 15000;
    private static final int REWIND_MILLISECONDS = 5000;

    public MediaPlayerControl mediaPlayer;
    /**
     * These step sizes are public and writable; setForwardAndRewindMilliseconds restores both
     * defaults.
     */
    public int fastForwardMilliseconds = FAST_FORWARD_MILLISECONDS;
    public int rewindMilliseconds = REWIND_MILLISECONDS;

    private final List<GalleryMediaController.OnVisibilityChangeListener> visibilityListeners = new ArrayList<>();
    private final List<GalleryMediaController.OnBackKeyPressedListener> backKeyListeners = new ArrayList<>();

    public final void setForwardAndRewindMilliseconds() {
        fastForwardMilliseconds = FAST_FORWARD_MILLISECONDS;
        rewindMilliseconds = REWIND_MILLISECONDS;
    }

    public final void seekPlayerByDeltaTime(int deltaMilliseconds) {
        // With no player attached, seek keys are still consumed but have no effect.
        if (mediaPlayer == null) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition() + deltaMilliseconds;
        final int duration = mediaPlayer.getDuration();
        // Seeking clamps to the video. At 50000 ms with a +15000 step and a 60000 ms duration,
        // 65000 becomes 60000; rewinding 5000 from 3000 gives −2000, which becomes 0. When the
        // duration is 0 or less, only the lower clamp applies.
        if (duration > 0 && position > duration) {
            position = duration;
        }
        mediaPlayer.seekTo(Math.max(0, position));
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back acts on key up only. The |= operator still calls every listener after one
                // has handled the key, and the method returns true if any listener did.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    boolean handled = false;
                    for (GalleryMediaController.OnBackKeyPressedListener listener : backKeyListeners) {
                        handled |= listener.onBackKeyPressed();
                    }
                    return handled;
                }
                return false;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Seeks on key down, including the repeated downs of a held key, and consumes the
                // up as well so no other handler sees it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    seekPlayerByDeltaTime(fastForwardMilliseconds);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    seekPlayerByDeltaTime(-rewindMilliseconds);
                }
                return true;
            default:
                // Any other key is left unhandled for the caller.
                return false;
        }
    }

    public void show() {
        for (GalleryMediaController.OnVisibilityChangeListener listener : visibilityListeners) {
            listener.show();
        }
    }

    public void hide() {
        for (GalleryMediaController.OnVisibilityChangeListener listener : visibilityListeners) {
            listener.hide();
        }
    }

    public void addOnVisibilityChangeListener(GalleryMediaController.OnVisibilityChangeListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        visibilityListeners.add(listener);
    }

    public void addBackKeyPressedListener(GalleryMediaController.OnBackKeyPressedListener listener) {
        backKeyListeners.add(listener);
    }

    public void clearListeners() {
        visibilityListeners.clear();
        backKeyListeners.clear();
    }
}
