/*
 * Starts a slideshow or a video for a media item within an album.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.gallery.framework.model.media.MediaItem;

public interface SingleViewLauncher {

	void launchPhotoSlideShow(MediaItem item, String albumId);

	void launchVideo(MediaItem item, String albumId);


}
