/*
 * OpenGL ES 2 surface that draws gallery content on demand and hands touch, key and focus input to
 * a ViewManager. Construction installs the injected EGL context factory, registering the texture
 * library and then a default texture factory as its shared-context listeners. Rendering is driven
 * by RenderDecision: setRenderer switches to render-when-dirty and registers this view there,
 * onPause stops animations and drops that registration, and onResume restores it. Hover events go
 * first to an optional accessibility helper.
 */
package com.amazon.gallery.framework.gallery.app;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.amazon.gallery.foundation.anim.AnimManager;
import com.amazon.gallery.foundation.gfx.DefaultTextureFactory;
import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryDefaultTextureLoader;
import com.amazon.gallery.framework.gallery.view.ViewManager;

/**
 * An OpenGL view used to display a list of media items.
 */
public class GalleryView extends GLSurfaceView implements View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Receives all touch, key and focus input, so it must be set before any of these events
     * arrive.
     */
    private ViewManager viewManager;

    protected EGLContextPreservingFactory contextFactory;

    public GalleryView(Context context, EGLContextPreservingFactory factory) {
        super(context);
        init(context, factory);
    }

    public GalleryView(Context context, EGLContextPreservingFactory factory, boolean enableMipmaps) {
        super(context);
        init(context, factory, enableMipmaps);
    }

    public GalleryView(Context context, AttributeSet attributeSet, EGLContextPreservingFactory factory) {
        super(context, attributeSet);
        init(context, factory);
    }

    public void init(Context context, EGLContextPreservingFactory factory) {
        // The public entry point leaves mipmaps disabled.
        init(context, factory, false);
    }

    private void init(Context context, EGLContextPreservingFactory factory, boolean enableMipmaps) {
        this.contextFactory = factory;
        setEGLContextClientVersion(2);

        // Add the texture library prior to the default texture factory !! Order is IMPORTANT
        factory.clearSharedContextListeners();
        factory.addSharedContextListener(TextureLibrary.getInstance());

        GalleryDefaultTextureLoader textureLoader = new GalleryDefaultTextureLoader(context.getApplicationContext());
        // Mipmapping is configured on the loader, which the default texture factory then uses for
        // this surface's textures.
        textureLoader.setMipmapEnabled(enableMipmaps);
        factory.addSharedContextListener(new DefaultTextureFactory(textureLoader));
        setEGLContextFactory(factory);

        // Being focusable lets key events and focus changes reach the two listeners registered
        // next.
        setFocusable(true);
        setOnKeyListener(this);
        setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return viewManager.onTouchEvent(event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return viewManager.onKey(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        viewManager.onFocusChange(hasFocus);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, all running animations stop and RenderDecision no longer refers to this
        // view.
        AnimManager.getInstance().stopAllAnimations();
        RenderDecision.clearReferneceToGLSurfaceView();
    }

    @Override
    public void onResume() {
        super.onResume();
        RenderDecision.setGLSurfaceView(this);
        // In render-when-dirty mode nothing is drawn until a render is requested, so a frame is
        // requested right after re-registering.
        RenderDecision.needsRender();
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        // GLSurfaceView accepts setRenderMode only after a renderer is set, so the mode is
        // switched here.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        RenderDecision.setGLSurfaceView(this);
        RenderDecision.needsRender();
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // When the helper handles the hover as an explore-by-touch event, the event is consumed.
        // Otherwise normal dispatch continues, including when no helper is set.
        if(accessibilityHelper != null && accessibilityHelper.dispatchHoverEvent(event)) {
            return true; // GalleryAccessibilityHelper intercepts itself on exploreByTouchHelper events
        }
        return super.dispatchHoverEvent(event);
    }

    private GalleryAccessibilityHelper accessibilityHelper;

    public void setAccessibilityHelper(GalleryAccessibilityHelper accessibilityHelper) {
        this.accessibilityHelper = accessibilityHelper;
        // The helper is also installed as the accessibility delegate, so accessibility services
        // query the virtual item nodes through it.
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
    }
}
