/*
 * Carries which collection to play as a slideshow under the fixed type START_COLLECTION_SLIDESHOW.
 * Lombok generates getters and equality from collectionType alone, leaving the parent's fields out
 * of the comparison.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Command for starting a collection slideshow.
 */
@EqualsAndHashCode(callSuper = false)
@Getter
public class StartCollectionSlideshowCommand extends DeepLinkCommand {

    public enum CollectionType {
        Yours,
        Family,
        YoursAndFamily,
        ThisDay,
        /**
         * StartAlbumSlideshowCommand uses this value and adds the album node id.
         */
        Album
    }

    public final CollectionType collectionType;

    /**
     * Constructs the command
     * @param collectionType Collection type
     */
    public StartCollectionSlideshowCommand(final CollectionType collectionType) {
        super(Type.START_COLLECTION_SLIDESHOW);
        this.collectionType = collectionType;
    }

}
