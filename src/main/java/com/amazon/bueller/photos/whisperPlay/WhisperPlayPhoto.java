/*
 * Wraps a cast item as an ElizaMediaItem tagged with the WHISPER_PLAY_PHOTO property. It is built
 * from a network URL, the node id of an ObjectID and the sender's width and height, and it also
 * carries a settable thumbnail URL.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.bueller.photos.data.model.ElizaMediaItem;
import com.amazon.bueller.photos.screensaver.album.BuellerMediaProperties;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaProperty;

import java.util.HashSet;

public final class WhisperPlayPhoto extends ElizaMediaItem {
    public WhisperPlayPhoto(final String networkUrl, final ObjectID itemId, final int width, final int height) {
        // A null itemId passes a null node id instead of failing; each instance gets its own
        // single-element property set.
        super(networkUrl, itemId != null ? itemId.getNodeId() : null, width, height, new HashSet<MediaProperty>() {
            { add(BuellerMediaProperties.WHISPER_PLAY_PHOTO); }
        });
    }

    /**
     * The sender's thumbnail of the item, shown while a cast video loads; null when none was sent.
     */
    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
