/*
 * Declares how texture producers turn a TextureResource into a Texture bounded by maximum
 * dimensions, and how they re-request texture data for callbacks.
 */
package com.amazon.gallery.foundation.gfx;

import java.util.Set;

/**
 * Interface for things that can create textures.
 */
public interface TextureSource {

    public enum TextureSourceStatus {
        OK, TEMPORARY_TEXTURE, NO_TEXTURE
    }
    
    /**
     * Plain mutable holder: the producer fills both fields after construction, and status says
     * whether the texture is usable, temporary or absent.
     */
    public final static class FillTextureResult { 
        public Texture texture;
        public TextureSourceStatus status;
        
    }
    
    public FillTextureResult fillTexture(TextureResource res, int maxTextureWidth, int maxTextureHeight) throws FillTextureException;

    void refetchTextureData(TextureResource res, int maxTextureWidth, int maxTextureHeight,
                            TextureJobPriorityInterface priority, Set<TextureReadyCallback> textureReadyCallbacks,
                            boolean currentCacheContentsIsFinal);
}
