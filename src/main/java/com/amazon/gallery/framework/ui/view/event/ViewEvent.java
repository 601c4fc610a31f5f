/*
 * Base type for view-layer events: each event holds one Event name, fixed at construction, that
 * listeners read through getName to tell events apart before casting to a subclass for its
 * payload.
 */
package com.amazon.gallery.framework.ui.view.event;

/**
 * Base class for all events triggered by the Gallery view layer.
 */
public class ViewEvent {
    /**
     * Names are not unique per class: both the media and tag sort-type events use
     * SORT_TYPE_CHANGED, so a listener needing the payload must also check the concrete class.
     */
    public enum Event {
        MEDIA_ITEM_SELECTED,
        MEDIA_ITEM_FOCUSED,
        TAG_FOCUSED,
        TAG_LABEL_CHANGED,
        TIMELINE_ITEM_FOCUSED,
        TIMELINE_ITEM_CLICKED,
        TIMELINE_LOADED,
        SLIDESHOW_SELECTED,
        OPTIONS_SELECTED,
        SORT_TYPE_CHANGED,
        BACK_PRESSED,
        TAG_SELECTED,
        SET_AS_SCREENSAVER_CLICKED,
        VIEW_REFRESH,
        PEOPLE_SELECTED,
        PLACE_SELECTED,
        HOME_STATE_CHANGED,
        NAVIGATION_ITEM_SELECTED,
        NUM_ITEMS_FOUND,
        DASHBOARD_MEDIA_ITEM_SELECTED,
        VIEW_ALL_SELECTED,
        DASHBOARD_ROW_FOCUSED,
        DASHBOARD_SLIDESHOW_SELECTED,
        TAG_SLIDESHOW_SELECTED,
        DASHBOARD_TAG_SLIDESHOW_SELECTED,
        SEARCHABLE_CONTENT_SLIDESHOW_SELECTED,
        DASHBOARD_SEARCHABLE_CONTENT_SLIDESHOW_SELECTED,
        CONTEXTUAL_SLIDESHOW_TRIGGERED,
        GRID_VIEW_SCROLLED,
        THIS_DAY_CONTENT_LOAD_STARTED,
        THIS_DAY_NUM_ITEMS_IN_YEAR_LOADED,
        GALLERY_GROUP_SELECTED,
        GALLERY_GROUP_FOCUSED,
        GALLERY_GROUP_SLIDESHOW_SELECTED
    }

    /**
     * This is public and final, so the name cannot change after construction, though it is null if
     * a caller passes null.
     */
    public final Event name;

    public ViewEvent(Event name) {
        this.name = name;
    }

    public Event getName() {
        return name;
    }
}
