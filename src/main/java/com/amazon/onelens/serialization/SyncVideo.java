/*
 * Extends media with a duration, stored under its own VIDEO_DURATION_IN_MS key as an 8-byte
 * big-endian long. For the shared fields, toObject and fromObject use a temporary SyncPhoto and
 * copy each field across, then read or append the duration key. Equality and hashing add the
 * duration, and the field mask combines the video and media masks.
 */
package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;
import com.amazon.adrive.setrec.ibf.IBFConfig;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.UUID;

import static com.amazon.onelens.serialization.SyncField.MEDIA_FIELD_MASK;
import static com.amazon.onelens.serialization.SyncField.VIDEO_DURATION_IN_MS;
import static com.amazon.onelens.serialization.SyncField.VIDEO_FIELD_MASK;
import static com.amazon.onelens.serialization.SyncObjectEncoding.fromTriple;
import static com.amazon.onelens.serialization.SyncObjectEncoding.toValue;

public final class SyncVideo extends SyncMedia {
    /** Duration of the video in milliseconds */
    public long durationInMs;

    /**
     * SyncMedia's no-argument constructor runs first, so the shared fields start null or zero.
     */
    public SyncVideo() {
        this.durationInMs = 0L;
    }

    @Override
    public SyncMedia clone() {
        return cloneVideo();
    }

    @Override
    public void toObject(ProtocolVersion protoVersion, Iterable<SyncKey> keys, UUID objectId) {
        // Each shared field is copied by hand here and in fromObject, so a field added to
        // SyncMedia needs a matching line in both methods.
        final SyncPhoto snb = new SyncPhoto();
        snb.toObject(protoVersion, keys, objectId);
        this.id = snb.id;
        this.timestamp = snb.timestamp;
        this.name = snb.name;
        this.width = snb.width;
        this.height = snb.height;
        this.folderId = snb.folderId;
        this.assetHash = snb.assetHash;
        this.mediaType = snb.mediaType;

        // A missing duration key reads back as 0.
        byte[] durationDat = toValue(protoVersion.TRIPLE_ENCODING, objectId, VIDEO_DURATION_IN_MS, keys);
        if (durationDat != null) {
            ByteBuffer durationBuffer = ByteBuffer.wrap(durationDat);
            this.durationInMs = durationBuffer.getLong();
        } else {
            this.durationInMs = 0L;
        }
    }

    @Override
    public Collection<SyncKey> fromObject(ProtocolVersion protoVersion) {
        final SyncPhoto snb = new SyncPhoto();
        snb.id = this.id;
        snb.timestamp = this.timestamp;
        snb.name = this.name;
        snb.width = this.width;
        snb.height = this.height;
        snb.folderId = this.folderId;
        snb.assetHash = this.assetHash;
        snb.mediaType = this.mediaType;

        // The photo's keys, empty when id is null, are extended with the duration key in the same
        // collection.
        final Collection<SyncKey> keys = snb.fromObject(protoVersion);
        final TripleEncoding triples = protoVersion.TRIPLE_ENCODING;
        final IBFConfig ibfConfig = protoVersion.IBF_CONFIG;
        if (id != null) {
            final UUID objId = UUID.fromString(id);
            final ByteBuffer encoding = ByteBuffer.allocate(32);
            encoding.putLong(durationInMs);
            encoding.flip();
            fromTriple(triples, keys, objId, VIDEO_DURATION_IN_MS, encoding);
        }
        return keys;
    }

    private SyncVideo cloneVideo() {
        // super.clone ends in Object.clone, which builds a SyncVideo, so the cast holds.
        final SyncVideo cloned = (SyncVideo)super.clone();
        cloned.durationInMs = this.durationInMs;
        return cloned;
    }

    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (super.equals(other)) {
            // The cast is valid because SyncMedia.equals has already required the same class.
            final SyncVideo v = (SyncVideo) other;
            result = this.durationInMs == v.durationInMs;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // The compound assignment narrows the long XOR to int, so only the duration's low 32 bits
        // affect the hash.
        hash ^= this.durationInMs;
        return hash;
    }

    @Override
    public SyncObjectDao<SyncMedia> getDao() {
        return dao;
    }

    @Override
    public long getFieldMask() {
        return VIDEO_FIELD_MASK | MEDIA_FIELD_MASK;
    }
}
