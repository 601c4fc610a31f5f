package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * An event that is triggered when a {@link Tag Tag} slideshow
 * is selected.
 */
public class TagSlideshowSelectedEvent extends TagSelectedEvent {

    /**
     * Creates an event that is triggered when a tag slideshow is selected
     *
     * @param selectedTag The {@link Tag Tag} to view the slideshow.
     */
    public TagSlideshowSelectedEvent(Tag selectedTag) {
        // A TagSelectedEvent subclass under its own name, so a listener matching on TAG_SELECTED
        // by name will not catch this event.
        this(selectedTag, Event.TAG_SLIDESHOW_SELECTED);
    }

    /**
     * An event that is triggered when a tag slideshow is selected
     *
     * @param selectedTag The {@link Tag Tag} to view the slideshow.
     * @param name The specific name of the event.
     */
    public TagSlideshowSelectedEvent(Tag selectedTag, Event name) {
        super(selectedTag, name);
    }
}
