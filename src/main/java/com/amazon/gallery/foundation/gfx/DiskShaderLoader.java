/*
 * Supplies shader source text by passing the context and shader name to GfxUtils.loadShaderSource.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;

public final class DiskShaderLoader implements ShaderLoader {
    @Override
    public final String loadShaderSource(Context context, String shaderName) {
        return GfxUtils.loadShaderSource(context, shaderName);
    }
}
