/*
 * Extends the 2D texture material to pass a 3x3 convolution kernel and the texel size to the
 * shader on each draw. Subclasses choose the kernel, which defaults to the no-op kernel.
 * imageDrawable must be set before draw runs.
 */
package com.amazon.bueller.photos.gfx.materials;

import android.opengl.GLES20;

import com.amazon.bueller.photos.gfx.ConvolutionKernels;
import com.amazon.bueller.photos.gfx.shaders.Tex2dConvKernelShaderHandles;
import com.amazon.gallery.foundation.gfx.ImageDrawable;
import com.amazon.gallery.foundation.gfx.Tex2dShaderHandles;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.materials.Tex2dMaterial;

public class Tex2dConvKernelMaterial extends Tex2dMaterial {

    public float[] convKernel;
    public ImageDrawable imageDrawable;

    public Tex2dConvKernelMaterial() {
        super();
        convKernel = ConvolutionKernels.NO_KERNEL;
    }

    @Override
    public final void draw(final Tex2dShaderHandles shaderHandles) {
        // Upload texel size and convolution kernel uniforms.
        if (shaderHandles instanceof Tex2dConvKernelShaderHandles) {
            // Other handle types get no uniforms from this method.
            final Tex2dConvKernelShaderHandles tex2dConvShaderHandles
                = (Tex2dConvKernelShaderHandles) shaderHandles;
            // A null imageDrawable fails here.
            final Texture texture = imageDrawable.getTexture();

            // Texel size is one over the visible size, e.g. a 200-pixel-wide texture gives 0.005,
            // the step to the neighboring texel.
            GLES20.glUniform1f(
                tex2dConvShaderHandles.texelWidthHandle, 1.0f / texture.getVisibleWidth());
            GLES20.glUniform1f(
                tex2dConvShaderHandles.texelHeightHandle, 1.0f / texture.getVisibleHeight());
            // Nine floats are read as one mat3 with transpose false; the shown kernels are
            // symmetric, so they look the same either way.
            GLES20.glUniformMatrix3fv(
                tex2dConvShaderHandles.convKernelHandle, 1, false, convKernel, 0);
        }
    }
}
