/*
 * Pairs a background drawable with a texture field that starts null; both fields are
 * package-private.
 */
package com.amazon.bueller.photos.gfx;

import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.foundation.gfx.Texture;

public final class SingleViewBackground {
    final ImageDrawable backgroundDrawable = new ImageDrawable();
    Texture bgTexture = null;
}
