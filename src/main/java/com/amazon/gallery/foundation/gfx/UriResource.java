/*
 * Pairs a texture key with the Uri to load; only the key is used to identify the resource.
 */
package com.amazon.gallery.foundation.gfx;

import android.net.Uri;

public final class UriResource implements TextureResource {

    public final Object key;
    public final Uri uri;

    public UriResource(Object key, Uri uri) {
        this.key = key;
        this.uri = uri;
    }

    @Override
    public final Object getTextureKey() {
        return key;
    }

}
