/*
 * Unchecked exception holding only its message, so callers need not declare it.
 */
package com.amazon.weblab.mobile.service;

public class UriTooLongException extends RuntimeException {

    public UriTooLongException(String message, int maxUriLength) {
        super(message);
    }
}
