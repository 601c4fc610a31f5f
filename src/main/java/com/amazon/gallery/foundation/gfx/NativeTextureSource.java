/*
 * Decodes local image files in native code into NativeTexture objects. On an instance's first
 * fillTexture call it reads the GL maximum texture size and runs the native init once. It then
 * accepts only file-scheme UriResources and passes the path, requested size, size cap and decode
 * options to the native fillTexture. The decode is timed through a profiler, so setProfiler must
 * be called before fillTexture.
 */
package com.amazon.gallery.foundation.gfx;

import android.net.Uri;
import android.opengl.GLES10;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.Set;

/**
 * Texture source that loads the image in native code.
 */
public class NativeTextureSource implements TextureSource {

    private static final String TAG = NativeTextureSource.class.getName();

    static {
        // Runs when the class loads, before any native method on this class can be called.
        System.loadLibrary("foundation-gfx-native");
    }

    /**
     * Static, so a value read by any instance applies to all instances; it stays 2048 until some
     * instance's first fillTexture call replaces it.
     */
    private static int MAX_IMAGE_DIMENSION = 2048;

    private boolean isInitialized = false;
    private int decodeFormat = 0;
    private boolean doFrequencyAnalysis = false;

    private ComponentProfiler profiler;

    public NativeTextureSource() {
        this.decodeFormat = 0;
        // The default constructor uses decode format 0 and turns blur detection on.
        this.doFrequencyAnalysis = true;
    }

    /**
     * @param decodeFormat the pixel format the native decoder produces
     * @param doFrequencyAnalysis whether the decoder also checks the image for blur
     */
    public NativeTextureSource(int decodeFormat, boolean doFrequencyAnalysis) {
        this.decodeFormat = decodeFormat;
        this.doFrequencyAnalysis = doFrequencyAnalysis;
    }

    public native void fillTexture(String filename, int width, int height,  int maxDimension,  NativeTexture texture, boolean performBlurDetection,  int decodeFormat) throws Exception;
    public native void init();

    @Override
    public final void refetchTextureData(TextureResource textureResource, int width, int height,
                                         TextureJobPriorityInterface textureJobPriorityInterface, Set<TextureReadyCallback> textureReadyCallbackSet, boolean isFirstRefetch) {
        // Intentionally empty.
    }

    @Override
    public final FillTextureResult fillTexture(TextureResource textureResource, int width, int height) throws FillTextureException {
        // The flag is per instance, so each new source queries GL again and calls init again.
        // glGetIntegerv needs a current GL context, so the first call must come from the GL
        // thread.
        if (!isInitialized) {
            isInitialized = true;

            // Get max texture size from OpenGL, and pass that to JNI
            final int[] maxSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            GLogger.i(TAG, "Max texture size is %d", maxSize[0]);

            MAX_IMAGE_DIMENSION = maxSize[0];
            init();
        }

        // Non-UriResource inputs are rejected before any work is done.
        if (!(textureResource instanceof UriResource)) {
            throw new IllegalArgumentException("textureResource is not a UriResource");
        }

        final UriResource uriResource = (UriResource) textureResource;
        final Uri uri = uriResource.uri;
        final String scheme = uri.getScheme();

        // A content or http URI fails here. getPath on a file URI yields the local path that
        // native code opens.
        if (!"file".equals(scheme)) {
            throw new IllegalArgumentException("Only File URIs are supported by NativeTextures");
        }

        final String filename = uri.getPath();
        final Object key = uriResource.key;
        NativeTexture texture = new NativeTexture();

        // This throws a NullPointerException if setProfiler has not been called first.
        final Timer timer = profiler.newTimer(MetricEvent.FillTexture);
        try {
            timer.start();

            try {
                fillTexture(filename, width, height, MAX_IMAGE_DIMENSION, texture, doFrequencyAnalysis, decodeFormat);
                texture.setDataDecoded();
                texture.setKey(key);
            } catch (Exception ex) {
                throw new FillTextureException("Native decoding with fillTexture failed.", ex);
            }

            final FillTextureResult result = new FillTextureResult();
            result.texture = texture;
            result.status = TextureSourceStatus.OK;

            // The timer is stopped only on success, so it measures only decodes that completed.
            timer.stop();
            return result;
        } finally {
            timer.remove();
        }
    }

    public enum MetricEvent {

        FillTexture
    }

    public final void setProfiler(Profiler metrics) {
        this.profiler = new ComponentProfiler(metrics, NativeTextureSource.class);
    }
}
