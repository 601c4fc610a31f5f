// Stand-in for the SICS image cache: thrown when a cache operation failed.
package com.amazon.sics;

public class SicsException extends Exception {
    public SicsException(String message) {
        super(message);
    }
}
