/*
 * Process-wide texture store with one entry per texture key, holding the sizes loaded so far, plus
 * an LRU cache keyed by key and size, both guarded by the instance's lock. A request first looks
 * for a cached size match and reports it to the callbacks. Unless that match is final, it queues a
 * load on the owned TextureAsyncRunner, whose jobs later call getTexture and addTextureToLibrary
 * from the GL thread. The runner starts when a shared GL context is created and stops, with the
 * cache emptied, when the context is destroyed. trimMemory evicts on a GL thread.
 */
package com.amazon.gallery.foundation.gfx;

import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugger;
import com.amazon.gallery.foundation.utils.collections.ForcedEvictCapacityPolicy;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class TextureLibrary implements EGLContextPreservingFactory.SharedContextListener  {

    private static final String TAG = TextureLibrary.class.getName();

    private static final TextureLibrary instance = new TextureLibrary();

    /**
     * Started in onSharedGLContextCreated and stopped in onSharedGLContextDestroyed, so those
     * calls must alternate or start and stop throw IllegalStateException.
     */
    private TextureAsyncRunner jobRunner = new TextureAsyncRunner();

    /**
     * Library entries keyed by texture key.
     */
    private final Map<Object, TextureLibraryEntry> entries =
            new HashMap<Object, TextureLibraryEntry>(768);

    private final TextureLruCache lruCache = new TextureLruCache(this);
    /**
     * Null while no shared GL context exists; trimMemory checks it to decide whether GL work can
     * be done.
     */
    private GLThreadFactory glThreadFactory;

    public static enum TrimLevel {
        /**
         * Evict all textures that don't appear in the visible set.
         */
        ALL,
        /**
         * Evict half of textures that don't appear in the visible set.
         */
        HALF
    }

    private TextureLibrary() { }

    public static TextureLibrary getInstance() {
        return instance;
    }

    public final TextureAsyncRunner getJobRunner() {
        return jobRunner;
    }

    /**
     * Creates and stores an empty entry when none exists, so the caller gets an entry even for a
     * key with nothing loaded yet.
     */
    private synchronized TextureLibraryEntry getTextureLibraryEntry(Object textureKey) {
        TextureLibraryEntry entry = entries.get(textureKey);
        if(entry == null) {
            entry = new TextureLibraryEntry(textureKey);
            entries.put(textureKey, entry);
        }

        return entry;
    }

    /**
     * Asynchronous method to attempt texture retrieval.
     */
    public final void requestTexture(TextureSource textureSource,
                                     TextureResource textureResource,
                                     int desiredWidth, int desiredHeight,
                                     TextureJobPriorityInterface loadTexturePriorityInterface,
                                     Set<TextureReadyCallback> callbacks,
                                     boolean isPreload) {

        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.LOAD_TEXTURE_REQUEST_SENT);

        TextureLibraryEntry textureLibraryEntry = getTextureLibraryEntry(textureResource.getTextureKey());

        // Callbacks may hear twice: once now with a near-size cached texture whose final flag is
        // false, then from the queued job. Only a final match skips the job.
        if (textureLibraryEntry != null && !findCachedTextureAndCallback(textureLibraryEntry, desiredWidth, desiredHeight, callbacks)) {
            jobRunner.addJob(textureSource, textureResource, this, desiredWidth, desiredHeight,
                    loadTexturePriorityInterface, callbacks, isPreload);
        }
    }



    public final void requestTexture(TextureSource textureSource,
                                     TextureResource textureResource,
                                     int desiredWidth, int desiredHeight,
                                     TextureJobPriorityInterface loadTexturePriorityInterface,
                                     TextureReadyCallback callback,
                                     boolean isPreload) {

        // A fresh mutable set, since a job may later add other requesters' callbacks into it;
        // LinkedHashSet tells callbacks in the order they were added.
        Set<TextureReadyCallback> callbacks = new LinkedHashSet<TextureReadyCallback>();
        callbacks.add(callback);

        requestTexture(textureSource, textureResource, desiredWidth, desiredHeight, loadTexturePriorityInterface, callbacks, isPreload);
    }

    public final void addToVisibleTextures(TextureHashKey textureKey) {
        lruCache.addToVisibleTextures(textureKey);
    }

    public final void removeFromVisibleTextures(TextureHashKey textureKey) {
        lruCache.removeFromVisibleTextures(textureKey);
    }

    /**
     * Holding the library lock, this takes the entry's best match, touches that texture's
     * exact-size key in the LRU so it counts as recently used, and tells every callback. It
     * returns true only for a final match, and false when nothing or only a near size was found.
     */
    private synchronized boolean findCachedTextureAndCallback(TextureLibraryEntry textureLibraryEntry, int desiredWidth, int desiredHeight, Set<TextureReadyCallback> callbacks) {
        // is a big enough texture already available?
        boolean isCompleteInitialTextureFound = false;

        Texture existingTexture = null;
        TextureLibraryEntry.TextureMatchResult bestMatch = textureLibraryEntry.findBestMatchedTexture(desiredWidth, desiredHeight);

        if (bestMatch.texture != null) {
            existingTexture = bestMatch.texture;
            isCompleteInitialTextureFound = bestMatch.isFinal;
        }

        if (existingTexture != null) {

            final TextureHashKey existingTextureKey =
                    new TextureHashKey(existingTexture.getKey(), existingTexture.getWidth(), existingTexture.getHeight());

            lruCache.touch(existingTextureKey);

            if(callbacks != null) {
                for(TextureReadyCallback cb : callbacks) {
                    cb.onTextureReady(existingTexture, isCompleteInitialTextureFound);
                }
            }
        }

        return isCompleteInitialTextureFound;
    }


    /**
     * Loading jobs use this to find a texture already stored under the same key and size.
     */
    public final synchronized Texture getTexture(final TextureHashKey textureHashKey) {
        return (Texture) lruCache.get(textureHashKey);
    }

    public final synchronized TextureLibraryEntry getTextures (final Object textureKey) {
        return entries.get(textureKey);
    }

    public final synchronized boolean addToLibrary (final TextureHashKey textureHashKey, Texture texture) {
        return addTextureToLibrary(textureHashKey, texture);
    }

    /**
     * Stores the texture in its entry, where an equivalent texture already present is not added
     * twice, and in the LRU under the given key; returns false only when no entry is obtained.
     */
    public final synchronized boolean addTextureToLibrary(final TextureHashKey textureHashKey, Texture texture) {
        boolean addedToEntry = true;

        TextureLibraryEntry textureLibraryEntry = getTextureLibraryEntry(texture.getKey());
        if(textureLibraryEntry != null) {
            textureLibraryEntry.addTexture(texture);

            lruCache.put(textureHashKey, texture);
        } else {
            GLogger.w(TAG, "No library entry found for texture=[k:%s, w:%d, h:%d]", texture.getKey(), texture.getWidth(), texture.getHeight());
            addedToEntry = false;
        }

        return addedToEntry;
    }

    /**
     * Removes the texture from its entry and drops the entry once it is empty, so entries keeps no
     * keys without sizes; the texture is destroyed after the lock is released.
     */
    public final void onTextureEvicted(Texture evictedTexture) {
        Object textureKey = evictedTexture.getKey();
        synchronized (this){
            TextureLibraryEntry textureLibraryEntry = entries.get(textureKey);
            if(textureLibraryEntry != null) {
                int numRemoved = textureLibraryEntry.removeTexture(evictedTexture);
                if(numRemoved == 0) {
                    GLogger.w(TAG, "Failed to remove any textures that match:  %s w:%s h:%s", textureKey, evictedTexture.getWidth(), evictedTexture.getHeight());
                }

                if(textureLibraryEntry.isEmpty()) {
                    // Empty TextureLibraryEntries should be removed
                    entries.remove(textureKey);
                }
            }
        }

        evictedTexture.destroyTexture();
    }

    /**
     * Evicts textures on a GL thread according to the trim level
     *
     * @param trimLevel
     */
    public final void trimMemory(final TrimLevel trimLevel) {
        // The field is read once into a local because onSharedGLContextDestroyed can null it from
        // another thread between the check and the use.
        GLThreadFactory threadFactory = glThreadFactory;
        if(threadFactory == null) {
            GLogger.i(TAG, "No GL context, all textures should be already freed");
        } else {
            threadFactory.newThread(new GLThreadFactory.GLRunnable() {
                public void run(final GL10 gl) {
                    // gotta have gl available, can't do most gl calls from
                    // most of the rest of the threads
                    switch (trimLevel) {
                        case ALL:
                            synchronized (TextureLibrary.this) {
                                lruCache.evictAll();
                                // The entries are cleared as well, so none still lists a texture
                                // the cache just evicted.
                                entries.clear();
                                GLogger.i(TAG, "Evict all on low memory");
                            }
                            break;
                        case HALF:
                            synchronized (TextureLibrary.this) {
                                // Targets half the current cache size: 40 cached textures give a
                                // capacity of 20.
                                lruCache.trimToCapacity(new ForcedEvictCapacityPolicy(lruCache, lruCache.size()/2));
                                GLogger.i(TAG, "Evict half on low memory");
                            }
                            break;
                    }
                }
            }).start();
        }
    }

    public final void onSharedGLContextCreated(final GLThreadFactory glThreadFactory)
    {
        // The factory is stored before the runner starts so trimMemory can use it; start throws if
        // the runner is already running.
        this.glThreadFactory = glThreadFactory;
        jobRunner.start(glThreadFactory);
    }


    public final void onSharedGLContextDestroyed()
    {
        // Cleared first so a trimMemory that races with destruction logs instead of starting a
        // thread on the lost context.
        glThreadFactory = null;
        //notify jobs the context is gone, so they can stop waiting for it
        jobRunner.stop();

        // The context's textures went with it, so the cache is emptied here rather than through
        // trimMemory, which needs a GL thread of the lost context.
        synchronized (this) {
            lruCache.evictAll();
            entries.clear();
        }
    }

    /**
     * Clears all callbacks that are associated with a texture library entry
     */
    public final synchronized void clearCallbacks() {
        // iterate through map and clear callbacks
        for (Object value : entries.values()) {
            TextureLibraryEntry.clearCallbacks();
        }
    }


}
