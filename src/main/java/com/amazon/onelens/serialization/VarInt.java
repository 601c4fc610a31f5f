package com.amazon.onelens.serialization;

import java.nio.ByteBuffer;

final class VarInt {
    /**
     * Reads a variable-length integer from the given {@link ByteBuffer} and advances its current
     * position.
     *
     * @param buffer the buffer containing the beginning of a variable-length integer
     * @return the value of the given integer
     * @throws ArithmeticException the value could not be interpreted
     * @see #putVarInt(ByteBuffer, long)
     */
    public static long getVarInt(ByteBuffer buffer) {
        long result = 0;
        int shift = 0;
        byte currentByte;
        do {
            currentByte = buffer.get();
            result |= ((long)(currentByte & 0x7F)) << shift;
            shift += 7;
        } while ((currentByte & 0x80) != 0 && shift < 70);
        if (shift <= Long.SIZE) {
            // If the value is not 64-bit, sign extend it.
            if ((currentByte & 0x40) != 0) {
                result |= (0xFFFFFFFFFFFFFFFFL << shift);
            }
        } else {
            if (currentByte != 0x00 && currentByte != 0x7F) {
                throw new ArithmeticException("Value out of range");
            }
        }
        return result;
    }

    public static void putVarInt(ByteBuffer buffer, long value) {
        boolean more = true;
        while (more) {
            byte b = (byte)(value & 0x7F);
            value >>= 7;
            // Stop once the remaining bits are only the sign extension of this byte's sign bit.
            if ((value == 0 || value == -1) && (b & 0x40) == (value & 0x40)) {
                more = false;
            } else {
                b |= 0x80;
            }
            buffer.put(b);
        }
    }
}
