/*
 * Holds grid loading state shared with the tile factory: the set of view holders bound to visible
 * tiles, a forceShow flag, and the selected tag property, which defaults to CLOUD and has
 * synchronized accessors.
 */
package com.amazon.gallery.framework.gallery.widget;

import com.amazon.gallery.framework.model.tags.TagProperty;

import java.util.HashSet;
import java.util.Set;

public final class TagGridStatus {
    public Set<ViewHolder> visibleList = new HashSet<ViewHolder>(40);

    public boolean forceShow = false;

    private TagProperty tagProperty = TagProperty.CLOUD;

    public final synchronized void setTagProperty(final TagProperty property) {
        this.tagProperty = property;
    }

    public final synchronized TagProperty getTagProperty() {
        return this.tagProperty;
    }
}
