package com.amazon.gallery.framework.ui.view.event;

/**
 * An event that is triggered to open a contextual slideshow.
 */
public class ContextualSlideshowTriggeredEvent extends ViewEvent {
    /**
     * Has no payload; the CONTEXTUAL_SLIDESHOW_TRIGGERED name is the whole message.
     */
    public ContextualSlideshowTriggeredEvent() {
        super(Event.CONTEXTUAL_SLIDESHOW_TRIGGERED);
    }
}
