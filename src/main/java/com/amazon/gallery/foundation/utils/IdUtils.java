package com.amazon.gallery.foundation.utils;

import android.util.Base64;

import com.amazon.gallery.framework.model.ObjectID;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Converts between cloud node ids and the 128-bit ids they stand for. A node id is the 16 bytes of
 * the id (most significant half first) in URL-safe Base64 without padding: 22 characters.
 */
public final class IdUtils {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private IdUtils() {
    }

    public static String objectIdToNodeId(long mostSignificantBits, long leastSignificantBits) {
        final ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(mostSignificantBits);
        buffer.putLong(leastSignificantBits);
        return Base64.encodeToString(buffer.array(), FLAGS);
    }

    public static String objectIdToNodeId(ObjectID objectId) {
        return objectIdToNodeId(objectId.getMostSignificantBits(), objectId.getLeastSignificantBits());
    }

    public static String uuidToNodeId(UUID uuid) {
        return objectIdToNodeId(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    /**
     * @throws IllegalArgumentException when the node id is not 16 bytes of Base64
     */
    public static UUID nodeIdToUUID(String nodeId) {
        final byte[] bytes = Base64.decode(nodeId, FLAGS);
        if (bytes.length != 16) {
            throw new IllegalArgumentException("Not a node id: " + nodeId);
        }
        final ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
