/*
 * Extends the parent set of textured-quad shader programs with five programs that apply a
 * convolution kernel to a texture, loaded from GLSL files on disk. init() calls super.init()
 * first, so the added file names, metadata, compiled-shader slots and handle objects are appended
 * after the parent's entries. The overrides then map program ids and RGB bit masks onto those
 * entries, and choose the disk loader for the shaders added here.
 */
package com.amazon.bueller.photos.gfx.shaders;

import android.opengl.GLES20;

import com.amazon.gallery.foundation.gfx.DiskShaderLoader;
import com.amazon.gallery.foundation.gfx.ShaderLoader;
import com.amazon.gallery.foundation.gfx.Tex2dShaderHandles;
import com.amazon.gallery.foundation.gfx.Tex2dShaderPrograms;

/**
 * Holds all the shader programs needed by Eliza.
 */
public final class ElizaShaderPrograms extends Tex2dShaderPrograms {
    /**
     * Static, so every instance shares one loader; getShaderLoaderFor returns it for the shaders
     * this class adds.
     */
    protected static final ShaderLoader diskShaderloader = new DiskShaderLoader();

    @Override
    protected final void init() {
        super.init();

        this.vtxShaderFilenames.add("com/amazon/bueller/photos/resources/shaders/vtx/vtx_conv_4.glsl");
        this.vtxShaderFilenames.add("com/amazon/bueller/photos/resources/shaders/vtx/vtx_conv_3x3.glsl");

        this.fragShaderFilenames.add("com/amazon/bueller/photos/resources/shaders/frag/tex2d_gauss_4.glsl");
        this.fragShaderFilenames.add("com/amazon/bueller/photos/resources/shaders/frag/tex2d_gauss_9.glsl");
        this.fragShaderFilenames.add("com/amazon/bueller/photos/resources/shaders/frag/tex2d_ext_gauss_4.glsl");
        this.fragShaderFilenames.add("com/amazon/bueller/photos/resources/shaders/frag/tex2d_ext_gauss_9.glsl");
        this.fragShaderFilenames.add("com/amazon/bueller/photos/resources/shaders/frag/tex2d_ext_blurmap.glsl");

        // Five programs, one per added fragment file; the first argument alternates between 1 and
        // 2 and the second runs from 4 to 8, the same ids that createShaderHandles and
        // doesShaderRequireTex2DExt switch on.
        this.programMetadata.add(new ShaderProgramMetadata(1, 4));
        this.programMetadata.add(new ShaderProgramMetadata(2, 5));
        this.programMetadata.add(new ShaderProgramMetadata(1, 6));
        this.programMetadata.add(new ShaderProgramMetadata(2, 7));
        this.programMetadata.add(new ShaderProgramMetadata(1, 8));

        // Fills each new slot with -1 before anything is compiled: two vertex slots for the two
        // vertex files and five fragment slots for the five fragment files.
        Integer invalidElement = -1;

        for (int i = 0; i < 2; i++) {
            this.compiledVtx.add(invalidElement);
        }

        for (int i = 0; i < 5; i++) {
            this.compiledFrag.add(invalidElement);
        }

        // Create new shader program handle objects
        for (int i = 0; i < 5; i++) {
            this.shaderHandles.add(new Tex2dConvKernelShaderHandles());
        }

        // Assigned outright rather than incremented, so it has to be changed by hand whenever
        // programs are added above.
        this.totalShaderPrograms = 9;
    }

    @Override
    protected final Tex2dShaderHandles createShaderHandles(final int shaderStringResId) {
        // Ids 4 to 8 are the added convolution programs, which need the extra kernel and
        // texel-size uniform handles; every other id gets the parent's handle type.
        switch (shaderStringResId) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return new Tex2dConvKernelShaderHandles();
            default:
                return super.createShaderHandles(shaderStringResId);
        }
    }

    @Override
    protected final Tex2dShaderHandles getShaderHandlesForTex2d(final int rgbBitMask) {
        Tex2dShaderHandles handles;
        // Masks 2 and 4 both return the handles at index 4, and mask 3 returns those at index 5.
        // In the external-texture path below, mask 4 instead gets index 8. Any other mask is
        // resolved by the parent.
        switch (rgbBitMask) {
            case 2:
                handles = shaderHandles.get(4);
                break;
            case 3:
                handles = shaderHandles.get(5);
                break;
            case 4:
                handles = shaderHandles.get(4);
                break;
            default:
                handles = super.getShaderHandlesForTex2d(rgbBitMask);
                break;
        }

        return handles;
    }

    @Override
    protected final Tex2dShaderHandles getShaderHandlesForTex2dExt(final int rgbBitMask) {
        Tex2dShaderHandles handles;
        // Uses the same masks as the method above, but indexes the three programs that
        // doesShaderRequireTex2DExt marks as needing the external texture.
        switch (rgbBitMask) {
            case 2:
                handles = shaderHandles.get(6);
                break;
            case 3:
                handles = shaderHandles.get(7);
                break;
            case 4:
                handles = shaderHandles.get(8);
                break;
            default:
                handles = super.getShaderHandlesForTex2dExt(rgbBitMask);
                break;
        }

        return handles;
    }

    @Override
    protected final boolean doesShaderRequireTex2DExt(final int shaderStringResId) {
        // 6 to 8 are the programs built from the three tex2d_ext fragment files, matching the
        // order in which init() adds them.
        switch (shaderStringResId) {
            case 6:
            case 7:
            case 8:
                return true;
            default:
                return super.doesShaderRequireTex2DExt(shaderStringResId);
        }
    }

    @Override
    protected final ShaderLoader getShaderLoaderFor(final int shaderType, final int rgbBitMask) {
        // Shaders added by this class are loaded from disk
        switch (shaderType) {
            case GLES20.GL_VERTEX_SHADER:
                // A vertex shader with any positive mask, such as 1, uses the disk loader; a mask
                // of 0 or below falls through to the parent.
                if (rgbBitMask > 0) {
                    return diskShaderloader;
                }
                break;
            case GLES20.GL_FRAGMENT_SHADER:
                // Fragment shaders use the disk loader only from mask 4 up, so masks 1 to 3 still
                // use the parent's loader.
                if (rgbBitMask >= 4) {
                    return diskShaderloader;
                }
                break;
            default:
                break;
        }
        return super.getShaderLoaderFor(shaderType, rgbBitMask);
    }
}
