/*
 * Stores, at construction, a cloud-photo flag, an edited photo's Uri and a ViewManager as final
 * fields. run() takes no input beyond these, and when the runnable is posted to a thread or
 * handler, the RuntimeException it raises propagates to whatever executes it.
 */
package com.amazon.gallery.framework.kindle.edit;

import android.net.Uri;

import com.amazon.gallery.framework.gallery.view.ViewManager;

/**
 * Runnable that is not supported on Fire TV; running it always throws.
 */
public class PostEditSaveRunnable implements Runnable {
    private static final String TAG = PostEditSaveRunnable.class.getName();
    private final Boolean isCloudPhoto;
    private final Uri editedPhotoUri;
    private final ViewManager viewManager;

    public PostEditSaveRunnable(Boolean isCloudPhoto, Uri editedPhotoUri, ViewManager viewManager) {
        this.isCloudPhoto = isCloudPhoto;
        this.editedPhotoUri = editedPhotoUri;
        this.viewManager = viewManager;
    }

    @Override
    public void run() {
        throw new RuntimeException("not supported by fire tv");
    }
}
