/*
 * Hashes a file or a stream with MD5 and writes the 16-byte digest as 32 lower-case hex
 * characters. One MessageDigest is reused across calls, so an instance must not be used from two
 * threads at once.
 */
package com.amazon.clouddrive.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes the MD5 of content as lower-case hex, the form the service reports for nodes.
 */
public class MD5Fingerprint {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final MessageDigest digest;

    public MD5Fingerprint() throws NoSuchAlgorithmException {
        digest = MessageDigest.getInstance("MD5");
    }

    public String calculate(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        try {
            return calculate(inputStream);
        } finally {
            // Closes the stream even when reading fails; the stream overload itself leaves closing
            // to its caller.
            inputStream.close();
        }
    }

    public String calculate(InputStream inputStream) throws IOException {
        digest.reset();
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        byte[] hash = digest.digest();
        char[] out = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            // Masking after the shift drops sign extension: byte 0xA5 gives 0xA and 0x5, so it is
            // written as "a5".
            out[2 * i] = HEX[(hash[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[hash[i] & 0xf];
        }
        return new String(out);
    }
}
