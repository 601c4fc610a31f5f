package com.amazon.gallery.framework.model;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * One picture of the "this day" banner: an item of a past year, with the text laid over it.
 */
public class ThisDayBannerItem {

    /**
     * How the banner shows its pictures.
     */
    public enum BannerType {
        SINGLE_PHOTO,
        MULTIPLE_PHOTOS_SINGLE_YEAR,
        MULTIPLE_PHOTOS_MULTIPLE_YEARS
    }

    private final int year;
    private final MediaItem item;
    private final String overlayText;
    private final BannerType bannerType;
    private final int numMediaItems;
    private final int collectionType;

    public ThisDayBannerItem(int year, MediaItem item, String overlayText, BannerType bannerType, int numMediaItems, int collectionType) {
        this.year = year;
        this.item = item;
        this.overlayText = overlayText;
        this.bannerType = bannerType;
        this.numMediaItems = numMediaItems;
        this.collectionType = collectionType;
    }

    public int getYear() {
        return year;
    }

    public MediaItem getMediaItem() {
        return item;
    }

    public String getOverlayText() {
        return overlayText;
    }

    public BannerType getBannerType() {
        return bannerType;
    }

    public int getNumMediaItems() {
        return numMediaItems;
    }

    /**
     * @return which "this day" collection the item is of (see ThisDayDBInfoProvider)
     */
    public int getCollectionType() {
        return collectionType;
    }
}
