/*
 * Creates GLSurfaceView contexts for OpenGL ES 2 that are all made with one long-lived shared
 * context as their share context. The shared context is created lazily inside createContext, and
 * every registered listener then receives a new GLThreadFactory. When the shared context is found
 * lost, or a child context cannot be made from it, listeners are told before it is destroyed and
 * rebuilt. createContext, destroyContext and the listener methods synchronize on the factory, so
 * the shared context and the listener list are changed by one thread at a time. Listeners added
 * after the shared context exists hear only later events.
 */
package com.amazon.gallery.foundation.gfx;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class EGLContextPreservingFactory implements GLSurfaceView.EGLContextFactory {
    private static final String TAG = EGLContextPreservingFactory.class.getName();
    /**
     * Requests OpenGL ES client version 2; EGL_NONE ends the attribute list.
     */
    public static final int[] ATTRIB_LIST = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
    private EGLContext sharedContext;
    private List<SharedContextListener> sharedContextListeners;

    public interface SharedContextListener {
        void onSharedGLContextCreated(GLThreadFactory gLThreadFactory);

        void onSharedGLContextDestroyed();
    }

    public EGLContextPreservingFactory() {
        this.sharedContextListeners = new ArrayList<>();
    }

    @Override
    public synchronized EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        initSharedContext(egl, display, config);
        EGLContext context = egl.eglCreateContext(display, config, this.sharedContext, ATTRIB_LIST);
        // Any of these outcomes means the shared context cannot serve as parent, so it is torn
        // down and rebuilt once, and the second attempt's context is returned without another
        // check.
        if (context == null || context == EGL10.EGL_NO_CONTEXT || egl.eglGetError() == EGL10.EGL_BAD_CONTEXT) {
            GLogger.i(TAG, "Can't create context based on shared one. tid=%d, context=%s, error=%d", Long.valueOf(Thread.currentThread().getId()), String.valueOf(context), Integer.valueOf(egl.eglGetError()));
            notifySharedGLContextDestroyed();
            // Passing the shared context itself makes destroyContext skip its lost-context check.
            destroyContext(egl, display, this.sharedContext);
            this.sharedContext = null;
            initSharedContext(egl, display, config);
            context = egl.eglCreateContext(display, config, this.sharedContext, ATTRIB_LIST);
        }
        return context;
    }

    private void initSharedContext(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig) {
        // A lost shared context is cleared first so a new one is created instead of reusing it.
        checkSharedContext(egl10, eGLDisplay);
        if (this.sharedContext == null) {
            GLogger.i(TAG, "Shared context is created. tid=%d", Long.valueOf(Thread.currentThread().getId()));
            this.sharedContext = egl10.eglCreateContext(eGLDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, ATTRIB_LIST);
            GLThreadFactory gLThreadFactory = new GLThreadFactory(this, eGLConfig);
            Iterator<SharedContextListener> it = this.sharedContextListeners.iterator();
            while (it.hasNext()) {
                it.next().onSharedGLContextCreated(gLThreadFactory);
            }
        }
    }

    private void checkSharedContext(EGL10 egl, EGLDisplay display) {
        // Acts only when eglGetError reports EGL_CONTEXT_LOST; reading the error also clears it.
        if (this.sharedContext != null && egl.eglGetError() == EGL11.EGL_CONTEXT_LOST) {
            GLogger.i(TAG, "Destroying shared context. tid=%d", Long.valueOf(Thread.currentThread().getId()));
            notifySharedGLContextDestroyed();
            destroyContext(egl, display, this.sharedContext);
            this.sharedContext = null;
        }
    }

    private void notifySharedGLContextDestroyed() {
        Iterator<SharedContextListener> it = this.sharedContextListeners.iterator();
        while (it.hasNext()) {
            it.next().onSharedGLContextDestroyed();
        }
    }

    @Override
    public synchronized void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        // Checking for loss only when destroying an ordinary context keeps this from re-entering
        // the teardown while the shared context itself is destroyed.
        if (context != this.sharedContext) {
            checkSharedContext(egl, display);
        }
        // A failed destroy is logged with a stack trace and not rethrown.
        if (!egl.eglDestroyContext(display, context)) {
            GLogger.e(TAG, "Destroyed context failed. tid=%d, display: %s context: %s error: %s", Long.valueOf(Thread.currentThread().getId()), display, context, egl.eglGetError());
            Log.e(TAG, "Destroyed context failed", new RuntimeException());
        }
    }

    public final synchronized void addSharedContextListener(SharedContextListener listener) {
        // A listener already present by equals is not added again, so each listener is notified
        // once per event.
        if (!this.sharedContextListeners.contains(listener)) {
            this.sharedContextListeners.add(listener);
        }
    }

    public final synchronized void clearSharedContextListeners() {
        this.sharedContextListeners.clear();
    }
}
