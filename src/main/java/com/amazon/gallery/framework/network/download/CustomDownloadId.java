/*
 * Immutable key for one download, compared and hashed on the media item, asset hash and requested
 * size. DeduplicateDownloadManager uses it to merge repeat requests, and
 * DownloadNotificationHelper takes its notification id from the hash.
 */
package com.amazon.gallery.framework.network.download;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Identifies a download: which media item (of which tag) at which size and asset version.
 */
public class CustomDownloadId {

    public final ObjectID mediaItemObjectId;
    public final ObjectID tagObjectId;
    public final MediaType mediaType;
    public final int assetHash;
    public final int desiredWidth;
    public final int desiredHeight;

    public CustomDownloadId(ObjectID mediaItemObjectId, ObjectID tagObjectId, MediaType mediaType, int assetHash,
                            int desiredWidth, int desiredHeight) {
        this.mediaItemObjectId = mediaItemObjectId;
        this.tagObjectId = tagObjectId;
        this.mediaType = mediaType;
        this.assetHash = assetHash;
        this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
    }

    /**
     * Tag and media type play no part, so requests from different tags for the same item, asset
     * hash and size count as one download.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CustomDownloadId)) {
            return false;
        }
        CustomDownloadId other = (CustomDownloadId) o;
        return mediaItemObjectId.equals(other.mediaItemObjectId) && assetHash == other.assetHash
                && desiredWidth == other.desiredWidth && desiredHeight == other.desiredHeight;
    }

    /**
     * Mixes the same four fields that equals compares, so equal ids hash alike, wrapping on int
     * overflow. For example, item hash 1, asset hash 2 and size 3x4 give ((1*31+2)*31+3)*31+4 =
     * 31810.
     */
    @Override
    public int hashCode() {
        return ((mediaItemObjectId.hashCode() * 31 + assetHash) * 31 + desiredWidth) * 31 + desiredHeight;
    }

    @Override
    public String toString() {
        return mediaItemObjectId + "@" + desiredWidth + "x" + desiredHeight + "." + assetHash;
    }
}
