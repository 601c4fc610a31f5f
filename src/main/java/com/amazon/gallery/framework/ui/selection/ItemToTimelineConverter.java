/*
 * Maps an item to its timeline day under a given sort type.
 */
package com.amazon.gallery.framework.ui.selection;

import com.amazon.gallery.framework.data.dao.SortType;

public interface ItemToTimelineConverter<T> {

    CommonTimeline toCommonTimeline(T item, SortType<T> sortType);
}
