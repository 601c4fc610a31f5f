/*
 * Holds one media item's metadata and converts it to and from sync keys, one key group per field,
 * through the protocol version's TripleEncoding. fromObject packs each field into a byte value and
 * collects the resulting keys. It uses big-endian ByteBuffers for numbers and the
 * SyncObjectEncoding helpers for strings and UUIDs. toObject reads the same fields back for one
 * object id, setting absent numbers to 0 and absent strings to null. The given ProtocolVersion's
 * field types decide which optional values fromObject writes, while toObject reads whatever is
 * present.
 */
package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;
import com.amazon.adrive.setrec.ibf.IBFConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import static com.amazon.onelens.serialization.SyncField.MEDIA_FIELD_MASK;
import static com.amazon.onelens.serialization.SyncObjectEncoding.fieldToString;
import static com.amazon.onelens.serialization.SyncObjectEncoding.fieldToUUID;
import static com.amazon.onelens.serialization.SyncObjectEncoding.fromStringField;
import static com.amazon.onelens.serialization.SyncObjectEncoding.fromTriple;
import static com.amazon.onelens.serialization.SyncObjectEncoding.fromUUIDField;
import static com.amazon.onelens.serialization.SyncObjectEncoding.toValue;

public class SyncMedia implements SyncObject<SyncMedia> {
    /**
     * Must be a UUID string; when null, fromObject emits nothing, and a malformed value makes
     * UUID.fromString throw IllegalArgumentException.
     */
    public String id;
    public long timestamp;
    public String name;
    public int width;
    public int height;
    public String folderId;
    public int assetHash;
    /**
     * Written only under protocols with the VIDEO field type, so elsewhere it reads back as null.
     */
    public String mediaType;

    public SyncMedia() {
        this(null, 0, null, 0, 0, null, 0, null);
    }

    public SyncMedia(SyncMedia m) {
        this(m.id, m.timestamp, m.name, m.width, m.height, m.folderId, m.assetHash, m.mediaType);
    }

    public SyncMedia(String id, long timestamp, String name, int width, int height, String folderId,
                     int assetHash, String mediaType) {
        this.id = id;
        this.timestamp = timestamp;
        this.name = name;
        this.width = width;
        this.height = height;
        this.folderId = folderId;
        this.assetHash = assetHash;
        this.mediaType = mediaType;
    }

    @Override
    public void toObject(ProtocolVersion protoVersion, Iterable<SyncKey> keys, UUID objectId) {
        TripleEncoding triples = protoVersion.TRIPLE_ENCODING;
        // Taken from the requested object id rather than a key, so it is set even when no field
        // key matches.
        this.id = objectId.toString();
        this.name = fieldToString(triples, keys, objectId, SyncField.MEDIA_NAME);
        // Eight bytes, width then height as big-endian ints, in the order fromObject writes them.
        byte[] dims = toValue(triples, objectId, SyncField.MEDIA_DIMENSIONS, keys);
        if (dims != null) {
            ByteBuffer dimsBuffer = ByteBuffer.wrap(dims);
            this.width = dimsBuffer.getInt();
            this.height = dimsBuffer.getInt();
        } else {
            this.width = 0;
            this.height = 0;
        }
        byte[] tsDat = toValue(triples, objectId, SyncField.MEDIA_TIMESTAMP, keys);
        if (tsDat != null) {
            ByteBuffer tsBuffer = ByteBuffer.wrap(tsDat);
            this.timestamp = tsBuffer.getLong();
            // the asset hash, if present, follows the timestamp
            if(tsBuffer.remaining() > 0) {
                // A 12-byte value written under ASSET_HASH reaches here; an 8-byte one has nothing
                // left, so assetHash becomes 0.
                this.assetHash = tsBuffer.getInt();
            } else {
                this.assetHash = 0;
            }
        } else {
            this.timestamp = 0;
            this.assetHash = 0;
        }
        // The 16-byte UUID value is turned back into its string form.
        this.folderId = fieldToUUID(triples, keys, objectId, SyncField.MEDIA_FOLDER_ID);
        this.mediaType = fieldToString(triples, keys, objectId, SyncField.MEDIA_TYPE);
    }

