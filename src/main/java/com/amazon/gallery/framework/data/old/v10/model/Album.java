package com.amazon.gallery.framework.data.old.v10.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class Album implements Parcelable, Metadata {

    /**
     * @return the photos that represent this album.
     */
    public abstract List<ObjectID> getAlbumCoverPhotos();

    /**
     * @return the last modified time of this album.
     */
    public abstract long getModifiedTime();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
