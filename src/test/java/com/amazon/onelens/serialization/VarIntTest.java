/*
 * Checks VarInt's signed LEB128 coding: exact bytes for a few values, a round trip of edge values
 * written back to back into one buffer, and an ArithmeticException for a ten-byte input whose last
 * byte goes past what a 64-bit value can hold.
 */
package com.amazon.onelens.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class VarIntTest {

    /**
     * Copies only the written bytes, because the position after putVarInt is the encoded length.
     * Sixteen bytes covers the ten that a 64-bit value needs at most.
     */
    private static byte[] encode(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        VarInt.putVarInt(buffer, value);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Test
    public void encodesSignedLeb128() {
        assertArrayEquals(new byte[]{0x00}, encode(0));
        assertArrayEquals(new byte[]{0x3F}, encode(63));
        // 64 takes two bytes because its low seven bits, 0x40, would set the sign bit of a single
        // byte. The first byte is 0x40 | 0x80 = 0xC0, and 0x00 follows it.
        assertArrayEquals(new byte[]{(byte) 0xC0, 0x00}, encode(64));
        assertArrayEquals(new byte[]{0x7F}, encode(-1));
        // -65 has low seven bits 0x3F, so the first byte is 0x3F | 0x80 = 0xBF. Shifting -65 right
        // by seven gives -1, which ends the encoding as 0x7F.
        assertArrayEquals(new byte[]{(byte) 0xBF, 0x7F}, encode(-65));
    }

    @Test
    public void everyValueReadsBackAndLeavesTheBufferAfterIt() {
        long[] values = {0, 1, -1, 63, 64, -64, -65, 300, Integer.MAX_VALUE, Integer.MIN_VALUE,
                Long.MAX_VALUE, Long.MIN_VALUE};
        ByteBuffer buffer = ByteBuffer.allocate(16 * values.length);
        for (long value : values) {
            VarInt.putVarInt(buffer, value);
        }
        buffer.flip();
        for (long value : values) {
            assertEquals(value, VarInt.getVarInt(buffer));
        }
        assertEquals(0, buffer.remaining());
    }

    @Test(expected = ArithmeticException.class)
    public void aTenthByteBeyondTheSignIsOutOfRange() {
        byte[] bytes = new byte[10];
        Arrays.fill(bytes, (byte) 0x80);
        bytes[9] = 0x05;
        VarInt.getVarInt(ByteBuffer.wrap(bytes));
    }
}
