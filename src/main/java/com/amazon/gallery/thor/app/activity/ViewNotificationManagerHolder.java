/*
 * Lets code obtain a ViewNotificationManager knowing only this interface.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.gallery.view.ViewNotificationManager;

public interface ViewNotificationManagerHolder {
    public ViewNotificationManager getViewNotificationManager();
}
