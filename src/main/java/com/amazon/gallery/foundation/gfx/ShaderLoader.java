package com.amazon.gallery.foundation.gfx;

import android.content.Context;

/**
 * Interface for loading shader source for a given shader name. For general
 * information about Android OpenGL shaders, see
 * <a href="http://developer.android.com/training/graphics/opengl/shaders.html">
 * http://developer.android.com/training/graphics/opengl/shaders.html</a>
 */
public interface ShaderLoader {

    /**
     * Load the shader with the specified name. Note that this method should handle
     * both vertex shaders and fragment shaders.
     *
     * @param resourceId the name of the shader source to load
     * @return the shader source associated with the name
     */
    public String loadShaderSource(Context context, String resourceId);

}
