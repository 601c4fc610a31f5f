// Stand-in for the SICS image cache: thrown when the image is released or still in use.
package com.amazon.sics;

public class SicsIllegalStateException extends SicsException {
    public SicsIllegalStateException(String message) {
        super(message);
    }
}
