/*
 * A 2x2 texture with no data that does nothing on load or destroy and reports zero bytes; the
 * no-argument constructor marks it loaded, while the byte constructor calls setTextureName and
 * leaves it unloaded.
 */
package com.amazon.gallery.foundation.gfx;

public final class EmptyTexture extends Texture {
    public EmptyTexture() {
        this.width = 2;
        this.height = 2;
        this.isLoaded = true;
    }

    public EmptyTexture(byte unusedRandomValue) {
        setTextureName();
        this.width = 2;
        this.height = 2;
    }

    @Override
    public final void loadTexture() {
    }

    @Override
    public final void destroyTexture() {
    }

    @Override
    public final long getByteSize() {
        return 0;
    }
}
