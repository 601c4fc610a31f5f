/*
 * Static helpers that turn typed field values into byte values and back, delegating to a
 * TripleEncoding that maps object id, field number and value to sync keys. The from* writers
 * append keys to a caller-supplied collection and do nothing on null input. The fieldTo* readers
 * return null when the field has no value. Field numbers are SyncField ordinals, so reordering
 * that enum changes the encoding. UUIDs take 16 bytes with the most significant half first, and
 * strings are UTF-8.
 */
package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class SyncObjectEncoding {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static void fromUUIDListField(final TripleEncoding triples, Collection<SyncKey> keys, final UUID objId,
                                         final SyncField field, final Collection<String> ids) {
        if (ids != null) {
            // The ids are concatenated as 16-byte UUIDs, so three ids give a 48-byte value; an
            // empty list still reaches fromTriple with a zero-length buffer.
            final ByteBuffer bb = ByteBuffer.allocate(ids.size() * 16);
            for (final String id : ids) {
                // A malformed id makes UUID.fromString throw before fromTriple runs, so no key is
                // added for this field.
                putUUID(bb, UUID.fromString(id));
            }
            bb.flip();
            fromTriple(triples, keys, objId, field, bb);
        }
    }

    public static List<String> fieldToUUIDList(final TripleEncoding triples, final Iterable<SyncKey> keys, final UUID objId,
                                               final SyncField field) {
        final byte[] value = toValue(triples, objId, field, keys);
        List<String> uuids = null;
        if (value != null) {
            uuids = new ArrayList<>();
            final ByteBuffer bb = ByteBuffer.wrap(value);
            // Reads 16 bytes per entry until the value is used up; a length that is not a multiple
            // of 16 makes getLong throw BufferUnderflowException.
            while (bb.remaining() > 0) {
                uuids.add(getUUID(bb).toString());
            }
        }
        return uuids;
    }

    public static void fromUUIDField(final TripleEncoding triples, Collection<SyncKey> keys, final UUID objId,
                                     final SyncField field, final String id) {
        if (id != null) {
            final ByteBuffer bb = ByteBuffer.allocate(16);
            putUUID(bb, UUID.fromString(id));
            bb.flip();
            fromTriple(triples, keys, objId, field, bb);
        }
    }

    public static String fieldToUUID(final TripleEncoding triples, final Iterable<SyncKey> keys, final UUID objId,
                                     final SyncField field) {
        final byte[] value = toValue(triples, objId, field, keys);
        return value != null ? getUUID(ByteBuffer.wrap(value)).toString() : null;
    }

    private static UUID getUUID(final ByteBuffer bb) {
        // Java evaluates the arguments left to right, so the first long read becomes the most
        // significant bits, matching putUUID.
        return new UUID(bb.getLong(), bb.getLong());
    }

    private static void putUUID(final ByteBuffer bb, final UUID uuid) {
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
    }

    public static void fromStringField(final TripleEncoding triples, Collection<SyncKey> keys, final UUID objId,
                                       final SyncField field, final String value) {
        // Charset.encode returns a buffer already positioned for reading, so no flip is needed.
        if (value != null) fromTriple(triples, keys, objId, field, UTF8.encode(value));
    }

    public static String fieldToString(final TripleEncoding triples, final Iterable<SyncKey> keys, final UUID objId,
                                       final SyncField field) {
        final byte[] value = toValue(triples, objId, field, keys);
        return value != null ? UTF8.decode(ByteBuffer.wrap(value)).toString() : null;
    }

    /**
     * Convenience method for reading the value of one field of an object from the keys
     */
    public static byte[] toValue(final TripleEncoding triples, final UUID objId, final SyncField field,
                                 final Iterable<SyncKey> keys) {
        // Returns null when the encoding finds no value, and each reader in this class treats null
        // as an absent field.
        return triples.valueFromKeys(objId, field.ordinal(), keys);
    }

    public static void fromTriple(final TripleEncoding triples, Collection<SyncKey> keys, final UUID objId,
                                  final SyncField field, final ByteBuffer value) {
        // Appends rather than replaces, so one collection can gather the keys for all fields of an
        // object.
        keys.addAll(triples.keysFromTriple(objId, field.ordinal(), value));
    }
}
