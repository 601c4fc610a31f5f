package com.amazon.gallery.framework.kindle.ftue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The spinner shown while a first-run page waits for the service. It cannot be cancelled, and it
 * is shown and taken down only while its activity lives, so that a late answer does not touch a
 * finished activity's window.
 */
public class ProtectedDialog extends Dialog {
    private final Activity activity;

    public ProtectedDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setContentView(new ProgressBar(activity));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            super.show();
        }
    }

    @Override
    public void hide() {
        if (isShowing() && !activity.isDestroyed()) {
            super.hide();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing() && !activity.isDestroyed()) {
            super.dismiss();
        }
    }
}
