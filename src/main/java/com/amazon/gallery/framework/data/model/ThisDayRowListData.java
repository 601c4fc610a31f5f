package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

/**
 * The items of the "this day" row, newest first, with the position a slideshow started from each
 * item starts at.
 */
public class ThisDayRowListData {

    private final List<MediaItem> thisDayRowList;
    private final List<Integer> slideshowStartPosList;
    private final boolean multipleYears;

    public ThisDayRowListData(List<MediaItem> thisDayRowList, List<Integer> slideshowStartPosList, boolean multipleYears) {
        this.thisDayRowList = thisDayRowList;
        this.slideshowStartPosList = slideshowStartPosList;
        this.multipleYears = multipleYears;
    }

    public List<MediaItem> getThisDayRowList() {
        return thisDayRowList;
    }

    /**
     * @return for each item of the row, the position its slideshow starts at
     */
    public List<Integer> getSlideshowStartPosList() {
        return slideshowStartPosList;
    }

    public boolean hasMultipleYears() {
        return multipleYears;
    }

    public MediaItem getNewestItem() {
        return thisDayRowList.isEmpty() ? null : thisDayRowList.get(0);
    }

    public MediaItem getOldestItem() {
        return thisDayRowList.isEmpty() ? null : thisDayRowList.get(thisDayRowList.size() - 1);
    }
}
