package com.DraroRa.Authentication;

import com.DraroRa.Identity.Common.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

/**
 * Generates a PID of 8 uppercase hexadecimal characters, taken from the SHA-256 hash of the given input.
 */
public final class PIDGenerator {

    /**
     * Returns the 8 alphanumeric characters derived from the given input.
     *
     * @param mac
     *            The input the PID is derived from.
     * @return The person id, or null if an error occurs.
     */
    public static String getPid(final String mac) {
        // Stays null for a null input or when hashing fails, so callers must handle null.
        String pid = null;
        try {
            // Create SHA-256 Hash
            if (mac != null) {
                byte[] byteDefaultMac = mac.getBytes("UTF-8");
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.update(byteDefaultMac);
                char[] hex = Hex.encodeHex(messageDigest.digest());
                // A SHA-256 digest gives 64 hex characters; characters 23 to 30 are kept and
                // uppercased, for example "...a1b2c3d4..." becomes "A1B2C3D4".
                pid = (new String(hex)).substring(23, 23 + 8).toUpperCase();
            }
        } catch (NoSuchAlgorithmException e) {
            Log.error("SHA-256 algorithm does not exist.  PANICK!", e);
        } catch (UnsupportedEncodingException e) {
            Log.error("Can't get PID: unsupported encoding");
        }
        return pid;
    }
}
