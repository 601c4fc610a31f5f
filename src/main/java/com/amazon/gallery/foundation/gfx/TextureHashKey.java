/*
 * Map key pairing a texture identity with a width and height; equals compares all three, and the
 * hash is computed once in the constructor, so the identity must be non-null and its hash must not
 * change.
 */
package com.amazon.gallery.foundation.gfx;

/**
 * Object to use as a key in a hash map.
 */

public final class TextureHashKey implements Comparable<TextureHashKey> {

    private Object texKey;
    private int width, height;

    private final int hashCode;

    /**
     * Orders by the larger dimension and returns 0 only for equal keys: 100x50 against 80x120
     * gives 100 - 120 = -20.
     */
    public final int compareTo (TextureHashKey o) {
        return (equals(o) ? 0 : Math.max(width, height) - Math.max(o.width, o.height));
    }

    public TextureHashKey(final Object texIdentity, final int width, final int height) {
        this.texKey = texIdentity;
        this.width = width;
        this.height = height;

        // Example: identity hash 0, width 2, height 3 gives 31*(31*(31*1+0)+2)+3 = 29856.
        final int prime = 31;
        int result = 1;
        result = prime * result + texKey.hashCode();
        result = prime * result + this.width;
        result = prime * result + this.height;
        this.hashCode = result;
    }


    public final int hashCode() {
        return hashCode;
    }


    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TextureHashKey other = (TextureHashKey) obj;
        if (!texKey.equals(other.texKey))
            return false;
        if (width != other.width)
            return false;
        if (height != other.height)
            return false;
        return true;
    }


    public final String toString () {
        return texKey.toString() + " w: " + width + " h: " + height;
    }

}
