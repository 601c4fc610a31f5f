/*
 * Stores the GL locations of one linked shader program's attributes and uniforms. linkHandles
 * looks each one up by its GLSL name, and Tex2dShaderPrograms keeps one instance per program,
 * filled in during compileShaders.
 */
package com.amazon.gallery.foundation.gfx;

import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

public class Tex2dShaderHandles {

    // Shader program handle
    public int programHandle = -1;

    public int posHandle;
    public int colorHandle;
    public int textureCoordHandle;
    public int textureCoordRefHandle;

    public int matrixHandle;
    public int alphaValueHandle;
    public int textureMatrixHandle;
    public int textureSamplerHandle;
    public int textureBrightnessHandle;

    /**
     * Must run on the GL thread after the program is linked. Any name that the shader lacks, or
     * that is optimised out, comes back as -1 from glGetAttribLocation or glGetUniformLocation.
     */
    public void linkHandles(final GL10 gl10, final int programHandle) {
        this.programHandle = programHandle;
        posHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
        colorHandle = GLES20.glGetAttribLocation(programHandle, "a_Color");
        matrixHandle = GLES20.glGetUniformLocation(programHandle, "u_MVPMatrix");
        alphaValueHandle = GLES20.glGetUniformLocation(programHandle, "u_Alpha");
        textureMatrixHandle = GLES20.glGetUniformLocation(programHandle, "u_TexMatrix");
        textureSamplerHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture");
        textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoordinate0");
        textureCoordRefHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoordinateRef");
        textureBrightnessHandle = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }

}
