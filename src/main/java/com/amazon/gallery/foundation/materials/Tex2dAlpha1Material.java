package com.amazon.gallery.foundation.materials;

/**
 * The material of drawables that are always opaque: drawn with the shaders that take alpha as 1.
 */
public class Tex2dAlpha1Material extends Tex2dMaterial {
    @Override
    public int getRendererSettings() {
        return RENDERER_SETTINGS_ALPHA1;
    }
}
