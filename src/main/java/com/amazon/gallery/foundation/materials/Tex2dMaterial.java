package com.amazon.gallery.foundation.materials;

import com.amazon.gallery.foundation.gfx.Tex2dShaderHandles;

/**
 * How a textured drawable is shaded: which variant of the texture shaders draws it, and what the
 * material adds to the shader before drawing. The plain material uses the shaders that blend with
 * the drawable's alpha and adds nothing.
 */
public class Tex2dMaterial {
    /** The shader variant that applies the drawable's alpha. */
    public static final int RENDERER_SETTINGS_ALPHA = 0;
    /** The shader variant that draws fully opaque. */
    public static final int RENDERER_SETTINGS_ALPHA1 = 1;

    /** The shader variant to draw with (see {@link com.amazon.gallery.foundation.gfx.Tex2dShaderPrograms}). */
    public int getRendererSettings() {
        return RENDERER_SETTINGS_ALPHA;
    }

    /** Sets the material's own shader inputs, after the drawable has set its texture. */
    public void draw(final Tex2dShaderHandles shaderHandles) {
    }
}
