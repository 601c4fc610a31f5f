/*
 * Describes a slideshow of one album by reusing the collection slideshow command with its type
 * always set to Album and adding that album's node id.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode(callSuper = false)
@Getter
public class StartAlbumSlideshowCommand extends StartCollectionSlideshowCommand {

    public final String albumNodeId;

    /**
     * Constructor
     * @param albumNodeId album node id
     */
    public StartAlbumSlideshowCommand(final String albumNodeId) {
        super(CollectionType.Album);
        this.albumNodeId = albumNodeId;
    }

}
