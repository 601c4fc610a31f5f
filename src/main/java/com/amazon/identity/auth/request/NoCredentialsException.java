/*
 * Final IOException subclass whose only constructor takes a message, with no cause.
 */
package com.amazon.identity.auth.request;

import java.io.IOException;

public final class NoCredentialsException extends IOException {

    public NoCredentialsException(final String message) {
        super(message);
    }

}
