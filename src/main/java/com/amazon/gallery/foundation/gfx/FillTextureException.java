package com.amazon.gallery.foundation.gfx;

/**
 * Thrown when a texture source cannot produce pixels for a resource.
 */
public final class FillTextureException extends Exception {
    public FillTextureException() {
        super("Fill texture error. Source image does not exist or data format is incompatible.");
    }

    public FillTextureException(String str) {
        super(str);
    }

    public FillTextureException(String str, Exception exc) {
        super(str, exc);
    }
}
