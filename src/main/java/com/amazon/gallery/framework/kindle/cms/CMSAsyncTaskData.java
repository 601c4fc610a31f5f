/*
 * Mutable holder for the inputs of one image task. The inputs are a frame resource, target size
 * and rectangles, caption text and size, an output folder, a suffix, a compression format and
 * quality, a client and a retry counter. setProperties copies every field from another instance by
 * reference, so Rect, String and client objects end up shared between the two holders.
 */
package com.amazon.gallery.framework.kindle.cms;

import android.graphics.Bitmap;
import android.graphics.Rect;

final class CMSAsyncTaskData {

    /**
     * Starts at 2 per new holder; setProperties overwrites it with the source's count.
     */
    public int retriesLeft = 2;
    public int pictureFrameResId;
    public String parentId;
    public CMSObjectID albumId;
    public String photoId;
    public int width;
    public int height;
    public Rect imageDestinationRect;
    public Rect textBgRect;
    public Rect textRect;
    public String text;
    public int textSize;
    public String folderPath;
    public String filePostfix;
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;
    public CMSClient cmsClient;
    public boolean hideVideoIcon;

    /**
     * Shallow copy: both holders then point at the same Rect objects, so changing a rectangle
     * through one shows in the other.
     */
    public final void setProperties(CMSAsyncTaskData other) {
        pictureFrameResId = other.pictureFrameResId;
        parentId = other.parentId;
        albumId = other.albumId;
        photoId = other.photoId;
        width = other.width;
        height = other.height;
        imageDestinationRect = other.imageDestinationRect;
        textBgRect = other.textBgRect;
        textRect = other.textRect;
        text = other.text;
        textSize = other.textSize;
        folderPath = other.folderPath;
        filePostfix = other.filePostfix;
        compressFormat = other.compressFormat;
        compressQuality = other.compressQuality;
        cmsClient = other.cmsClient;
        retriesLeft = other.retriesLeft;
        hideVideoIcon = other.hideVideoIcon;
    }
};
