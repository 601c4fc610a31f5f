/*
 * Key identifying a refetch by item id and desired width and height. equals and hashCode both
 * cover all three fields, so two equal requests match in hash-based collections.
 */
package com.amazon.bueller.photos.gfx.textureSource;

final class RefetchCallKey {
    final String itemId;
    final int desiredWidth;
    final int desiredHeight;

    RefetchCallKey(final String itemId, final int desiredWidth, final int desiredHeight) {
        this.itemId = itemId;
        this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Requires an exact class match. itemId must be non-null, because both this method and
        // hashCode call methods on it.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final RefetchCallKey that = (RefetchCallKey) other;

        return this.desiredHeight == that.desiredHeight
            && this.desiredWidth == that.desiredWidth
            && this.itemId.equals(that.itemId);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: for an itemId hash h, width 640 and height 480, the result
        // is 31*(31*h+640)+480.
        int result = itemId.hashCode();
        result = 31 * result + desiredWidth;
        result = 31 * result + desiredHeight;
        return result;
    }
}
