/*
 * Replaces the inherited initialization of a gallery view. It requests an OpenGL ES 2 context,
 * registers the texture library and a default texture factory on the shared context factory, and
 * makes the view focusable and its own key and focus handler.
 */
package com.amazon.bueller.photos.ui;

import android.content.Context;

import com.amazon.bueller.photos.gfx.ElizaDefaultTextureLoader;
import com.amazon.gallery.foundation.gfx.DefaultTextureFactory;
import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.framework.gallery.app.GalleryView;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryDefaultTextureLoader;

public final class SingleView extends GalleryView {

    public SingleView(final Context context, final EGLContextPreservingFactory contextFactory) {
        super(context, contextFactory);
    }

    @Override
    public void init(final Context context, final EGLContextPreservingFactory contextFactory) {
        // context preserving factory
        this.contextFactory = contextFactory;
        setEGLContextClientVersion(2);

        // Listeners from an earlier setup are cleared first, so the factory is left with only the
        // two added here.
        contextFactory.clearSharedContextListeners();
        contextFactory.addSharedContextListener(TextureLibrary.getInstance());
        final GalleryDefaultTextureLoader defaultTextureLoader =
                new ElizaDefaultTextureLoader(context.getApplicationContext());
        defaultTextureLoader.setMipmapEnabled(false);
        contextFactory.addSharedContextListener(new DefaultTextureFactory(defaultTextureLoader));
        setEGLContextFactory(contextFactory);

        setFocusable(true);
        // Passing this as both listeners relies on GalleryView implementing the key and focus
        // listener interfaces.
        setOnKeyListener(this);
        setOnFocusChangeListener(this);
    }

}
