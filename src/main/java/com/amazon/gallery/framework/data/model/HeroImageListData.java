/*
 * Holds the caller's list by reference, without copying it.
 */
package com.amazon.gallery.framework.data.model;

import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

/**
 * The images a hero view cycles through.
 */
public class HeroImageListData {

    private final List<MediaItem> heroImageList;

    public HeroImageListData(List<MediaItem> heroImageList) {
        this.heroImageList = heroImageList;
    }

    public List<MediaItem> getHeroImageList() {
        return heroImageList;
    }

    /**
     * Static so a null holder can be tested; a null holder, a null list and an empty list all
     * count as empty.
     */
    public static boolean isEmpty(HeroImageListData data) {
        return data == null || data.heroImageList == null || data.heroImageList.isEmpty();
    }
}
