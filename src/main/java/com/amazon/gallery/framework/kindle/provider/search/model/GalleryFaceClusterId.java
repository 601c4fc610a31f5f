/*
 * Represents a face cluster by its id, with a mutable name and count, for cluster-based search
 * results that need no face geometry. It round-trips through a Parcel as id, name and count, and
 * its item id is the cluster id.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GalleryFaceClusterId implements ClusterBasedSearchableContent {
    public static final Parcelable.Creator<GalleryFaceClusterId> CREATOR = new Parcelable.Creator<GalleryFaceClusterId>() {
        @Override
        public GalleryFaceClusterId createFromParcel(Parcel in) {
            return new GalleryFaceClusterId(in);
        }

        @Override
        public GalleryFaceClusterId[] newArray(int size) {
            return new GalleryFaceClusterId[size];
        }
    };
    public String clusterId;
    public String clusterName;
    public int count;

    /**
     * Defaults to an empty name, which isNamed treats as unnamed, and to a count of 0.
     */
    public GalleryFaceClusterId(String clusterId) {
        this(clusterId, "", 0);
    }

    public GalleryFaceClusterId(String clusterId, String clusterName, int count) {
        this.clusterId = clusterId;
        this.clusterName = clusterName;
        this.count = count;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, count.
     */
    private GalleryFaceClusterId(Parcel in) {
        clusterId = in.readString();
        clusterName = in.readString();
        count = in.readInt();
    }

    @Override
    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    @Override
    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    /**
     * A null name and an empty one both count as unnamed.
     */
    @Override
    public boolean isNamed() {
        return !TextUtils.isEmpty(clusterName);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clusterId);
        dest.writeString(clusterName);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getItemId() {
        return clusterId;
    }
}
