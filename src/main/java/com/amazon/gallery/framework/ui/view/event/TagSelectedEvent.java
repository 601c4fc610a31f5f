package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * An event that is triggered when a tag is selected
 */
public class TagSelectedEvent extends ViewEvent {
    public final Tag tag;

    /**
     * Creates an event that is triggered when a tag is selected.
     *
     * @param tag The {@link Tag Tag} that was selected.
     */
    public TagSelectedEvent(Tag tag) {
        // Default name TAG_SELECTED. Slideshow subclasses pass their own name through the second
        // constructor.
        this(tag, Event.TAG_SELECTED);
    }

    /**
     * An event that is triggered when a tag is selected. This is the same as
     * {@link TagSelectedEvent TagSelectedEvent} except a specific Event Name
     * can be passed in.
     *
     * @param tag The {@link Tag Tag} that was selected
     * @param name The specific name of the event.
     */
    public TagSelectedEvent(Tag tag, Event name) {
        // The name becomes the event's identity for listeners that match on getName.
        super(name);
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
