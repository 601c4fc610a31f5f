package com.amazon.gallery.framework.model;

import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

/**
 * The items of one past year taken on this day of the year.
 */
public class ThisDayYearInfo {

    private final int year;
    private final List<MediaItem> mediaItems;
    private final int numTotalMediaItems;

    /**
     * @param mediaItems         the items loaded for display
     * @param numTotalMediaItems how many items that year has on this day
     */
    public ThisDayYearInfo(int year, List<MediaItem> mediaItems, int numTotalMediaItems) {
        this.year = year;
        this.mediaItems = mediaItems;
        this.numTotalMediaItems = numTotalMediaItems;
    }

    public int getYear() {
        return year;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public int getNumTotalMediaItems() {
        return numTotalMediaItems;
    }
}
