/*
 * Click handler for a dialog button that closes the dialog, if it is still shown, and then writes
 * auto-upload as enabled through the settings activity's static setter. It is the counterpart of
 * the disable listener and differs only in passing true.
 */
package com.amazon.gallery.framework.kindle;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.amazon.gallery.framework.kindle.activity.PhotosSettingsActivity;

public final class EnableAutoUploadClickListener implements View.OnClickListener {
    final AlertDialog thisDialog;
    final Activity activity;
    final LaunchCamera launchCamera;
    
    public EnableAutoUploadClickListener(AlertDialog alertDialog, Activity activity, LaunchCamera launchCamera) {
        this.thisDialog = alertDialog;
        this.activity = activity;
        this.launchCamera = launchCamera;
    }

    @Override
    public final void onClick(View view) {
        if(this.thisDialog.isShowing()) {
            this.thisDialog.dismiss();
        }

        // The dismiss comes first, so the dialog is gone before the setting changes, and repeated
        // clicks just write true again.
        PhotosSettingsActivity.setAutoUploadEnabled(this.activity, true);
    }
}
