/*
 * Event that pairs a set of tags with an AutoSaveTagSet; both references are stored exactly as
 * passed in, with no copying, and are readable through the public final fields or the matching
 * getters.
 */
package com.amazon.gallery.framework.network.autosave.events;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.AutoSaveTagSet;

import java.util.Set;

public class ShowNewTagDialogEvent {
    public final Set<Tag> newTags;
    public final AutoSaveTagSet tagSet;

    public ShowNewTagDialogEvent(final Set<Tag> newTags, AutoSaveTagSet tagSet) {
        this.newTags = newTags;
        this.tagSet = tagSet;
    }

    public Set<Tag> getNewTags() {
        return newTags;
    }

    public AutoSaveTagSet getTagSet() {
        return tagSet;
    }
}
