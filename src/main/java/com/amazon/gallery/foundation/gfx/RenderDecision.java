/*
 * Holds a process-wide GLSurfaceView so any code can request a redraw through needsRender. The
 * request is sent only when the view was registered in RENDERMODE_WHEN_DIRTY mode.
 */
package com.amazon.gallery.foundation.gfx;

import android.opengl.GLSurfaceView;

public class RenderDecision {
    private static final String TAG = RenderDecision.class.getName();

    private static volatile GLSurfaceView glView = null;
    private static volatile int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

    public static void setGLSurfaceView(GLSurfaceView glViewParam) {
        glView = glViewParam;
        // The mode is read once here, so later mode changes on the view are not seen.
        renderMode = glViewParam.getRenderMode();
    }

    public static void clearReferneceToGLSurfaceView() {
        glView = null;
    }

    public static void needsRender() {
        // Copying the volatile field once means a concurrent clear cannot null the view between
        // the check and the call.
        GLSurfaceView view = glView;
        if (view != null && renderMode == GLSurfaceView.RENDERMODE_WHEN_DIRTY) {
            view.requestRender();
        }
    }
}
