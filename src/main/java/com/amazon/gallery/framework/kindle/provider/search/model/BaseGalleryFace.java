/*
 * Holds one detected face as an integer bounding box within an original image, together with the
 * image node id, the node owner id, the face cluster id and the cluster's display name. Instances
 * are immutable and pass between components as Parcelables. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and a subclass appends its own fields after these.
 * Equality, ordering and hashing use the box, node id, owner id, cluster id and cluster name,
 * while the original image size is carried but ignored by them. Two nested comparators sort faces
 * by whether they are named or by cluster id.
 */
package com.amazon.gallery.framework.kindle.provider.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.Comparator;

public abstract class BaseGalleryFace implements Parcelable {
    /**
     * GalleryFace fills this with pixel values derived from fractional coordinates, so it is not a
     * fraction of the image.
     */
    public final BoundingBox boundingBox;

    public final String nodeId;

    public final String clusterId;

    public final String clusterName;

    public final String originalImageNodeOwnerId;

    /**
     * Original image size is kept so that GalleryFace.toFacePair can turn the box back into
     * fractions; equals, compareTo and hashCode never read it.
     */
    public final int originalImageWidth;

    public final int originalImageHeight;

    public BaseGalleryFace(BoundingBox boundingBox, String nodeId, String clusterId, String clusterName, String originalImageNodeOwnerId,  int originalImageWidth, int originalImageHeight) {
        this.boundingBox = boundingBox;

        this.nodeId = nodeId;
        this.clusterId = clusterId;
        this.clusterName = clusterName;
        this.originalImageNodeOwnerId = originalImageNodeOwnerId;

        this.originalImageWidth = originalImageWidth;
        this.originalImageHeight = originalImageHeight;
    }

    /**
     * Must read in the order writeToParcel writes: box, node id, cluster id, cluster name, owner
     * id, width, height. A subclass with more fields calls this first so that its own fields
     * follow.
     */
    public BaseGalleryFace(Parcel in) {
        boundingBox = in.readParcelable(BoundingBox.class.getClassLoader());

        nodeId = in.readString();
        clusterId = in.readString();
        clusterName = in.readString();
        originalImageNodeOwnerId = in.readString();

        originalImageWidth = in.readInt();
        originalImageHeight = in.readInt();
    }

