package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when a contextual action bar is shown or hidden.
 */
public class CabVisibilityNotification {
    public final boolean show;

    public CabVisibilityNotification(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
