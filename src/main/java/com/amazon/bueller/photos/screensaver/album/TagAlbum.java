/*
 * A screensaver album backed by a user tag. Its key is the tag's node id, its name and count are
 * fixed at construction, and the cover photo is queried from the content cursor factory each time
 * it is asked for.
 */
package com.amazon.bueller.photos.screensaver.album;

import android.database.Cursor;

import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;

public final class TagAlbum implements ScreenSaverAlbum {
    private final int count;
    private ContentCursorFactory contentCursorFactory;
    private final String name;
    private final Tag tag;

    public TagAlbum(Tag tag, String name, int count, ContentCursorFactory contentCursorFactory) {
        this.tag = tag;
        this.name = name;
        this.count = count;
        this.contentCursorFactory = contentCursorFactory;
    }

    public final String getName() {
        return this.name;
    }

    public final String getKey() {
        return this.tag.getNodeId();
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Runs a fresh query on every call, with no caching. Returns null when the tag has no cover
     * row, and the finally block closes the cursor even if mapping the row throws.
     */
    public final MediaItem getCoverItem() {
        Cursor cursor = null;
        MediaItem mediaItem = null;
        try {
            cursor = this.contentCursorFactory.buildCursorForCoverPhoto(this.tag.getNodeId());
            if (cursor != null && cursor.moveToFirst()) {
                mediaItem = MediaItemBean.getMediaItemFromCursor(cursor);
            }
            return mediaItem;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final boolean isValidPreference() {
        return true;
    }

    public final AlbumType getType() {
        return AlbumType.CustomerCollection;
    }
}
