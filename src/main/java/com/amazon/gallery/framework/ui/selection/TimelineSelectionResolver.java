/*
 * Base class for turning per-timeline selections into a flat list of selected items, delivered
 * through an RxJava Observable. Subclasses get a ContentResolver to look up the items.
 */
package com.amazon.gallery.framework.ui.selection;

import android.content.ContentResolver;

import com.amazon.gallery.framework.data.dao.SortType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Abstract class used to resolve timeline selections into the list of selected items
 */
public abstract class TimelineSelectionResolver<T> {

    public final ContentResolver contentResolver;

    public TimelineSelectionResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * The tracker passes a copy of its selection map, its current sort type and the
     * ItemContextResolver it has chosen.
     */
    public abstract Observable<List<T>> resolveTimelineSelection(Map<CommonTimeline, CommonTimelineSelection<T>> selectedTimeline,
                                                              SortType<T> sortType, ItemContextResolver<T> itemInfo);

}
