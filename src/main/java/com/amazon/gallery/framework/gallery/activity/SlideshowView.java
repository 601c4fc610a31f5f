/*
 * GL surface for the slideshow. init selects OpenGL ES 2 and installs the injected context
 * factory, with the texture library as its shared-context listener. Size changes are forwarded to
 * the animation. The required order is setContextFactory, then init, then setRenderer.
 */
package com.amazon.gallery.framework.gallery.activity;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.framework.gallery.slideshow.SlideshowAnimation;

public class SlideshowView extends GLSurfaceView {

    protected EGLContextPreservingFactory contextFactory;

    protected SlideshowAnimation slideshowAnimation;

    public SlideshowView(Context context) {
        super(context);
    }

    public SlideshowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init() {
        setEGLContextClientVersion(2);

        // Clearing first removes listeners left on the factory by earlier users, so the texture
        // library ends up registered once.
        contextFactory.clearSharedContextListeners();
        contextFactory.addSharedContextListener(TextureLibrary.getInstance());

        setEGLContextFactory(contextFactory);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The size may change before setAnimator has been called, so a null animation is skipped.
        if(slideshowAnimation != null) {
            slideshowAnimation.setScreenSize(w, h);
        }
    }

    public void setContextFactory(EGLContextPreservingFactory factory) {
        contextFactory = factory;
    }

    public void setAnimator(SlideshowAnimation animation) {
        slideshowAnimation = animation;
    }
}
