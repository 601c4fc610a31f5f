package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.UUID;

/**
 * Interface to define the way a version of the sync protocol will translate Key/Value space into
 * Object-Field space.
 */
public interface TripleEncoding {
    /**
     * The field id is the SyncField ordinal, as produced through SyncObjectEncoding.
     */
    int getFieldId(SyncKey key);
    UUID getObjectId(SyncKey key);
    byte[] valueFromKeys(UUID objId, int fieldId, Iterable<SyncKey> keys);
    Collection<SyncKey> keysFromTriple(UUID objectId, int fieldId, ByteBuffer value);
}
