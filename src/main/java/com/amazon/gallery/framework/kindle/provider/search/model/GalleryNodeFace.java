/*
 * Wraps a cloud-drive NodeFace as a gallery face whose identity adds the face id to the fields
 * kept by BaseGalleryFace. The public constructor runs each bounding-box value through
 * calculateDimension, using the image width for x values and the image height for y values, then
 * passes the new box to the second constructor. Equality, ordering and hashing all compare the
 * inherited fields first and the face id second. Parcel writes and reads must use the same field
 * order. The circle helpers turn the stored box into a scaled centre and radius for drawing.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.NodeFace;
import com.amazon.clouddrive.extended.model.NodeFacePair;
import com.amazon.clouddrive.model.ObjectComparator;
import com.amazon.gallery.foundation.utils.Point;
import com.amazon.gallery.framework.model.GalleryItem;

public class GalleryNodeFace extends BaseGalleryFace implements GalleryItem {
    public final String faceId;

    public static GalleryNodeFace fromNodeFace(NodeFace nodeFace, String localCacheKey, int width, int height) {
        return new GalleryNodeFace(nodeFace, localCacheKey, width, height);
    }

    /**
     * Only the face id and node id are copied, so the returned pair carries nothing about the box,
     * person or cache key.
     */
    public static NodeFacePair toNodeFacePair(GalleryNodeFace galleryNodeFace) {
        NodeFacePair pair = new NodeFacePair();
        pair.setFaceId(galleryNodeFace.getFaceId());
        pair.setNodeId(galleryNodeFace.getNodeId());
        return pair;
    }

    public GalleryNodeFace(NodeFace nodeFace, String localCacheKey, int width, int height) {
        this(nodeFace, new BoundingBox(
                calculateDimension((double) width, nodeFace.getBoundingBox().getTopLeftCoordX()),
                calculateDimension((double) height, nodeFace.getBoundingBox().getTopLeftCoordY()),
                calculateDimension((double) width, nodeFace.getBoundingBox().getWidth()),
                calculateDimension((double) height, nodeFace.getBoundingBox().getHeight())),
                localCacheKey, width, height);
    }

    public GalleryNodeFace(NodeFace nodeFace, BoundingBox bb, String localCacheKey, int width, int height) {
        super(bb, nodeFace.getNodeId(), nodeFace.getPersonId(), nodeFace.getPersonName(), localCacheKey, width, height);
        faceId = nodeFace.getFaceId();
    }

    public String getFaceId() {
        return faceId;
    }

    /**
     * The face id serves as the item id, so two faces on the same node still have different item
     * ids.
     */
    @Override
    public String getItemId() {
        return getFaceId();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality is defined by compareTo, so it agrees with the ordering: both inherited fields
        // and faceId must match.
        if (obj instanceof GalleryNodeFace) {
            return compareTo((GalleryNodeFace) obj) == 0;
        }
        return false;
    }

    public int compareTo(GalleryNodeFace another) {
        // A null argument sorts after this object.
        if (another == null) {
            return -1;
        }
        if (another == this) {
            return 0;
        }
        int res = super.compareTo(another);
        if (res != 0) {
            return res;
        }
        // Only reached when the inherited comparison ties; ObjectComparator decides how a null
        // face id orders.
        res = ObjectComparator.compare(getFaceId(), another.getFaceId());
        if (res != 0) {
            return res;
        }
        return 0;
    }

    @Override
    public int hashCode() {
        // A null face id adds 0, so such a face hashes the same as its inherited fields alone.
        return super.hashCode() + (getFaceId() == null ? 0 : getFaceId().hashCode());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first and faceId last; the Parcel constructor below reads them
        // in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(faceId);
    }

    private GalleryNodeFace(Parcel source) {
        super(source);
        faceId = source.readString();
    }

    public Point getFaceCircleCenter(float heightFactor) {
        BoundingBox thumbnailFaceBoxInViewSize = getBoundingBox();
        // The box centre is scaled and truncated toward zero. For example, a box at x 10 with
        // width 20 and a factor of 2 gives (10 + 10) * 2 = 40.
        return new Point((int) ((thumbnailFaceBoxInViewSize.topLeftCoordX + thumbnailFaceBoxInViewSize.width / 2.0) * heightFactor),
                         (int) ((thumbnailFaceBoxInViewSize.topLeftCoordY + thumbnailFaceBoxInViewSize.height / 2.0) * heightFactor));
    }

    public int getFaceCircleRadius(float heightFactor) {
        BoundingBox thumbnailFaceBoxInViewSize = getBoundingBox();
        // Half the larger side, scaled, so the circle covers the whole box. For example, width 20,
        // height 30 and factor 2 give 2 * 30 / 2 = 30.
        return (int) ((heightFactor * Math.max(thumbnailFaceBoxInViewSize.width, thumbnailFaceBoxInViewSize.height)) / 2.0);
    }

    public static final Parcelable.Creator<GalleryNodeFace> CREATOR = new Parcelable.Creator<GalleryNodeFace>() {
        @Override
        public GalleryNodeFace createFromParcel(Parcel source) {
            return new GalleryNodeFace(source);
        }

        @Override
        public GalleryNodeFace[] newArray(int size) {
            return new GalleryNodeFace[size];
        }
    };
}
