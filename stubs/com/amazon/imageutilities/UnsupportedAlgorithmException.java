// Stand-in for the device's image utilities: the digest algorithm is not available.
package com.amazon.imageutilities;

public class UnsupportedAlgorithmException extends Exception {
    public UnsupportedAlgorithmException(String message, Throwable cause) {
        super(message, cause);
    }
}
