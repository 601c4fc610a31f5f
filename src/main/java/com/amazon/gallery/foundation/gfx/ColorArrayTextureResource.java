/*
 * Describes a texture built from packed color ints, identified by a string key that serves as its
 * texture key.
 */
package com.amazon.gallery.foundation.gfx;

public final class ColorArrayTextureResource implements TextureResource {
    String key;
    final int[] colorArray;

    @Override
    public final Object getTextureKey() {
        return this.key;
    }

    public ColorArrayTextureResource(String key, int[] color) {
        this.key = key;
        this.colorArray = color;
    }
}
