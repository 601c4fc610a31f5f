/*
 * Discards the shared media player when the launcher menu reset broadcast arrives; every other
 * action is ignored.
 */
package com.amazon.bueller.photos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.bueller.photos.video.MediaPlayerManager;

/**
 * Broadcast receiver for coarse grain application state
 *
 */
public class HomePressReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast assumes the application context is a GalleryApplication. The player is
        // null-checked because it is an injected field that stays null before injection.
        GalleryApplication application = (GalleryApplication)context.getApplicationContext();
        if(application != null) {
            String action = intent.getAction();
            if (action.equals("com.amazon.device.navigator.action.LAUNCHER_MENU_RESET")) {
                MediaPlayerManager mediaPlayerManager = application.getMediaPlayerManager();
                if (mediaPlayerManager != null)
                {
                    mediaPlayerManager.discardPlayer();
                }
            }
        }
    }
}
