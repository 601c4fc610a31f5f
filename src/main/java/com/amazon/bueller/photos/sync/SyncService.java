/*
 * Runs the inherited service startup, then has the application object inject dependencies into
 * this service.
 */
package com.amazon.bueller.photos.sync;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.framework.network.http.senna.SennaService;

public class SyncService extends SennaService {

    @Override
    public void onCreate() {
        super.onCreate();
        ((GalleryApplication) getApplication()).inject(this);
    }
}
