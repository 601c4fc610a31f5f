package com.amazon.gallery.foundation.gfx;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Tex2dShaderPrograms {

    private static final String TAG = Tex2dShaderPrograms.class.getName();

    public static final class ShaderProgramMetadata {
        public int vtxShaderIndex;
        public int fragShaderIndex;

        public ShaderProgramMetadata(final int vtxShaderIndex, final int fragShaderIndex) {
            this.vtxShaderIndex = vtxShaderIndex;
            this.fragShaderIndex = fragShaderIndex;
        }
    }

    /**
     * Default Class based shader loader.
     */
    protected static final ShaderLoader JAVA_CLASS_SHADER_LOADER = new JavaClassShaderLoader();

    /**
     * Parameter names for the constants defined in the Shaders.
     */
    protected static final String[] DEFAULT_PROGRAM_ATTRS = {
            "a_Position",
            "a_Color",
            "a_TexCoordinate0",
            "a_TexCoordinateRef"
    };

    /**
     * A list of all fragment shader filenames that are used by this program.
     */
    protected List<String> fragShaderFilenames = new ArrayList<>(8);

    /**
     * A list of all vertex shader filenames that are used by this program.
     */
    protected List<String> vtxShaderFilenames = new ArrayList<>(8);

    /**
     * A list of all the programs and what shader they use. The order, as inserted into this list
     * is the same order used to get the package of handles.
     */
    protected List<ShaderProgramMetadata> programMetadata = new ArrayList<>(8);

    /**
     * A list of Vertex shader ids. The array index is the shader id.
     */
    protected List<Integer> compiledVtx = new ArrayList<>(8);

    /**
     * A list of all Fragment shader ids. The array index is the shader id.
     */
    protected List<Integer> compiledFrag = new ArrayList<>(8);

    /**
     * List of client specified shaders handle objects. The array index is the shader id.
     */
    protected List<Tex2dShaderHandles> shaderHandles = new ArrayList<>(8);

    /**
     * The program handle that was last passed to glUseProgram.
     */
    protected int currentShaderProgram = -1;

    /**
     *  Non-extensions based shader program.
     */
    public static int DEFAULT_SHADER_PROGRAM_NAME = 0;

    /**
     * Total number of shader programs.
     */
    protected int totalShaderPrograms;

    /**
     * True if the current OpenGL instance supports the
     * GL_OES_EGL_image_external extension, false otherwise.
     */
    private boolean supportGL_OES_EGL_image_external = false;

    protected void init() {
        vtxShaderFilenames.clear();
        vtxShaderFilenames.add("com/amazon/gallery/foundation/gfx/res/shaders/vtx/vtx.glsl");

        fragShaderFilenames.clear();
        fragShaderFilenames.add("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d.glsl");
        fragShaderFilenames.add("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d_ext.glsl");

        fragShaderFilenames.add("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d_alpha1.glsl");
        fragShaderFilenames.add("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d_ext_alpha1.glsl");

        programMetadata.clear();
        programMetadata.add(new ShaderProgramMetadata(0, 0));
        programMetadata.add(new ShaderProgramMetadata(0, 1));
        programMetadata.add(new ShaderProgramMetadata(0, 2));
        programMetadata.add(new ShaderProgramMetadata(0, 3));

        compiledVtx.clear();
        for (int i = 0; i <= 0; i++) {
            compiledVtx.add(-1);
        }

        compiledFrag.clear();
        for (int i = 0; i < 4; i++) {
            compiledFrag.add(-1);
        }

        shaderHandles.clear();
        for (int i = 0; i < 4; i++) {
            shaderHandles.add(new Tex2dShaderHandles());
        }

        totalShaderPrograms = programMetadata.size();
    }

    /**
     * Compile the shaders and link them to the handles.
     */
    public final void compileShaders(final GL10 gl, final Context context) {
        String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        if (extensions.contains("GL_OES_EGL_image_external")) {
            supportGL_OES_EGL_image_external = true;
        }

        init();
        currentShaderProgram = -1;

        // Compile everything EXCEPT shaders which require the "GL_OES_EGL_image_external" extension
        // if the current OpenGL instance does not support it.
        for (int i = 0; i < totalShaderPrograms; i++) {
            final boolean requiresTex2DExt = doesShaderRequireTex2DExt(i);
            if (!supportGL_OES_EGL_image_external && requiresTex2DExt) {
                continue;
            }

            final ShaderProgramMetadata shaderProgramMetadata = programMetadata.get(i);

            final int vtx = getShader(context, GLES20.GL_VERTEX_SHADER, shaderProgramMetadata.vtxShaderIndex);
            final int frag = getShader(context, GLES20.GL_FRAGMENT_SHADER, shaderProgramMetadata.fragShaderIndex);
            final int program = GfxUtils.createAndLinkProgram(vtx, frag, DEFAULT_PROGRAM_ATTRS);

            final Tex2dShaderHandles handles = createShaderHandles(i);
            handles.linkHandles(gl, program);
            shaderHandles.set(i, handles);
        }
    }

    /**
     * Uses the predefined shader.
     */
    public final void useDefaultProgram() {
        final Tex2dShaderHandles handles = shaderHandles.get(DEFAULT_SHADER_PROGRAM_NAME);
        if (handles.programHandle == -1) {
            throw new IllegalStateException("trying to use a default shader program that has not been compiled.");
        }
        GLES20.glUseProgram(handles.programHandle);
        currentShaderProgram = handles.programHandle;
    }

    /**
     * Use a shader program with a particular program handle.
     *
     * @param glProgramHandle the OpenGL handle of the program to use
     */
    public final void useShaderProgram(final int glProgramHandle) {
        if (glProgramHandle != currentShaderProgram) {
            GLES20.glUseProgram(glProgramHandle);
            currentShaderProgram = glProgramHandle;
        }
    }

    /**
     * Returns a shader handle package based on the textureBindingType provided.
     */
    public final Tex2dShaderHandles getShaderHandles(final int textureBindingType, final int rendererSettings) {
        final Tex2dShaderHandles shaderHandles;

        switch (textureBindingType) {
            case GLES20.GL_TEXTURE_2D:
                shaderHandles = getShaderHandlesForTex2d(rendererSettings);
                break;
            case GLES11Ext.GL_TEXTURE_EXTERNAL_OES:
                shaderHandles = getShaderHandlesForTex2dExt(rendererSettings);
                break;
            default:
                throw new IllegalArgumentException("textureBindingType must be GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES");
        }

        return shaderHandles;
    }

    /**
     * Returns the shader that handles TEXTURE_2D bindings.
     */
    protected Tex2dShaderHandles getShaderHandlesForTex2d(final int rendererSettings) {
        Tex2dShaderHandles shaderHandles;

        switch (rendererSettings) {
            case 0:
                shaderHandles = this.shaderHandles.get(0);
                break;
            case 1:
                shaderHandles = this.shaderHandles.get(2);
                break;
            default:
                shaderHandles = this.shaderHandles.get(0);
        }

        return shaderHandles;
    }

    /**
     * Returns the shader that handles TEXTURE_EXTERNAL_OES bindings.
     */
    protected Tex2dShaderHandles getShaderHandlesForTex2dExt(final int rendererSettings) {
        Tex2dShaderHandles shaderHandles;

        switch (rendererSettings) {
            case 0:
                shaderHandles = this.shaderHandles.get(1);
                break;
            case 1:
                shaderHandles = this.shaderHandles.get(3);
                break;
            default:
                shaderHandles = this.shaderHandles.get(1);
        }

        return shaderHandles;
    }

    /**
     * Returns true if this shader will not run correctly unless the OpenGL instance
     * supports "GL_OES_EGL_image_external".
     */
    protected boolean doesShaderRequireTex2DExt(final int shaderIndex) {
        switch (shaderIndex) {
            case 1:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Gets a shader compiled by this program. If a shader is not compiled, it will be loaded on the
     * fly.
     */
    private int getShader(final Context context, final int type, final int id) {
        List<Integer> compiledShaderList = null;
        List<String> shaderFilenameList = null;

        switch (type) {
            case GLES20.GL_VERTEX_SHADER:
                compiledShaderList = compiledVtx;
                shaderFilenameList = vtxShaderFilenames;
                break;
            case GLES20.GL_FRAGMENT_SHADER:
                compiledShaderList = compiledFrag;
                shaderFilenameList = fragShaderFilenames;
                break;
            default:
                throw new IllegalArgumentException("shaderType needs to be GLES20.GL_VERTEX_SHADER or GLES20.GL_FRAGMENT_SHADER");
        }

        final int arrLength = compiledShaderList.size();
        if (arrLength <= id) {
            throw new IndexOutOfBoundsException(String.format("trying to access index %d, when array is length %d", id, arrLength));
        }

        int compiledShaderId = compiledShaderList.get(id);
        if (compiledShaderId == -1) {
            final String sourceFilename = shaderFilenameList.get(id);
            final ShaderLoader loader = getShaderLoaderFor(type, id);
            final String source = loader.loadShaderSource(context, sourceFilename);
            compiledShaderId = GfxUtils.compileShader(type, source);
            compiledShaderList.set(id, compiledShaderId);
        }

        return compiledShaderId;
    }

    /**
     * Provide a handle object based on the index used during compiling shaders.
     *
     * @return Default shader handle object including common handles.
     */
    protected Tex2dShaderHandles createShaderHandles(final int shaderIndex) {
        final Tex2dShaderHandles handles = new Tex2dShaderHandles();
        return handles;
    }

    /**
     * Get the shader loader to use with this class.
     *
     * @return the shader loader
     */
    protected ShaderLoader getShaderLoaderFor(final int type, final int id) {
        return JAVA_CLASS_SHADER_LOADER;
    }
}
