package com.amazon.mixtape.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Converts between the node ids of the service (22 characters of URL-safe Base64), the 128-bit UUIDs
 * they encode, and the pair of longs local object ids use.
 */
public final class IdUtils {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private IdUtils() {
    }

    public static UUID nodeIdToUUID(String nodeId) {
        ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(nodeId, FLAGS));
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public static String uuidToNodeId(UUID uuid) {
        return objectIdToNodeId(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static String objectIdToNodeId(long mostSignificantBits, long leastSignificantBits) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(mostSignificantBits);
        buffer.putLong(leastSignificantBits);
        return Base64.encodeToString(buffer.array(), FLAGS);
    }
}
