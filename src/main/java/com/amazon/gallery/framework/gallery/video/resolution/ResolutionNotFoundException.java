/*
 * Checked exception raised when no video resolution can be chosen.
 */
package com.amazon.gallery.framework.gallery.video.resolution;

public final class ResolutionNotFoundException extends Exception {
    public ResolutionNotFoundException(String message) {
        super(message);
    }
}
