package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * An event that is triggered when a tag in a state of focus.
 */
public class TagFocusedEvent extends ViewEvent {
    /**
     * The tag that currently has focus.
     */
    public final Tag tag;

    /**
     * Creates an event that is triggered when a tag in a state of focus.
     *
     * @param tag The {@link Tag Tag} that is currently in focus.
     */
    public TagFocusedEvent(Tag tag) {
        super(Event.TAG_FOCUSED);
        this.tag = tag;
    }

    public Tag getTag() {
        return this.tag;
    }
}
