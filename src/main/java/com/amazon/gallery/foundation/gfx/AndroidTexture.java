/*
 * Wraps an Android Bitmap as an OpenGL ES 2.0 2D texture. setBitmap or initTextureWithBitmapAndKey
 * must come before loadTexture, which throws if no bitmap is set; it records the dimensions and an
 * estimated byte size. loadTexture creates a texture name, applies the wrap and filter settings
 * kept in Texture, uploads the bitmap as level 0 and may build mipmaps. It then recycles the
 * bitmap, so each setBitmap allows one upload. destroyTexture deletes the GL texture and clears
 * the loaded and decoded flags; both GL methods need a current GL context on the calling thread.
 */
package com.amazon.gallery.foundation.gfx;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;

public class AndroidTexture extends Texture {
    private static final String TAG = AndroidTexture.class.getName();
    private Bitmap bitmap = null;
    private long byteSize = 0;
    private boolean convertToMipmap = false;

    public AndroidTexture() {
        this.textureBindingType = GLES20.GL_TEXTURE_2D;
    }

    public final void setBitmap(Bitmap newBitmap) {
        this.bitmap = newBitmap;
        // Byte size is row stride times height, e.g. 256 rows of 1024 bytes give 262144; the
        // stride can include padding beyond width times pixel size.
        this.byteSize = this.bitmap.getRowBytes() * this.bitmap.getHeight();
        this.width = this.bitmap.getWidth();
        // The visible area is the whole bitmap, with no cropping.
        this.visibleWidth = this.width;
        this.height = this.bitmap.getHeight();
        this.visibleHeight = this.height;
        this.isDataDecoded = true;
    }

    @Override
    public final long getByteSize() {
        return this.byteSize;
    }

    @Override
    public final void loadTexture() {
        if (this.bitmap == null) {
            throw new RuntimeException("Error: bitmap is null");
        }
        GLES20.glGenTextures(1, this.textureName, 0);
        // A name of 0 means GL could not allocate a texture.
        if (this.textureName[0] == 0) {
            throw new RuntimeException("Error loading texture");
        }
        GLES20.glBindTexture(this.textureBindingType, this.textureName[0]);
        GLES20.glTexParameteri(this.textureBindingType, GLES20.GL_TEXTURE_WRAP_S, this.textureWrapping);
        GLES20.glTexParameteri(this.textureBindingType, GLES20.GL_TEXTURE_WRAP_T, this.textureWrapping);
        GLES20.glTexParameteri(this.textureBindingType, GLES20.GL_TEXTURE_MAG_FILTER, this.textureMagFilter);
        GLES20.glTexParameteri(this.textureBindingType, GLES20.GL_TEXTURE_MIN_FILTER, this.textureMinFilter);
        GLUtils.texImage2D(this.textureBindingType, 0, GLES20.GL_RGBA, this.bitmap, 0);
        // True when the current min filter samples from mip levels.
        boolean mipmap = this.textureMinFilter == GLES20.GL_NEAREST_MIPMAP_NEAREST
                || this.textureMinFilter == GLES20.GL_LINEAR_MIPMAP_NEAREST
                || this.textureMinFilter == GLES20.GL_NEAREST_MIPMAP_LINEAR
                || this.textureMinFilter == GLES20.GL_LINEAR_MIPMAP_LINEAR;
        // Mipmaps are built only when both sides are powers of two: 512x256 qualifies, while
        // 500x256 takes the else branch and warns if a mipmap filter is set.
        if (this.convertToMipmap && MathUtils.isPowerOfTwo(this.width) && MathUtils.isPowerOfTwo(this.height)) {
            if (!mipmap) {
                GLogger.w(TAG, "warning: creating mipmap, but textureMinFilter is not using a mipmap");
            }
            // A full mip chain adds about a third of the base level, so 262144 bytes becomes
            // 348651.
            this.byteSize = (long) (this.byteSize * 1.33F);
            GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST);
            GLES20.glGenerateMipmap(this.textureBindingType);
        } else {
            if (mipmap) {
                GLogger.w(TAG,
                        "warning: mipmap not created, but textureMinFilter is using a mipmap filter. Check image size.");
            }
        }
        GLES20.glFlush();
        // GL holds its own copy after texImage2D, so the pixel memory is freed here; setBitmap
        // must be called again before another loadTexture.
        this.bitmap.recycle();
        this.bitmap = null;
        this.isLoaded = true;
    }

    @Override
    public final void destroyTexture() {
        GLES20.glDeleteTextures(1, this.textureName, 0);
        this.bitmap = null;
        this.isLoaded = false;
        this.isDataDecoded = false;
        this.byteSize = 0;
        this.width = 666;
    }

    public final void initTextureWithBitmapAndKey(Bitmap initBitmap, Object key) {
        setBitmap(initBitmap);
        setKey(key);
    }

    /**
     * Selects a mipmap min filter so the generated levels are sampled; mipmaps are still built
     * only for power-of-two sizes at the next loadTexture.
     */
    public final void setConvertToMipmap() {
        this.convertToMipmap = true;
        this.textureMinFilter = GLES20.GL_LINEAR_MIPMAP_NEAREST;
    }
}
