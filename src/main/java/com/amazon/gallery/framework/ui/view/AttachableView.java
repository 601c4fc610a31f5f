package com.amazon.gallery.framework.ui.view;

import android.view.View;

import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;

/**
 * View that binds to an inflated layout on attach and reacts to events passed to handleEvent.
 */
public interface AttachableView {
    /**
     * Provides instructions to your view to, once it has been attached to your app, fully instantiate itself.
     * <p>This is particularly useful for initializing view components that might not be needed until later in the program and/or user flow.</p>
     * @param view the view to attach to
     */

    void attach(View view);
    void detach();
    void setEventListener(ViewEventListener listener);
    void handleEvent(ViewEvent event);
    boolean isShown();
}
