/*
 * Identifies a texture by an Android resource id plus the Context needed to load it; the id alone
 * is the texture key.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;

public final class ContextResource implements TextureResource {
    public Context context;
    public Integer resourceId;

    @Override
    public final Object getTextureKey() {
        return this.resourceId;
    }

    public ContextResource(Context ctx, Integer resourceId) {
        this.context = ctx;
        this.resourceId = resourceId;
    }
}
