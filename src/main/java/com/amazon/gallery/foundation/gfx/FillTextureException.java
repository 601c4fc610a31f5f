/*
 * Checked exception for texture data that cannot be produced; the no-argument form uses a default
 * message naming a missing source or incompatible format.
 */
package com.amazon.gallery.foundation.gfx;

public final class FillTextureException extends Exception {
    public FillTextureException() {
        super("Fill texture error. Source image does not exist or data format is incompatible.");
    }

    public FillTextureException(String message) {
        super(message);
    }

    public FillTextureException(String message, Exception cause) {
        super(message, cause);
    }
}
