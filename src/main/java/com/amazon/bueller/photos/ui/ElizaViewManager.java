/*
 * Narrows ViewManager's key handling to horizontal D-pad movement, leaves navigateTo
 * empty and passes onResume straight through to ViewManager.
 */
package com.amazon.bueller.photos.ui;

import android.app.Activity;
import android.view.KeyEvent;

import com.amazon.gallery.framework.gallery.view.ViewManager;

public class ElizaViewManager extends ViewManager
{
    private static final String TAG = ElizaViewManager.class.getName();

    public ElizaViewManager(Activity activity)
    {
        super(activity);
    }

    @Override
    public final void navigateTo()
    {
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final boolean onKey(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return super.onKey(keyCode, event);
        }
        // Every other key, including up, down and center, returns false without reaching
        // ViewManager, so it is reported as not handled.
        return false;
    }
}
