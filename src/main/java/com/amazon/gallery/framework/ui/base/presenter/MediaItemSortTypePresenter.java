/*
 * Binds the generic sort-type presenter to MediaItem, passing the given sort helper straight to
 * SortTypePresenter with no extra behavior.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Presenter for MediaItem sorting.
 */
public class MediaItemSortTypePresenter extends SortTypePresenter<MediaItem> {

    public MediaItemSortTypePresenter(SortHelper<MediaItem> sortHelper) {
        super(sortHelper);
    }
}
