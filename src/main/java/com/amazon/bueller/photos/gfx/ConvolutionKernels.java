/*
 * Holds 3x3 convolution kernels as nine-float arrays, which Tex2dConvKernelMaterial uploads as a
 * shader mat3 uniform.
 */
package com.amazon.bueller.photos.gfx;

public final class ConvolutionKernels {
    // no-op kernel
    public static final float NO_KERNEL[] = {
        0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f,

    };

    // gaussian blur kernel
    public final static float GAUSSIAN_KERNEL_FOR_9_TAP[] = {
        0.09272289f, 0.11905856f, 0.09272289f,
        0.11905856f, 0.15287420f, 0.11905856f,
        0.09272289f, 0.11905856f, 0.09272289f,
    };

    // gaussian blur kernel
    public final static float GAUSSIAN_KERNEL_FOR_4_TAP[] = {
        0.11053241f, 0.11139933f, 0.11053241f,
        0.11139933f, 0.112273045f, 0.11139933f,
        0.11053241f, 0.11139933f, 0.11053241f,
    };
}
