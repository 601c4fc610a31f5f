/*
 * Adds lookups for the texel width, texel height and kernel uniforms that the convolution programs
 * read, on top of the parent's handles.
 */
package com.amazon.bueller.photos.gfx.shaders;

import android.opengl.GLES20;

import com.amazon.gallery.foundation.gfx.Tex2dShaderHandles;

import javax.microedition.khronos.opengles.GL10;

public final class Tex2dConvKernelShaderHandles extends Tex2dShaderHandles {
    public int texelWidthHandle;
    public int texelHeightHandle;
    public int convKernelHandle;

    @Override
    public final void linkHandles(final GL10 gl, final int program) {
        super.linkHandles(gl, program);

        // Runs after the parent links its handles. GL returns -1 for any name that is not an
        // active uniform in the program, and the program must already be linked.
        this.texelWidthHandle = GLES20.glGetUniformLocation(program, "u_TexelWidth");
        this.texelHeightHandle = GLES20.glGetUniformLocation(program, "u_TexelHeight");
        this.convKernelHandle = GLES20.glGetUniformLocation(program, "u_ConvKernel");
    }
}
