/*
 * Reloads the album list and restarts the screensaver; SlideShowActivity runs it on tag changes in
 * preview modes.
 */
package com.amazon.bueller.photos.activity;

final class AlbumRefreshTask implements Runnable {

	final SlideShowActivity activity;

	AlbumRefreshTask(SlideShowActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.screenSaverAlbumCollectionManager.retrieveAlbumList(activity.screenSaverAlbumProvider);
		activity.screenSaverContainer.restartScreenSaver(true, 0);
	}

}
