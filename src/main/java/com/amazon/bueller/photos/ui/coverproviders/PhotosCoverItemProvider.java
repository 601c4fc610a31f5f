package com.amazon.bueller.photos.ui.coverproviders;

import com.amazon.tv.carousel.CoverItemProvider;

/**
 * Provides cover item data
 */
public interface PhotosCoverItemProvider<ItemType, IdentifierType> extends CoverItemProvider<IdentifierType> {

    /**
     * Gets the item data
     *
     * @return long
     */
    public long getItemDataDate();

    /**
     * Gets the item sort data
     *
     * @return long
     */
    public long getItemDataSortDate();

    /**
     * Gets the item name
     *
     * @return string
     */
    public String getItemName();
}
