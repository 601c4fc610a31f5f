/*
 * The two longs alone decide equals, hashCode, compareTo and the UUID text of toString; the kept
 * node id string is ignored by all of them. A 22-character string that decodes to 16 bytes fills
 * the longs directly, and any other string is hashed into them.
 */
package com.amazon.gallery.framework.model;

import android.util.Base64;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * 128-bit id of a media item or tag, stored in the database as two long columns (hi, low). A cloud
 * node id is the URL-safe base64 form of the same 16 bytes; a node id of another form is mapped to
 * a name-based id and kept, so that {@link #getNodeId()} returns it unchanged.
 */
public final class ObjectID implements Comparable<ObjectID>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectID ROOT = new ObjectID(0L, 0L);
    private static final ObjectID ALL_PHOTOS = new ObjectID(0L, 1L);
    /**
     * With no padding, 16 bytes (128 bits) encode to 22 characters (128/6 rounded up), which is
     * why decodeNodeId accepts only that length.
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private final long mostSignificantBits;
    private final long leastSignificantBits;
    /**
     * Non-null only when the constructor was given a string not of the 22-character form; in every
     * other case getNodeId re-encodes the bits.
     */
    private final String nodeId;

    public ObjectID(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
        this.nodeId = null;
    }

    public ObjectID(String nodeId) {
        byte[] bytes = decodeNodeId(nodeId);
        if (bytes == null) {
            // String.valueOf turns a null node id into the text "null" before hashing, while the
            // field stays null, so getNodeId later returns the encoded hash instead of null.
            UUID uuid = UUID.nameUUIDFromBytes(String.valueOf(nodeId).getBytes());
            this.mostSignificantBits = uuid.getMostSignificantBits();
            this.leastSignificantBits = uuid.getLeastSignificantBits();
            this.nodeId = nodeId;
        } else {
            // ByteBuffer reads big-endian, so the first 8 decoded bytes become the high half;
            // getNodeId writes them back in the same order.
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            this.mostSignificantBits = buffer.getLong();
            this.leastSignificantBits = buffer.getLong();
            this.nodeId = null;
        }
    }

    private static byte[] decodeNodeId(String nodeId) {
        if (nodeId == null || nodeId.length() != 22) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(nodeId, BASE64_FLAGS);
            // Checking the length catches strings of the right size that still decode to some
            // other number of bytes; Android's decoder throws IllegalArgumentException on bad
            // characters.
            return bytes.length == 16 ? bytes : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static ObjectID getRoot() {
        return ROOT;
    }

    public static ObjectID getAllPhotosId() {
        return ALL_PHOTOS;
    }

    /**
     * Parses the form written by {@link #toString()}.
     *
     * @throws IllegalArgumentException if the string is no such id
     */
    public static ObjectID parseString(String value) {
        UUID uuid = UUID.fromString(value);
        // Only the bits survive the text form, so an id built from a non-base64 node id loses that
        // string after a toString and parseString round trip.
        return new ObjectID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public long getMostSignificantBits() {
        return mostSignificantBits;
    }

    public long getLeastSignificantBits() {
        return leastSignificantBits;
    }

    public boolean isRoot() {
        return equals(ROOT);
    }

    public String getNodeId() {
        if (nodeId != null) {
            return nodeId;
        }
        byte[] bytes = ByteBuffer.allocate(16).putLong(mostSignificantBits).putLong(leastSignificantBits).array();
        return Base64.encodeToString(bytes, BASE64_FLAGS);
    }

    @Override
    public int compareTo(ObjectID other) {
        // Long.compare is signed, so an id whose high long is negative sorts before one whose high
        // long is 0.
        int result = Long.compare(mostSignificantBits, other.mostSignificantBits);
        return result != 0 ? result : Long.compare(leastSignificantBits, other.leastSignificantBits);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObjectID)) {
            return false;
        }
        ObjectID other = (ObjectID) o;
        // nodeId is left out, so two ids with the same bits are equal even if only one kept a
        // string; this keeps equals consistent with hashCode.
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits;
    }

    @Override
    public int hashCode() {
        // XORs the two halves and then folds the upper and lower 32 bits together.
        long hilo = mostSignificantBits ^ leastSignificantBits;
        return ((int) (hilo >> 32)) ^ (int) hilo;
    }

    @Override
    public String toString() {
        return new UUID(mostSignificantBits, leastSignificantBits).toString();
    }
}
