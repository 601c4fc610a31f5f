package com.amazon.gallery.foundation.gfx;

import android.content.Context;

/**
 * ShaderLoader that reads shader source through GfxUtils.
 */
public final class DiskShaderLoader implements ShaderLoader {
    @Override // com.amazon.gallery.foundation.gfx.ShaderLoader
    public final String loadShaderSource(Context context, String shaderName) {
        return GfxUtils.loadShaderSource(context, shaderName);
    }
}
