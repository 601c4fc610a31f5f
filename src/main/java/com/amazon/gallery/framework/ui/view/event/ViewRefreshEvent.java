package com.amazon.gallery.framework.ui.view.event;

/**
 * An event triggered to notify there was a change in data and the view wants to refresh its state.
 */
public class ViewRefreshEvent extends ViewEvent{
    /**
     * Carries no payload; it only asks listeners to refresh.
     */
    public ViewRefreshEvent() {
        super(Event.VIEW_REFRESH);
    }
}