    @Override
    public Collection<SyncKey> fromObject(ProtocolVersion protoVersion) {
        final Collection<SyncKey> keys = new ArrayList<>();
        final TripleEncoding triples = protoVersion.TRIPLE_ENCODING;
        final IBFConfig ibfConfig = protoVersion.IBF_CONFIG;
        // ASSET_HASH widens the timestamp value from 8 to 12 bytes, and VIDEO enables the media
        // type key.
        boolean hasAssetHash = protoVersion.fieldTypes.contains(ProtocolVersion.FieldTypes.ASSET_HASH);
        boolean hasVideoField = protoVersion.fieldTypes.contains(ProtocolVersion.FieldTypes.VIDEO);
        if (id != null) {
            final UUID objId = UUID.fromString(id);

            // One scratch buffer serves both numeric values: flip limits each value to the bytes
            // just written, and clear resets the buffer before reuse.
            final ByteBuffer encoding = ByteBuffer.allocate(32);
            encoding.putLong(timestamp);
            if(hasAssetHash) {
                encoding.putInt(assetHash);
            }
            encoding.flip();
            fromTriple(triples, keys, objId, SyncField.MEDIA_TIMESTAMP, encoding);
            encoding.clear();

            encoding.putInt(width);
            encoding.putInt(height);
            encoding.flip();

            fromTriple(triples, keys, objId, SyncField.MEDIA_DIMENSIONS, encoding);
            // A null name or folderId produces no key, so toObject later reads it back as null.
            fromStringField(triples, keys, objId, SyncField.MEDIA_NAME, name);
            fromUUIDField(triples, keys, objId, SyncField.MEDIA_FOLDER_ID, folderId);
            if(hasVideoField) {
                fromStringField(triples, keys, objId, SyncField.MEDIA_TYPE, mediaType);
            }
        }
        // Empty when id is null.
        return keys;
    }

    @Override
    public SyncMedia clone() {
        try {
            // Object.clone makes a shallow copy of the runtime class, so subclasses get an
            // instance of their own type.
            return (SyncMedia) super.clone();
        } catch (CloneNotSupportedException shouldNotHappen) {
            throw new RuntimeException("Can't happen (I don't think)");
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;

        // The exact class check means a photo or video never equals a plain media item, even when
        // every field matches.
        if (other != null && other.getClass() == this.getClass()) {
            SyncMedia o = (SyncMedia) other;
            result =
                    ((id == null ? o.id == null : id.equals(o.id))
                            && timestamp == o.timestamp
                            && (name == null ? o.name == null : name.equals(o.name))
                            && width == o.width
                            && height == o.height
                            && (folderId == null ? o.folderId == null : folderId.equals(o.folderId))
                            && assetHash == o.assetHash
                            && (mediaType == null ? o.mediaType == null : mediaType.equals(o.mediaType)));
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The timestamp is truncated to its low 32 bits, and width+height hashes swapped
        // dimensions alike; equal objects still always hash the same.
        return
                (id != null ? id.hashCode() : 0)
                        ^ (int)timestamp
                        ^ (name != null ? name.hashCode() : 0)
                        ^ (width + height)
                        ^ (folderId != null ? folderId.hashCode() : 0)
                        ^ assetHash
                        ^ (mediaType != null ? mediaType.hashCode() : 0);
    }

    @Override
    public SyncObjectDao<SyncMedia> getDao() {
        return dao;
    }

    /**
     * One shared accessor, also returned by the getDao overrides in SyncPhoto and SyncVideo.
     */
    public static final SyncObjectDao<SyncMedia> dao = new SyncObjectMediaDao();

    @Override
    public long getFieldMask() {
        return MEDIA_FIELD_MASK;
    }
}
