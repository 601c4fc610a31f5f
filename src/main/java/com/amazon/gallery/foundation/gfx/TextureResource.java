/*
 * Exposes the object that identifies a resource's texture, used as its key.
 */
package com.amazon.gallery.foundation.gfx;

public interface TextureResource {
    public Object getTextureKey();
}
