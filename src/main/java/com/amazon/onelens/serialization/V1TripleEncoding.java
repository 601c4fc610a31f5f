package com.amazon.onelens.serialization;

import com.amazon.adrive.setrec.SyncKey;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

/**
 * An encoding scheme that only optionally encodes the index of the last fragment for a given key,
 * and uses a full byte to encode "data size remaining", as well as the most significant bit for
 * encoding trailing fragments.
 * <ul>
 * <li>0 to 15: Object ID</li>
 * <li>16: Field ID</li>
 * <li>17 (optional): Index of last fragment for this field</li>
 * <li>18: High bit on: remaining bytes in this key. High bit off: fragment index</li>
 * <li>...: Value bytes for this fragment</li>
 * </ul>
 */
public final class V1TripleEncoding implements TripleEncoding {
    /**
     * Size of a single sync key.
     */
    private static final int KEY_SIZE = 40;

    private final boolean includeLastIndex;

    /**
     * Creates a triple encoder with the given options
     *
     * @param includeLastIndex True to include a field for the index of the last field for a value
     */
    public V1TripleEncoding(boolean includeLastIndex) {
        this.includeLastIndex = includeLastIndex;
    }

    private static void validateFieldId(int fieldId) {
        if (fieldId < 0 || fieldId > 255) {
            throw new IllegalArgumentException("Field ID out of range");
        }
    }

    @Override
    public Collection<SyncKey> keysFromTriple(
            UUID objectId,
            int fieldId,
            ByteBuffer value
    ) {
        final int preambleSize = Long.BYTES * 2 + 1 + (includeLastIndex ? 1 : 0) + 1;
        final int fragmentSize = KEY_SIZE - preambleSize;
        validateFieldId(fieldId);

        // There's a two part check when computing the number of fragments:
        // 1. Always produce at least one fragment, even if our value is empty.
        // 2. Subtract 1 from the value's length, so that a value filling its fragments exactly
        // doesn't produce an extra empty trailing fragment.
        final int fragmentCount = Math.max(1, (value.remaining() - 1 + fragmentSize) / fragmentSize);
        if (fragmentCount > 129) {
            // Regular fragment indices must keep the high bit clear, which allows at most
            // 128 regular fragments plus the trailing one.
            throw new IllegalArgumentException("Value too large");
        }
        final int lastFragmentIndex = fragmentCount - 1;
        ByteBuffer buffer = ByteBuffer.allocate(KEY_SIZE);
        ArrayList<SyncKey> keys = new ArrayList<>(fragmentCount);
        for (int fragmentIndex = 0; fragmentIndex < fragmentCount; fragmentIndex++) {
            buffer.putLong(objectId.getMostSignificantBits());
            buffer.putLong(objectId.getLeastSignificantBits());
            buffer.put((byte)fieldId);
            if (includeLastIndex) {
                buffer.put((byte)lastFragmentIndex);
            }
            if (fragmentIndex == lastFragmentIndex) {
                buffer.put((byte)(value.remaining() | 0x80));
                buffer.put(value);
                // Zero the rest of the key, since the buffer is reused across fragments.
                Arrays.fill(buffer.array(), buffer.position(), buffer.limit(), (byte)0);
                // Move to the limit so the whole key, padding included, is read after flip()
                buffer.position(buffer.limit());
            } else {
                buffer.put((byte)fragmentIndex);
                ByteBuffer dataSlice = value.slice();
                dataSlice.limit(fragmentSize);
                value.position(value.position() + fragmentSize);
                buffer.put(dataSlice);
            }
            buffer.flip();
            byte[] rawKey = new byte[buffer.remaining()];
            buffer.get(rawKey);
            keys.add(new SyncKey(rawKey));
            // Every key is written in full, so nothing needs zeroing here
            buffer.clear();
        }
        return keys;
    }

    private static int getUnsignedByte(ByteBuffer buffer) {
        return (int)buffer.get() & 0xff;
    }

    @Override
    public byte[] valueFromKeys(
            UUID objectId,
            int fieldId,
            Iterable<SyncKey> keys
    ) {
        validateFieldId(fieldId);
        // We don't strictly need to buffer up the fragments, since we know the size when we find
        // the trailing fragment. But that would require a flag in the fragments for bookkeeping
        // to verify correctness.
        final ArrayList<ByteBuffer> fragments = new ArrayList<>();
        ByteBuffer finalFragment = null;
        int remainingSize = 0;
        int expectedLastFragmentIndex = -1;
        for (SyncKey key : keys) {
            ByteBuffer buffer = key.getData();
            if (buffer.getLong() != objectId.getMostSignificantBits() ||
                    buffer.getLong() != objectId.getLeastSignificantBits() ||
                    getUnsignedByte(buffer) != fieldId) {
                continue;
            }
            // Every fragment carries the index of the last fragment, and the fragments of a
            // value must agree on it.
            if (includeLastIndex) {
                int lastFragmentIndex = getUnsignedByte(buffer);
                if (expectedLastFragmentIndex != -1 && expectedLastFragmentIndex != lastFragmentIndex) {
                    throw new DataIntegrityException("Inconsistent fragment counts");
                }
                expectedLastFragmentIndex = lastFragmentIndex;
            }
            int fragmentIndex = getUnsignedByte(buffer);
            if ((fragmentIndex & 0x80) != 0) {
                // Final fragment
                if (finalFragment != null) {
                    throw new DataIntegrityException("Duplicate trailing fragments");
                }
                fragmentIndex &= 0x7f;
                if (fragmentIndex > buffer.remaining()) {
                    throw new DataIntegrityException("Remaining size out of range");
                }
                finalFragment = buffer.slice();
                finalFragment.limit(fragmentIndex);
                remainingSize += fragmentIndex;
            } else {
                // Regular fragment
                if (expectedLastFragmentIndex != -1 && fragmentIndex >= expectedLastFragmentIndex) {
                    throw new DataIntegrityException("Fragment index out of range");
                }
                while (fragments.size() <= fragmentIndex) {
                    fragments.add(null);
                }
                if (fragments.get(fragmentIndex) != null) {
                    throw new DataIntegrityException("Duplicate fragment at index " + fragmentIndex);
                }
                fragments.set(fragmentIndex, buffer);
                remainingSize += buffer.remaining();
            }
        }
        if (finalFragment == null) {
            if (fragments.isEmpty()) {
                return null;
            } else {
                throw new DataIntegrityException("Missing trailing fragment");
            }
        }
        if ((expectedLastFragmentIndex != -1 && expectedLastFragmentIndex != fragments.size())
                || fragments.contains(null)) {
            throw new DataIntegrityException("Missing fragments");
        }
        // All data gathered. Use a single buffer to minimize data copying.
        fragments.add(finalFragment);
        ByteBuffer result = ByteBuffer.allocate(remainingSize);
        for (ByteBuffer fragment : fragments) {
            result.put(fragment);
        }
        return result.array();
    }

    @Override
    public UUID getObjectId(SyncKey key) {
        ByteBuffer buffer = key.getData();
        buffer.position(0);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    @Override
    public int getFieldId(SyncKey key) {
        ByteBuffer buffer = key.getData();
        buffer.position(Long.BYTES * 2);
        return getUnsignedByte(buffer);
    }
}
