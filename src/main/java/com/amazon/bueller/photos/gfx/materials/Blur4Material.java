/*
 * Configures the convolution material with the 4-tap gaussian kernel and sets shaderProgramName to
 * 2.
 */
package com.amazon.bueller.photos.gfx.materials;

import com.amazon.bueller.photos.gfx.ConvolutionKernels;

public final class Blur4Material extends Tex2dConvKernelMaterial {

    public Blur4Material() {
        super();
        shaderProgramName = 2;
        convKernel = ConvolutionKernels.GAUSSIAN_KERNEL_FOR_4_TAP;
    }
}
