// Stand-in for the device's image utilities: digests a JPEG's image data, leaving out metadata (APPn and comment segments), so edits to metadata keep the digest.
package com.amazon.imageutilities;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JpegVisualDigest {
    private final MessageDigest digest;

    public JpegVisualDigest(String algorithm) throws UnsupportedAlgorithmException {
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new UnsupportedAlgorithmException(algorithm, e);
        }
    }

    public static final class Result {
        private final String visualDigest;

        Result(String visualDigest) {
            this.visualDigest = visualDigest;
        }

        /** Lower-case hex. */
        public String getVisualDigest() {
            return visualDigest;
        }
    }

    public Result digest(InputStream stream) throws IOException, JpegFormatException {
        final DataInputStream in = new DataInputStream(stream);
        digest.reset();
        try {
            if (in.readUnsignedShort() != 0xFFD8) {
                throw new JpegFormatException("No JPEG start marker");
            }
            while (true) {
                int marker = in.readUnsignedByte();
                if (marker != 0xFF) {
                    throw new JpegFormatException("Marker expected");
                }
                while (marker == 0xFF) {
                    marker = in.readUnsignedByte();
                }
                if (marker == 0xD9) {
                    break;
                }
                final int length = in.readUnsignedShort();
                if (length < 2) {
                    throw new JpegFormatException("Bad segment length");
                }
                final byte[] segment = new byte[length - 2];
                in.readFully(segment);
                final boolean metadata = (marker >= 0xE0 && marker <= 0xEF) || marker == 0xFE;
                if (!metadata) {
                    digest.update((byte) 0xFF);
                    digest.update((byte) marker);
                    digest.update(segment);
                }
                if (marker == 0xDA) {
                    // Entropy-coded data up to the end marker, restart markers included.
                    final byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        digest.update(buffer, 0, n);
                    }
                    break;
                }
            }
        } catch (EOFException e) {
            throw new JpegFormatException("Truncated JPEG");
        }
        final StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return new Result(hex.toString());
    }
}
