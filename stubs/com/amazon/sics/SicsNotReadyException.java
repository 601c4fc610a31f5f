// Stand-in for the SICS image cache: thrown when the cache is not started yet or shut down.
package com.amazon.sics;

public class SicsNotReadyException extends SicsException {
    public SicsNotReadyException(String message) {
        super(message);
    }
}
