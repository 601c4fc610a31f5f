/*
 * Starts the slideshow by sending a START_SLIDESHOW intent that carries the first photo id as
 * IMAGE_ID and an album id as ALBUM_ID.
 */
package com.amazon.bueller.photos.activity;

import android.content.Context;
import android.content.Intent;
import com.amazon.bueller.photos.R;

public final class ActivityManager {

    public static void startSlideShow(final Context context, final String albumId, final String firstPhotoId, final boolean useFallbackAlbum) {
        final Intent slideShowIntent = new Intent();
        slideShowIntent.setAction("com.amazon.bueller.photos.START_SLIDESHOW");
        slideShowIntent.putExtra("IMAGE_ID", firstPhotoId);

        // Null and empty album ids are treated alike, and only then does useFallbackAlbum pick
        // which of two string resources is sent as ALBUM_ID.
        if (albumId == null || albumId.isEmpty()) {
            if (useFallbackAlbum) {
                slideShowIntent.putExtra("ALBUM_ID", context.getString(R.string.adrive_gallery_firetv_amazon_album_favourite_key));
            } else {
                slideShowIntent.putExtra("ALBUM_ID", context.getString(R.string.adrive_gallery_firetv_amazon_album_all_photos_key));
            }
        } else {
            slideShowIntent.putExtra("ALBUM_ID", albumId);
        }

        context.startActivity(slideShowIntent);
    }
}
