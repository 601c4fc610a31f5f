package com.amazon.gallery.framework.data.old.v10.model;

public interface Photo extends Metadata {
    /**
     * @return the time that the asset represented by this photo was created.
     */
    long getCreatedDate();

    int getWidth();

    int getHeight();

    int getAssetHash();
}
