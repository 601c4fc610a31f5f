package com.amazon.gallery.framework.ui.view.event;

import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;

/**
 * An event that is triggered when a {@link SearchableContent SearchableContent}
 * slideshow is selected.
 */
public class SearchableContentSlideshowSelectedEvent<T extends SearchableContent> extends ViewEvent {
    /**
     * Generic so that subclasses and listeners get the concrete SearchableContent type without a
     * cast.
     */
    public final T searchableContent;

    /**
     * Creates an event that is triggered when a {@link SearchableContent SearchableContent}
     * is selected.
     *
     * @param searchableContent The {@link SearchableContent SearchableContent} in the slideshow.
     */
    public SearchableContentSlideshowSelectedEvent(T searchableContent) {
        // Uses the default SEARCHABLE_CONTENT_SLIDESHOW_SELECTED name. The dashboard subclass
        // replaces it through the two-argument constructor.
        this(searchableContent, Event.SEARCHABLE_CONTENT_SLIDESHOW_SELECTED);
    }

    /**
     * An event that is triggered when a {@link SearchableContent SearchableContent}
     * slideshow is selected.
     *
     * @param searchableContent The {@link SearchableContent SearchableContent} in the slideshow.
     */
    public SearchableContentSlideshowSelectedEvent(T searchableContent, Event event) {
        super(event);
        this.searchableContent = searchableContent;
    }

    public T getSearchableContent() {
        return this.searchableContent;
    }
}
