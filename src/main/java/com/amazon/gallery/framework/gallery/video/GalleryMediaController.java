/*
 * Declares the contract for a video playback controller: callers can show the controls, with or
 * without a timeout, register visibility and back-key listeners, and clear listeners.
 */
package com.amazon.gallery.framework.gallery.video;

public interface GalleryMediaController {



    void show();

    void show(int timeout);

    void addOnVisibilityChangeListener(OnVisibilityChangeListener listener);

    void clearListeners();

    void addBackKeyPressedListener(OnBackKeyPressedListener listener);

    interface OnVisibilityChangeListener {
        public void show();
        public void hide();
    }

    interface OnBackKeyPressedListener {
        public boolean onBackKeyPressed();
    }

}
