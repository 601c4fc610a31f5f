package com.amazon.mixtape.provider;

import android.net.Uri;

/**
 * Signals a Uri that matches no registered table; it is an IllegalArgumentException, with the Uri
 * in its message.
 */
public class UnknownUriException extends IllegalArgumentException {
    public UnknownUriException(Uri badUri) {
        super("Unknown URI " + badUri);
    }
}
