package com.amazon.bueller.launcher.ui.carousel.minidetails;

import android.content.Context;
import android.view.KeyEvent;

/**
 * The view which displays the mini details. It is configured by an
 * {@link IMiniDetailsProvider}.
 */
public interface IMiniDetailsView {

    /**
     * @param context session context
     * @param keyCode  The value in event.getKeyCode().
     * @param keyEvent  Description of the key event.
     * @param listener  Listener notified about mini details events.
     * @return true if the event was handled, false otherwise.
     */
    public boolean handleKeyDown(Context context, int keyCode, KeyEvent keyEvent, IMiniDetailsListener listener);

    /**
     * Called after the view has been configured.
     */
    public void onConfigured();
}
