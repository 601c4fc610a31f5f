/*
 * Runnable bound to a slideshow manager and the photo on screen. When it runs, it asks the
 * sender's device for the next photo. It does nothing while the image worker is still loading or
 * once sliding has stopped.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.connection.client.ClientConnectionManager;

final class WhisperPlayNextPhotoRunnable implements Runnable {
    final WhisperPlaySlideshowManager manager;
    final AddPhoto activePhoto;


    WhisperPlayNextPhotoRunnable(WhisperPlaySlideshowManager manager, AddPhoto activePhoto)
    {
        this.manager=manager;
        this.activePhoto=activePhoto;
    }

    @Override
    public final void run()
    {
        // Returning early here means a step scheduled during a load or after the slideshow stopped
        // never asks for another photo.
        if ((this.manager.whisperplayImageWorker.isLoading()!=false)||(this.manager.isSliding()==false)) {
            return;
        } else {
            try {
                this.manager.connectionManager.nextPhoto(this.activePhoto.deviceUUID);
            } catch (ClientConnectionManager.CommandExecutionException e) {
                GLogger.ex(WhisperPlaySlideshowManager.TAG, "can\'t connect to the sender even after retries ", e);
                WhisperPlaySlideshowManager.showToast(this.manager,this.manager.context.getResources().getString(R.string.adrive_gallery_firetv_whisperplay_can_not_connect));
                this.manager.stopSlide();
                return;
            }
        }
    }
}
