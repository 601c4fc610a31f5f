package com.amazon.bueller.launcher.ui.list;

/**
 * Defines the interface for an object that can be visualized as a cover item.
 * 
 *
 * @param <IdentifierType> the type of identifier this item provider provides
 */
public interface CoverItemProvider<IdentifierType> {

    /**
     * @return the url of the image to be downloaded to back this covered item.
     */
    String getImageUrl();

    /**
     * Called on the groups to determine the title of the image backed by the
     * image.
     * 
     * @return The title for the item that is group member.
     */
    String getTitle();

    /**
     * Checks if a CoverItem is representing a single item or a group of items.
     * For example if it is a collection of movies in a row then the title will
     * be stored in {@link CoverItemProvider#getTitle()}. An album is also a
     * group.
     * 
     * @return true if the item represents a group
     */
    boolean isStack();
}
