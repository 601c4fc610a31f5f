package com.amazon.gallery.framework.kindle.ftue;

import android.view.View;

/**
 * An OnClickListener that hands off to the given add-photos delegate,
 * unless the user is prompted because the device is offline.
 */
final class AddPhotosClickListener implements View.OnClickListener {

    final FTUEWelcomeDelegate delegate;
    final AddPhotosManager.AddPhotosDelegate addPhotosDelegate;

    /**
     * Both references are kept for the listener's lifetime and read on every click.
     */
    AddPhotosClickListener(FTUEWelcomeDelegate delegate, AddPhotosManager.AddPhotosDelegate addPhotoDelegate) {
        this.delegate = delegate;
        this.addPhotosDelegate = addPhotoDelegate;
    }

    @Override
    public void onClick(View view) {
        // A false result means the device is online; only then does the add-photos flow start,
        // with a null argument to onSuccess.
        if (!delegate.networkConnectivity.promptIfOffline(delegate.activity, false)) {
            addPhotosDelegate.onSuccess(null);
        }
    }
}
