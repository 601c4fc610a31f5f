/*
 * Click handler for a dialog button that closes the dialog, if it is still shown, and then writes
 * auto-upload as disabled through the settings activity's static setter. The activity passed at
 * construction is the context for that write.
 */
package com.amazon.gallery.framework.kindle;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.amazon.gallery.framework.kindle.activity.PhotosSettingsActivity;

public final class DisableAutoUploadClickListener implements View.OnClickListener {
    final AlertDialog thisDialog;
    final Activity activity;
    final LaunchCamera launchCamera;
    
    public DisableAutoUploadClickListener(AlertDialog alertDialog, Activity activity, LaunchCamera launchCamera) {
        this.thisDialog = alertDialog;
        this.activity = activity;
        this.launchCamera = launchCamera;
    }

    @Override
    public final void onClick(View view) {
        // The isShowing check means a second click after dismissal skips the dismiss and only
        // repeats the write of false.
        if(thisDialog.isShowing()) {
            thisDialog.dismiss();
        }

        PhotosSettingsActivity.setAutoUploadEnabled(activity, false);
    }
}
