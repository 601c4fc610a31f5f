// Stand-in for the SICS image cache: thrown when no transaction is open.
package com.amazon.sics;

public class SicsTransactionException extends SicsException {
    public SicsTransactionException(String message) {
        super(message);
    }
}
