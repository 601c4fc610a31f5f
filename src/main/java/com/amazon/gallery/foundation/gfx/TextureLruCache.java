package com.amazon.gallery.foundation.gfx;

import com.amazon.gallery.foundation.utils.collections.MultipleCapacityThresholdLRUCache;
import com.amazon.gallery.foundation.utils.collections.SimpleCapacityPolicy;

/**
 * Custom implementation of an LruCache to limit our texture memory usage.
 * One policy limits the number of NativeTextures, the other limits the total byte size of all textures.
 */
public class TextureLruCache extends MultipleCapacityThresholdLRUCache {

    /**
     * 1048576 is 1024 * 1024, so MAX_ANDROID_TEXTURE_BYTES is 104857600 bytes.
     */
    private static final long MB = 1048576;
    private static final long MAX_NATIVE_TEXTURES = 384;
    private static final long MAX_ANDROID_TEXTURE_BYTES = 100 * MB;
    private static final double EVICT_TO_PERCENT_CAPACITY_NATIVE_TEXTURES = 0.2;
    private static final double EVICT_TO_PERCENT_CAPACITY_ANDROID_TEXTURES = 0.3;

    private static final String TAG = TextureLruCache.class.getName();

    private TextureLibrary textureLibrary;

    @Override
    public final void entryRemoved(
            boolean evicted, Object key, Object oldValue, Object newValue) {
        // Both casts assume only Texture values are ever stored in this cache.
        Texture oldTexture = (Texture) oldValue;
        Texture newTexture = (Texture) newValue;

        /*
         * Since android textures are to be held in cache,
         * evicting them should notify textureLibrary to null out their references
         */
        textureLibrary.onTextureEvicted(oldTexture);

        // The library is told before the superclass runs its own removal handling, on every
        // removal, whether evicted or replaced.
        super.entryRemoved(evicted, key, oldTexture, newTexture);
    }

    /**
     * Two capacity policies apply at once: at most 384 NativeTextures, and at most 100 MB of
     * texture bytes.
     */
    public TextureLruCache(TextureLibrary textureLibrary) {
        super((int) MAX_NATIVE_TEXTURES,
                new SimpleCapacityPolicy(MAX_NATIVE_TEXTURES, EVICT_TO_PERCENT_CAPACITY_NATIVE_TEXTURES) {
                    @Override
                    protected long sizeOf(Object value) {
                        // Only NativeTexture entries count against the 384 limit. Every other
                        // texture has size zero here.
                        return value instanceof NativeTexture ? 1 : 0;
                    }
                },
                new SimpleCapacityPolicy(MAX_ANDROID_TEXTURE_BYTES, EVICT_TO_PERCENT_CAPACITY_ANDROID_TEXTURES) {
                    @Override
                    protected long sizeOf(Object value) {
                        // The byte size is cast to int before being widened to long, so a size
                        // above Integer.MAX_VALUE would wrap.
                        return (int) ((Texture) value).getByteSize();
                    }
                }
        );

        this.textureLibrary = textureLibrary;
    }
}
