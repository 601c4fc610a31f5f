/*
 * Creates numbered threads that each set up a private EGL context on a 1x1 pixel buffer surface,
 * run a GLRunnable with the GL object, and then tear everything down. Every thread from one
 * factory shares the factory's context factory and config, and a static counter gives each thread
 * a unique name across factories. Inside run the order is display, context, initialize, surface,
 * make current and work, then destroy the surface, terminate if initialized, and destroy the
 * context. Nested finally blocks make each cleanup step run even when a later step throws.
 */
package com.amazon.gallery.foundation.gfx;

import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Creates threads that run work with their own EGL context on a 1x1 pixel buffer surface.
 */
public class GLThreadFactory {

    private static final String TAG = GLThreadFactory.class.getName();

    /**
     * Static, so numbering is shared by every factory; incrementAndGet makes the first thread
     * CustomGLThread-1.
     */
    private static final AtomicInteger glThreadCounter = new AtomicInteger(0);

    private final GLSurfaceView.EGLContextFactory mContextFactory;

    private final EGLConfig mEglConfig;

    /**
     * EGL attribute list of key and value pairs ending in EGL_NONE, asking for a 1 by 1 pixel
     * buffer.
     */
    private static final int[] PIXEL_BUFFER_SURFACE_ATTR_LIST = new int[]{
            EGL10.EGL_HEIGHT, 1,
            EGL10.EGL_WIDTH, 1,
            EGL10.EGL_NONE
    };

    /**
     * Creates an instance of the GLThreadFactory
     *
     * @param contextFactory GLSurfaceView EGL Context factory
     * @param eglConfig EGL Config
     */
    public GLThreadFactory(GLSurfaceView.EGLContextFactory contextFactory, EGLConfig eglConfig) {
        this.mContextFactory = contextFactory;
        this.mEglConfig = eglConfig;
    }

    /**
     * Creates the new thread.
     *
     * @param runnable Runnable to run on the created thread, this runnable takes in the gl object
     *                 as a parameter.
     */
    public final Thread newThread(GLRunnable runnable) {
        // The thread is returned unstarted; the caller must start it, and the runnable then
        // executes on that thread.
        return new GLThread(runnable,  "CustomGLThread-" + glThreadCounter.incrementAndGet());
    }

    private final class GLThread extends Thread {
        private final GLRunnable glRunnable;

        private GLThread(GLRunnable glRunnable, String name) {
            super(name);
            this.glRunnable = glRunnable;
        }


        public final void run() {
            boolean eglInitialized = false;
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay eglDisplay = egl.eglGetDisplay(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY));

            if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
                throw new RuntimeException("Failed to get an EGLDisplay.");
            }

            // Context creation is delegated to the supplied factory, which also destroys the
            // context at the end.
            EGLContext context = this.getContext(egl, eglDisplay, mEglConfig);

            // Thrown before the try blocks, so no cleanup runs on this path.
            if (context == null || context == EGL10.EGL_NO_CONTEXT) {
                throw new RuntimeException("Failed to create an EGL context: " + GLUtils.getEGLErrorString(egl.eglGetError()));
            }

            try {
                String error;
                // must initialize before creating a surface
                eglInitialized = egl.eglInitialize(eglDisplay, new int[2]);

                // A failed initialize is only logged; execution still goes on to create the
                // surface.
                if (!eglInitialized) {
                    String errorString = GLUtils.getEGLErrorString(egl.eglGetError());
                    GLogger.e(TAG, "eglInitialize failed when running GLThread: %s", errorString);

                }

                // The surface uses the same config as the context so the two can be made current
                // together.
                EGLSurface surface = egl.eglCreatePbufferSurface(eglDisplay, mEglConfig, PIXEL_BUFFER_SURFACE_ATTR_LIST);

                if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
                    error = GLUtils.getEGLErrorString(egl.eglGetError());
                    throw new RuntimeException("Can't create GL surface " + error);
                }

                try {
                    if (!egl.eglMakeCurrent(eglDisplay, surface, surface, context)) {
                        error = GLUtils.getEGLErrorString(egl.eglGetError());
                        throw new RuntimeException("Can't make GL context and view current " + error);
                    }

                    final GL gl = context.getGL();
                    // The runnable executes with the context current; the GL object is usable only
                    // during this call, because the surface and context are destroyed once it
                    // returns.
                    glRunnable.run((GL10) gl);
                } finally {
                    // Runs whether the work succeeded or threw; a failed destroy is logged, not
                    // thrown.
                    if (!egl.eglDestroySurface(eglDisplay, surface)) {
                        error = GLUtils.getEGLErrorString(egl.eglGetError());
                        GLogger.e(TAG, "eglDestroySurface failed when running GLThread: %s", error);
                    }
                }
            } finally {
                try {
                    if (eglInitialized) {
                        if (!egl.eglTerminate(eglDisplay)) {
                            String errorString = GLUtils.getEGLErrorString(egl.eglGetError());
                            GLogger.e(TAG, "eglTerminate failed when running GLThread: %s", errorString);
                        }
                    }
                } finally {
                    // The inner finally guarantees the context is destroyed even if eglTerminate
                    // throws.
                    mContextFactory.destroyContext(egl, eglDisplay, context);
                }
            }
        }

        private EGLContext getContext(EGL10 mEgl, EGLDisplay mEglDisplay, EGLConfig mEglConfig) {
            return mContextFactory.createContext(mEgl, mEglDisplay, mEglConfig);
        }
    }

    /**
     * Work to run on a GL thread with its GL object.
     */
    public interface GLRunnable {
        /**
         * Called on the GL thread with an EGL context current, once per thread.
         */
        void run(GL10 gl);
    }
}
