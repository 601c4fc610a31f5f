package com.amazon.tv.carousel;

/**
 * A interface defining a carousel item.
 *
 */
public interface CoverItemProvider<IdentifierType> {

    /**
     * Gets the image URL associated with this item.
     * @return The image URL of the item
     */
    String getImageUrl();

    /**
     * Gets the title of the item, user readable title.
     * @return The title of the item
     */
    String getTitle();

    /**
     * Indicates if this item represents a stack.
     * @return true if it is a stack
     */
    boolean isStack();
}
