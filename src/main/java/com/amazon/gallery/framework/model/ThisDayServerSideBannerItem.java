package com.amazon.gallery.framework.model;

/**
 * One picture of the "this day" banner: an item of a past year, with the text laid over it.
 */
public class ThisDayServerSideBannerItem {

    /**
     * How the banner shows its pictures.
     */
    public enum BannerType {
        SINGLE_PHOTO,
        MULTIPLE_PHOTOS_SINGLE_YEAR,
        MULTIPLE_PHOTOS_MULTIPLE_YEARS
    }

    private final int year;
    private final GalleryCollectionItem item;
    private final String overlayText;
    private final BannerType bannerType;

    public ThisDayServerSideBannerItem(int year, GalleryCollectionItem item, String overlayText, BannerType bannerType) {
        this.year = year;
        this.item = item;
        this.overlayText = overlayText;
        this.bannerType = bannerType;
    }

    public int getYear() {
        return year;
    }

    public GalleryCollectionItem getCollectionItem() {
        return item;
    }

    public String getOverlayText() {
        return overlayText;
    }

    public BannerType getBannerType() {
        return bannerType;
    }
}
