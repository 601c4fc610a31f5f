/*
 * Starts the default texture loader on a new GL thread each time a shared EGL context is created,
 * so every new shared context gets its default textures; destruction needs no action here.
 */
package com.amazon.gallery.foundation.gfx;

public final class DefaultTextureFactory implements EGLContextPreservingFactory.SharedContextListener {
    private final GLThreadFactory.GLRunnable defaultTextureLoader;

    public DefaultTextureFactory(GLThreadFactory.GLRunnable defaultTextureLoader) {
        this.defaultTextureLoader = defaultTextureLoader;
    }

    @Override
    public final void onSharedGLContextCreated(GLThreadFactory threadFactory) {
        threadFactory.newThread(this.defaultTextureLoader).start();
    }

    @Override
    public final void onSharedGLContextDestroyed() {
    }
}