    /**
     * Converts a fraction of an image side into whole pixels, and intValue truncates toward zero:
     * 0.3333 of 3000 is 999.9 and becomes 999. Both arguments are unboxed, so a null throws
     * NullPointerException.
     */
    public static int calculateDimension(Double imageDimension, Double percentage) {
        return Double.valueOf(percentage * imageDimension).intValue();
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getClusterName() {
        return clusterName;
    }

    public String getOriginalImageNodeOwnerId() {
        return originalImageNodeOwnerId;
    }

    public int getOriginalImageWidth() {
        return originalImageWidth;
    }

    public int getOriginalImageHeight() {
        return originalImageHeight;
    }

    /**
     * A null cluster name and an empty one both count as unnamed.
     */
    public boolean isNamed() {
        return !TextUtils.isEmpty(clusterName);
    }

    /**
     * Delegates to compareTo, so two faces are equal when box, node id, owner id, cluster id and
     * cluster name all compare as 0; the image size plays no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof BaseGalleryFace) {
            return compareTo((BaseGalleryFace) obj) == 0;
        }
        return false;
    }

    /**
     * Orders by bounding box first, then node id, owner id, cluster id and cluster name, and
     * returns the first non-zero result. A null argument returns -1, so this face sorts before it.
     */
    public int compareTo(BaseGalleryFace face) {
        if (face == null) return -1;
        int comparison = ObjectComparator.compare(this.getBoundingBox(),
                face.getBoundingBox());
        if (comparison == 0) {
            comparison = ObjectComparator.compare(this.getNodeId(),
                    face.getNodeId());
            if (comparison == 0) {
                comparison = ObjectComparator.compare(this.getOriginalImageNodeOwnerId(),
                        face.getOriginalImageNodeOwnerId());
                if (comparison == 0) {
                    comparison = ObjectComparator.compare(this.getClusterId(),
                            face.getClusterId());
                    if (comparison == 0) {
                        comparison = ObjectComparator.compare(this.getClusterName(),
                                face.getClusterName());
                        if (comparison == 0) return 0;
                        return comparison;
                    }
                    return comparison;
                }
                return comparison;
            }
            return comparison;
        }
        return comparison;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and adds the hashes of the five fields that compareTo compares. A null field
        // adds 0, and because addition is used, the order of the fields does not change the sum.
        int boundingBoxHash = getBoundingBox() == null ? 0 : getBoundingBox().hashCode();
        int nodeIdHash = getNodeId() == null ? 0 : getNodeId().hashCode();
        int ownerIdHash = getOriginalImageNodeOwnerId() == null ? 0 : getOriginalImageNodeOwnerId().hashCode();
        int clusterIdHash = getClusterId() == null ? 0 : getClusterId().hashCode();
        int clusterNameHash = getClusterName() == null ? 0 : getClusterName().hashCode();

        int hash = 1;
        hash += boundingBoxHash;
        hash += nodeIdHash;
        hash += ownerIdHash;
        hash += clusterIdHash;
        hash += clusterNameHash;

        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // This order is the contract with the Parcel constructor; changing one without the other
        // misreads every field after the change.
        dest.writeParcelable(boundingBox, flag);

        dest.writeString(nodeId);
        dest.writeString(clusterId);
        dest.writeString(clusterName);
        dest.writeString(originalImageNodeOwnerId);

        dest.writeInt(originalImageWidth);
        dest.writeInt(originalImageHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Splits faces only into named and unnamed groups, and faces within one group compare as 0, so
     * a stable sort keeps their earlier order.
     */
    public static class ClusterNameEmptyComparator implements Comparator<BaseGalleryFace> {
        public boolean namedFirst;

        public ClusterNameEmptyComparator(boolean namedFirst) {
            this.namedFirst = namedFirst;
        }

        /**
         * Boolean ordering puts false before true. With namedFirst true, a named face (isEmpty
         * false) against an unnamed one gives false.compareTo(true) = -1, times 1, so the named
         * face comes first. Null faces sort last in both modes because they are checked before the
         * sign is applied.
         */
        @Override
        public int compare(BaseGalleryFace face1, BaseGalleryFace face2) {
            if (face1 == null && face2 == null) {
                return 0;
            } else if (face1 == null) {
                return 1;
            } else if (face2 == null) {
                return -1;
            }

            // named faces sort first when namedFirst is true, unnamed faces first otherwise
            return Boolean.valueOf(TextUtils.isEmpty(face1.getClusterName()))
                .compareTo(Boolean.valueOf(TextUtils.isEmpty(face2.getClusterName()))) * (namedFirst ? 1 : -1);
        }
    }

    /**
     * Compares cluster ids case-insensitively. isNaturalOrder true gives ascending order, and
     * false swaps the operands to give descending order.
     */
    public static class ClusterIdComparator implements Comparator<BaseGalleryFace> {
        public boolean isNaturalOrder = false;

        public ClusterIdComparator(boolean isNaturalOrder) {
            this.isNaturalOrder = isNaturalOrder;
        }

        @Override
        public int compare(BaseGalleryFace face1, BaseGalleryFace face2) {
            // Null faces go last whichever direction is chosen, because these checks run before
            // the direction is applied.
            if (face1 == null && face2 == null) {
                return 0;
            } else if (face1 == null) {
                return 1;
            } else if (face2 == null) {
                return -1;
            }

            return isNaturalOrder
                ? face1.getClusterId().compareToIgnoreCase(face2.getClusterId())
                : face2.getClusterId().compareToIgnoreCase(face1.getClusterId());
        }
    }

    /**
     * An integer rectangle given by its top-left corner and its size. It is a Parcelable of its
     * own and is written inside the face's parcel.
     */
    public static class BoundingBox implements Parcelable {
        /**
         * The BaseGalleryFace Parcel constructor relies on this through readParcelable to rebuild
         * the box.
         */
        public static final Parcelable.Creator<BoundingBox> CREATOR = new Parcelable.Creator<BoundingBox>() {
            @Override
            public BoundingBox createFromParcel(Parcel in) {
                return new BoundingBox(in);
            }

            @Override
            public BoundingBox[] newArray(int size) {
                return new BoundingBox[size];
            }
        };

        public final int topLeftCoordX;

        public final int topLeftCoordY;

        public final int width;

        public final int height;

        public BoundingBox(int topLeftCoordX, int topLeftCoordY, int width, int height) {
            this.topLeftCoordX = topLeftCoordX;
            this.topLeftCoordY = topLeftCoordY;
            this.width = width;
            this.height = height;
        }

        /**
         * Reads X, Y, width and height in the order writeToParcel writes them.
         */
        private BoundingBox(Parcel in) {
            topLeftCoordX = in.readInt();
            topLeftCoordY = in.readInt();
            width = in.readInt();
            height = in.readInt();
        }

        /**
         * Resizes the box about its center. For corner (10, 20), size 100×50 and factor 2, the
         * center is (60, 45), the new size is 200×100 and the new corner is (-40, -5), so a result
         * can extend past the image edges. Integer halving and the truncating cast round the
         * center and the size down.
         */
        public static BoundingBox scale(BoundingBox boundingBox, double scaleFactor) {
            int centerX = boundingBox.topLeftCoordX + boundingBox.width / 2;
            int centerY = boundingBox.topLeftCoordY + boundingBox.height / 2;

            int scaledWidth = (int)((double)boundingBox.width * scaleFactor);
            int scaledHeight = (int)((double)boundingBox.height * scaleFactor);

            int newX = centerX - scaledWidth / 2;
            int newY = centerY - scaledHeight / 2;

            return new BoundingBox(newX, newY, scaledWidth, scaledHeight);
        }

        /**
         * Equal when compareTo finds all four fields equal; hashCode sums the same four fields, so
         * equal boxes hash alike.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) { return true; }
            if (obj instanceof BoundingBox) { return compareTo((BoundingBox) obj) == 0; }
            return false;
        }

        /**
         * Orders top to bottom by Y, then left to right by X, then by height and width. A null
         * argument returns -1.
         */
        public int compareTo(BoundingBox boundingBox) {
            if (boundingBox == null) { return -1; }
            if (boundingBox == this) { return 0; }

            int comparison = topLeftCoordY - boundingBox.topLeftCoordY;
            if (comparison == 0) {
                comparison = topLeftCoordX - boundingBox.topLeftCoordX;
                if (comparison == 0) {
                    comparison = height - boundingBox.height;
                    if (comparison == 0) {
                        comparison = width - boundingBox.width;
                        if (comparison == 0) { return 0; }
                    }
                }
            }
            return comparison;
        }

        @Override
        public int hashCode() {
            // Sum of all four fields plus 1. Boxes with the same total, such as ones with width
            // and height swapped, share a hash but stay unequal.
            return 1 + width + height + topLeftCoordX + topLeftCoordY;
        }

        /* (non-Javadoc)
         * @see android.os.Parcelable#describeContents()
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /* (non-Javadoc)
         * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the private Parcel constructor.
            dest.writeInt(topLeftCoordX);
            dest.writeInt(topLeftCoordY);
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }
}
