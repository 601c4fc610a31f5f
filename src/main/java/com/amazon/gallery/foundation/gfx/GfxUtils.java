/*
 * Static GL helpers: direct native-order buffers for vertex and index data, shader compiling and
 * program linking that throw on failure, loading shader source, process-wide placeholder textures
 * and bitmap downsampling factors. The placeholder textures start as one shared empty texture and
 * are volatile, so a texture set on one thread is seen by the render thread. The shader ids that
 * compileShader returns are what createAndLinkProgram attaches, and both need a current GL
 * context.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.amazon.gallery.foundation.utils.resource.AndroidResourceUtils;
import com.amazon.gallery.foundation.utils.resource.ResourceUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class GfxUtils {

    private static final String TAG = "GfxUtils";

    private final static Texture EMPTY_TEXTURE = new EmptyTexture();
    private volatile static Texture unloadedTexture = EMPTY_TEXTURE;
    private volatile static Texture plainTexture = EMPTY_TEXTURE;
    private volatile static Texture transparentTexture = EMPTY_TEXTURE;
    private volatile static Texture erroredTexture = EMPTY_TEXTURE;
    private static ResourceUtils resourceUtils = new AndroidResourceUtils();

    public static FloatBuffer createFloatBuffer(final float[] array) {
        // 4 bytes per float. GL reads native memory, so the buffer must be direct and in native
        // byte order; position(0) rewinds it after put has moved it to the end.
        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        final FloatBuffer buffer = byteBuffer.asFloatBuffer();
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    public static ShortBuffer createShortBuffer(final short[] array) {
        // 2 bytes per short; same direct, native-order and rewind rules as createFloatBuffer.
        final int byteCapacity = array.length * 2;
        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(byteCapacity);
        byteBuffer.order(ByteOrder.nativeOrder());
        final ShortBuffer buffer = byteBuffer.asShortBuffer();
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    public static int compileShader(final int type, final String shaderSource) {
        // glCreateShader returns 0 on failure. A compile failure is logged, the shader deleted and
        // the id zeroed, so both failures end in the same exception.
        int shaderId = GLES20.glCreateShader(type);
        if (shaderId != 0) {
            GLES20.glShaderSource(shaderId, shaderSource);
            GLES20.glCompileShader(shaderId);
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            if (compileStatus[0] == 0) {
                Log.e(TAG, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderId));
                GLES20.glDeleteShader(shaderId);
                shaderId = 0;
            }
        }
        if (shaderId == 0) {
            throw new RuntimeException("Error creating shader.");
        }
        return shaderId;
    }

    public static int createAndLinkProgram(final int vertexShaderId, final int fragmentShaderId,
                                           final String[] attributes) {
        int programId = GLES20.glCreateProgram();
        if (programId != 0) {
            GLES20.glAttachShader(programId, vertexShaderId);
            GLES20.glAttachShader(programId, fragmentShaderId);
            if (attributes != null) {
                // Attribute i is bound to location i. This must happen before linking, because
                // bindings only take effect at link time; a null array lets GL choose the
                // locations.
                for (int i = 0, size = attributes.length; i < size; i++) {
                    GLES20.glBindAttribLocation(programId, i, attributes[i]);
                }
            }
            GLES20.glLinkProgram(programId);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // A link failure is logged and the program deleted, then it falls through to the same
            // exception as a failed glCreateProgram.
            if (linkStatus[0] == 0) {
                Log.e(TAG, "Error compiling program: " + GLES20.glGetProgramInfoLog(programId));
                GLES20.glDeleteProgram(programId);
                programId = 0;
            }
        }
        if (programId == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return programId;
    }

    public static String loadShaderSource(final Context context, final String resourceName) {
        // Loads the resource through resourceUtils.
        return resourceUtils.loadResourceAsString(context, resourceName);
    }

    public static void setPlainTexture(final Texture plainTexture) {
        GfxUtils.plainTexture = plainTexture;
    }

    public static void setUnloadedTexture(final Texture unloadedTexture) {
        GfxUtils.unloadedTexture = unloadedTexture;
    }

    public static void setErroredTexture(final Texture erroredTexture) {
        GfxUtils.erroredTexture = erroredTexture;
    }

    public static void setTransparentTexture(final Texture transparentTexture) {
        GfxUtils.transparentTexture = transparentTexture;
    }

    public static Texture getPlainTexture() {
        return plainTexture;
    }

    public static Texture getUnloadedTexture() {
        return unloadedTexture;
    }

    public static Texture getErroredTexture() {
        return erroredTexture;
    }

    public static int getPlainTextureName() {
        return plainTexture.getTextureName();
    }

    /**
     * Defaults to maxRezAdjustment true, the larger of the two ratios, which keeps more
     * resolution.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int minSideLength) {
        return calculateInSampleSize(options, minSideLength, true);
    }

    /**
     * Calculates the divisor to be applied on the full sized image to scale it down
     * towards the given side length.
     *
     * @param options        decoded bounds of the image
     * @param minSideLength  target side length
     * @param maxRezAdjustment whether to use the larger of the two scale ratios
     * @return the sample size, 1 if no scaling down is needed
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int minSideLength,
                                            final boolean maxRezAdjustment) {

        int w = options.outWidth;
        int h = options.outHeight;
        int inSampleSize = 1;

        // Example: a 4000x3000 image with minSideLength 1000 gives widthRatio 0.25 and heightRatio
        // 0.333. With maxRezAdjustment the 0.333 is used, giving 1333x1000 and round(3000/1000)=3;
        // without it 0.25 gives 1000x750 and round(3000/750)=4.
        float heightRatio = (float) minSideLength / h;
        float widthRatio = (float) minSideLength / w;

        float minRatio = maxRezAdjustment ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);

        // A ratio of 1 or more means the image is already at or below the target, so the sample
        // size stays 1.
        if (minRatio < 1) {
            int newHeight = Math.round(h * minRatio);
            int newWidth = Math.round(minRatio * w);

            // Rounding can bring a ratio just under 1 back to the original size; in that case no
            // scaling is applied.
            if (h > newHeight || w > newWidth) {
                // divide along the shorter side
                inSampleSize = w > h ? Math.round((float) h / newHeight) : Math.round((float) w / newWidth);
            }
        }
        return inSampleSize;
    }
}
