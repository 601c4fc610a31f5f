/*
 * Runnable bound to a slideshow manager and the photo on screen. When it runs, it asks the
 * sender's device for the next photo. It does nothing while the image worker is still loading or
 * once sliding has stopped.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.connection.client.ClientConnectionManager;

final class WhisperPlaySlideshowManager$3 implements Runnable {
    final WhisperPlaySlideshowManager manager;
    final AddPhoto activePhoto;


    WhisperPlaySlideshowManager$3(WhisperPlaySlideshowManager p2, AddPhoto p3)
    {
        this.manager=p2;
        this.activePhoto=p3;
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
                WhisperPlaySlideshowManager.access$500(this.manager,this.manager.context.getResources().getString(2131493418));
                this.manager.stopSlide();
                return;
            }
        }
    }
}
