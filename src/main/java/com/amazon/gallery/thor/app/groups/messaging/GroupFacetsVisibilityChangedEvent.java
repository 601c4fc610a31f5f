/*
 * Carries a new visibility value for the group facets to listeners; the value is fixed at
 * construction.
 */
package com.amazon.gallery.thor.app.groups.messaging;

public class GroupFacetsVisibilityChangedEvent {
    public final int visibility;

    public GroupFacetsVisibilityChangedEvent(final int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
