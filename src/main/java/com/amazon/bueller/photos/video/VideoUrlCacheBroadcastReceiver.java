/*
 * Refreshes the lifetimes of cached video URLs whenever this receiver gets a broadcast, whatever
 * the intent's action.
 */
package com.amazon.bueller.photos.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.bueller.photos.GalleryApplication;

public class VideoUrlCacheBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        GalleryApplication galleryApp =
                (GalleryApplication) context.getApplicationContext();

        if (galleryApp != null ) {
            galleryApp.getVideoUrlCache().updateUrlLifetimes();
        }
    }
}
