package com.amazon.gallery.framework.kindle.cms;

import android.net.Uri;

/**
 * A "more like this" entry shown under an album in the launcher: the item's id under the album,
 * its title and the uri of its image. Two entries are equal when their ids are.
 */
public final class MLTItem {
    public final CMSObjectID id;
    public final String title;
    public final Uri uri;

    public MLTItem(CMSObjectID id, String title, Uri uri) {
        this.id = id;
        this.title = title;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MLTItem && id.equals(((MLTItem) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "MLTItem{" + id + ", " + uri + "}";
    }
}
