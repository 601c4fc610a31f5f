// Stand-in for the device's image utilities: the data is not a well-formed JPEG.
package com.amazon.imageutilities;

public class JpegFormatException extends Exception {
    public JpegFormatException(String message) {
        super(message);
    }
}
