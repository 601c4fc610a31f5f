/*
 * Adapts Android's stock MediaController to the gallery controller contract by delegating listener
 * handling to a helper object owned by each instance. Each show or hide call first runs the
 * platform behavior and then informs the helper. Key events go to the helper first and reach the
 * platform only when the helper does not consume them.
 */
package com.amazon.gallery.framework.gallery.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.MediaController;

public class GalleryMediaControllerDefaultImpl extends MediaController implements GalleryMediaController {

    private final GalleryMediaControllerHelper helper = new GalleryMediaControllerHelper();

    public GalleryMediaControllerDefaultImpl(Context context) {
        super(context);
    }

    public GalleryMediaControllerDefaultImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryMediaControllerDefaultImpl(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        // The helper keeps its own reference to the player, so it sees the same player the
        // platform controller drives.
        helper.mediaPlayer = player;
    }

    // Visibility changes are forwarded to the helper so its listeners are notified
    @Override
    public void show() {
        super.show();
        helper.show();
    }

    @Override
    public void hide() {
        super.hide();
        helper.hide();
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        // The helper gets a plain show call here, so only the platform controller receives the
        // timeout.
        helper.show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the helper returns true, the event counts as consumed and the platform never sees
        // it.
        return helper.dispatchKeyEvent(event) ? true : super.dispatchKeyEvent(event);
    }

    @Override
    public final void addOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        helper.addOnVisibilityChangeListener(listener);
    }

    @Override
    public final void clearListeners() {
        helper.clearListeners();
    }

    @Override
    public final void addBackKeyPressedListener(OnBackKeyPressedListener listener) {
        helper.addBackKeyPressedListener(listener);
    }
}
