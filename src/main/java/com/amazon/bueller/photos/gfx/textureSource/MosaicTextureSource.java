/*
 * A ContentProviderTextureSource that passes its constructor arguments straight through and always
 * answers false to shouldUseLargerTemporaryAsset.
 */
package com.amazon.bueller.photos.gfx.textureSource;

import android.content.Context;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.framework.network.disk.NetworkStore;

public final class MosaicTextureSource extends ContentProviderTextureSource {
    public MosaicTextureSource(final Context context, final NetworkStore networkStore, final DiskStore store) {
        super(context, networkStore, store);
    }

    @Override
    protected final boolean shouldUseLargerTemporaryAsset() {
        return false;
    }
}
