package com.amazon.gallery.foundation.gfx;

import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;

/**
 * Callers that get a low-resolution texture first may get onTextureReady again later with isFinal
 * true.
 */
public interface TextureReadyCallback {

    /**
     * @param texture the texture, if available
     * @param isFinal boolean true = the texture here is final Texture data with full resolution<br/> 
     *                false = the texture is low resolution and may be replaced later
     */
    public void onTextureReady(Texture texture, boolean isFinal);
    
    /**
     * Be careful! This callback may happen often.
     * Do something computationally fast!
     * @param data debug information about the texture callback
     */
    public void onDebugInfo(TextureCallbackDebugInfo data);
}
