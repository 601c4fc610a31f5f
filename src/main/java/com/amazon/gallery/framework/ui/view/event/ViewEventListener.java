package com.amazon.gallery.framework.ui.view.event;

/**
 * Callback through which views report events; one method handles every event type.
 */
public interface ViewEventListener {
    /**
     * Handle a ViewEvent.
     *
     * @param event The event that occurred.
     */
    void onViewEvent(ViewEvent event);
}
