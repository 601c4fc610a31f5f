package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * The command to show a collection from the grid
 */
@Getter
@EqualsAndHashCode(callSuper = false)
public class ShowCollectionCommand extends DeepLinkCommand {

    /**
     * Separate from the slideshow CollectionType; these values pick a grid collection, and the
     * ThisDay variants split by owner.
     */
    public enum CollectionType {
        Yours,
        Family,
        Albums,
        ThisDayYours,
        ThisDayFamily
    }

    public final CollectionType collectionType;

    /**
     * Constructs the command
     * @param collectionType The collection type
     */
    public ShowCollectionCommand(final CollectionType collectionType) {
        // The type tag is passed up so dispatch can branch without instanceof.
        super(Type.SHOW_COLLECTION);
        this.collectionType = collectionType;
    }

}
