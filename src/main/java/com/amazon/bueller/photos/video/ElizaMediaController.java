/*
 * Adapts the platform MediaController to the gallery's GalleryMediaController interface by
 * forwarding player, visibility, key and listener calls to an ElizaMediaControllerHelper, which
 * holds the listeners and the player reference and does the seeking.
 */
package com.amazon.bueller.photos.video;

import amazon.widget.MediaController;

import android.content.Context;
import android.view.KeyEvent;

import com.amazon.gallery.framework.gallery.video.GalleryMediaController;

public final class ElizaMediaController extends MediaController implements GalleryMediaController {

	private final ElizaMediaControllerHelper helper = new ElizaMediaControllerHelper();
	
	public ElizaMediaController(Context context) {
		super(context, false);
		// The seek step sizes are set here so that the helper's D-pad seeking has them before any
		// key event arrives.
		helper.setForwardAndRewindMilliseconds();
	}

	@Override
	public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
		super.setMediaPlayer(player);
		// The helper keeps its own reference so that it seeks the same player the controller
		// drives.
		helper.mediaPlayer = player;
	}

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
        helper.show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The helper sees each key first; only keys it leaves unhandled reach the base controller.
		return helper.dispatchKeyEvent(event) ? true : super.dispatchKeyEvent(event);
	}

	@Override
	public void addOnVisibilityChangeListener(GalleryMediaController.OnVisibilityChangeListener listener) {
		helper.addOnVisibilityChangeListener(listener);
	}

	@Override
	public void clearListeners() {
		helper.clearListeners();
	}

	@Override
	public void addBackKeyPressedListener(GalleryMediaController.OnBackKeyPressedListener listener) {
		helper.addBackKeyPressedListener(listener);
	}
}
