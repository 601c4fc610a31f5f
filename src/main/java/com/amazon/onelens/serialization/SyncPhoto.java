/*
 * A media subtype with no fields of its own: it reuses SyncMedia's key encoding, shared dao and
 * field mask. It overrides equality so that a photo only equals another photo.
 */
package com.amazon.onelens.serialization;

import static com.amazon.onelens.serialization.SyncField.MEDIA_FIELD_MASK;

public final class SyncPhoto extends SyncMedia {
    public SyncPhoto() {
        // Same defaults as SyncMedia's no-argument constructor.
        super(null, 0, null, 0, 0, null, 0, null);
    }

    @Override
    public SyncObjectDao<SyncMedia> getDao() {
        return dao;
    }

    @Override
    public long getFieldMask() {
        return MEDIA_FIELD_MASK;
    }

    @Override
    public boolean equals(final Object other) {
        boolean result = false;

        // The class check rejects SyncMedia and SyncVideo instances even when every shared field
        // matches.
        if (other != null && other.getClass() == this.getClass()) {
            final SyncPhoto o = (SyncPhoto) other;
            result =
                    ((id == null ? o.id == null : id.equals(o.id))
                    && timestamp == o.timestamp
                    && (name == null ? o.name == null : name.equals(o.name))
                    && width == o.width
                    && height == o.height
                    && (folderId == null ? o.folderId == null : folderId.equals(o.folderId))
                    && assetHash == o.assetHash
                    && (mediaType == null ? o.mediaType == null : mediaType.equals(o.mediaType)));
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Same formula as SyncMedia, so a photo and a media item with equal fields hash alike,
        // though they never compare equal.
        return
                (id != null ? id.hashCode() : 0)
                ^ (int)timestamp
                ^ (name != null ? name.hashCode() : 0)
                ^ (width + height)
                ^ (folderId != null ? folderId.hashCode() : 0)
                ^ assetHash
                ^ (mediaType != null ? mediaType.hashCode() : 0);
    }
}
