/*
 * Dagger module for rendering. It binds the GfxRenderer interface to the screen-saver renderer and
 * assembles a SingleViewRenderer with its network and metrics collaborators. It also exposes one
 * EGL context factory that is shared by all users.
 */
package com.amazon.bueller.photos.dagger;

import android.content.Context;

import com.amazon.bueller.photos.gfx.ScreenSaverRenderer;
import com.amazon.bueller.photos.gfx.SingleViewRenderer;
import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.framework.gallery.metrics.NavigationMetrics;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(complete=false)
public class GfxModule {
    /**
     * Static, so the same factory is returned across separate module instances or object graphs.
     * The Singleton on its provider alone would cover only one graph.
     */
    private static final EGLContextPreservingFactory eglContextPreservingFactory = new EGLContextPreservingFactory();

    @Provides
    public GfxRenderer providesGfxRenderer(ScreenSaverRenderer screenSaverRenderer) {
        // The graph resolves ScreenSaverRenderer, so any request for the GfxRenderer interface
        // receives that renderer.
        return screenSaverRenderer;
    }

    @Provides
    public SingleViewRenderer providesSingleViewRenderer(Context context, NetworkConnectivity networkConnectivity, NavigationMetrics navigationMetrics) {
        final SingleViewRenderer singleViewRenderer = new SingleViewRenderer(context);
        singleViewRenderer.setNetworkConnectivity(networkConnectivity);
        singleViewRenderer.setSceneLoadListener(navigationMetrics);
        return singleViewRenderer;
    }

    @Provides @Singleton
    public EGLContextPreservingFactory providesEglContextPreservingFactory() {
        return eglContextPreservingFactory;
    }
}
