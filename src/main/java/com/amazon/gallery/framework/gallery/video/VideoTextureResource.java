/*
 * A video texture handle: its Uri is the texture key, and nodeId selects the surface texture in
 * VideoTextureSource.
 */
package com.amazon.gallery.framework.gallery.video;

import android.net.Uri;

import com.amazon.gallery.foundation.gfx.TextureResource;

public final class VideoTextureResource implements TextureResource {
    String nodeId;
    private Uri uri;

    @Override
    public final Object getTextureKey() {
        return this.uri;
    }
}
