package com.amazon.gallery.framework.ui.base.view;

/**
 * <p>
 * Used by views extending from {@link BaseGalleryContentView}, so that presenters can update views
 * with data.
 * </p>
 *
 * @param <T> Any type; typically this is a data model or it can be a collection of data models (i.e. a {@link java.util.List}).
 */
public interface BaseView<T> {
    /**
     * Called when a load begins. The base view does nothing here.
     */
    void onLoadStarted();

    /**
     * Called when model data is loaded successfully.
     *
     * @param data Data model (can be a single object or a list of objects depending on T).
     */
    void onDataLoaded(T data);

    /**
     * Called when a load error occurs.
     *
     * @param t A throwable as an indication the load error occurred exceptionally (i.e. an Exception).
     */
    void onLoadError(Throwable t);

    /**
     * Called when a load finishes with no items, in place of onDataLoaded.
     */
    void onDataEmpty(T data);
}
