/*
 * Sets up an OpenGL ES 2.0 surface whose EGL context comes from a caller-supplied preserving
 * factory, with the texture library and a default texture factory registered as its shared-context
 * listeners. init must run before setRenderer, because GLSurfaceView rejects context factory and
 * client version changes once a renderer is set; setRenderer then applies the stored render mode.
 */
package com.amazon.bueller.photos.ui.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amazon.bueller.photos.gfx.ElizaDefaultTextureLoader;
import com.amazon.gallery.foundation.gfx.DefaultTextureFactory;
import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryDefaultTextureLoader;

public class ElizaGlSurfaceView extends GLSurfaceView {

    private static final String TAG = ElizaGlSurfaceView.class.getSimpleName();

    private EGLContextPreservingFactory contextFactory;
    /**
     * Applied only inside setRenderer, so a value stored here has no effect until a renderer is
     * attached.
     */
    private int renderMode = RENDERMODE_CONTINUOUSLY;

    public ElizaGlSurfaceView(final Context context,
                              final AttributeSet attrs) {
        super(context, attrs);
    }

    public ElizaGlSurfaceView(final Context context) {
        super(context);
    }

    public final void init(final Context context, final EGLContextPreservingFactory contextFactory) {
        this.contextFactory = contextFactory;
        setEGLContextClientVersion(2);
        // Clearing first keeps a repeated init on the same factory from registering the texture
        // listeners a second time.
        this.contextFactory.clearSharedContextListeners();
        this.contextFactory.addSharedContextListener(TextureLibrary.getInstance());
        GalleryDefaultTextureLoader textureLoader = new ElizaDefaultTextureLoader(context.getApplicationContext());
        textureLoader.setMipmapEnabled(false);
        this.contextFactory.addSharedContextListener(new DefaultTextureFactory(textureLoader));
        // Must happen before setRenderer, which GLSurfaceView enforces by throwing once its render
        // thread exists.
        setEGLContextFactory(this.contextFactory);
        setFocusable(true);
        renderMode = RENDERMODE_CONTINUOUSLY;
    }

    /**
     * Sets the renderer and then applies the stored render mode,
     * since the render mode can only be set once a renderer exists.
     */
    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        setRenderMode(renderMode);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Touch interaction is not supported; the event is consumed.
        return true;
    }

}
