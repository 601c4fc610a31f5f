package com.amazon.gallery.foundation.utils.messaging;

import com.amazon.gallery.framework.ui.base.view.ViewContext;

/**
 * An Event broadcasted when a {@link ViewContext} is changed.
 */
public class ViewContextEvent {
    /**
     * The context that changed; may be null if the sender passes null.
     */
    public final ViewContext viewContext;

    public ViewContextEvent(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public ViewContext getViewContext() {
        return this.viewContext;
    }
}
