package com.amazon.bueller.photos.gfx;

import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.gfx.TextureReadyCallback;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;

/**
 * Requests textures only so the library decodes and caches them ahead of use.
 */
public final class TextureWarmer {

    private static TextureJobPriorityInterface priorityInterface = new WarmerPriorityInterface();

    /**
     * Shared no-op callback; the result is never used, only the caching side effect matters.
     */
    private static final TextureReadyCallback EMPTY_CALLBACK = new TextureReadyCallback() {

        @Override
        public void onTextureReady(final Texture texture, final boolean success) {
            // Do nothing!
        }

        @Override
        public void onDebugInfo(TextureCallbackDebugInfo info) {
        }
    };

    /**
     * Just warm up the textureLibrary with the specified texture
     * 
     * @param source
     *            the source of the texture
     * @param resource
     *            the resource of the texture
     * @param width
     *            the desired width of the texture
     * @param height
     *            the desired height of the texture
     */
    public static void warmUp(final TextureSource source, final TextureResource resource, int width,
            int height) {
        // Nothing is returned; a later request for the same source, resource and size can hit the
        // cache.
        final TextureLibrary textureLibrary = TextureLibrary.getInstance();

        // Basically, do nothing but decode the image.
        textureLibrary.requestTexture(source, resource, width, height, priorityInterface,
                EMPTY_CALLBACK, false);
    }

    /**
     * Interface to handle the priority levels for the texture loading library.
     * 
     */
    private static final class WarmerPriorityInterface implements TextureJobPriorityInterface {
        /**
         * Always LOAD, so warming requests never change priority.
         */
        @Override
        public Priority getPriority() {
            return Priority.LOAD;
        }
    }
}
