/*
 * A CloudTextureSource that refetches a texture by asking a content provider for the asset, then
 * asking the texture library for the texture again. Each refetch is keyed by node id and requested
 * size. addRefetchJob keeps one pending RefetchCall per key in currentJobs and submits only new
 * keys to the priority processor. Later requests for a pending key merge their callbacks, preload
 * flag and priority into the existing call. When a call runs, it checks that its priority still
 * needs a network load, then calls the provider's "GetAssetPath" method. On status 2 it
 * re-requests the texture, and it removes its key on status 0, on cancellation and on
 * RemoteException. currentJobs is only changed inside this object's synchronized methods.
 */
package com.amazon.bueller.photos.gfx.textureSource;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.ReverseTimePriorityTask;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugger;
import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.gfx.TextureReadyCallback;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.CloudTextureSource;
import com.amazon.gallery.framework.gallery.MediaTextureResource;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.disk.NetworkStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class ContentProviderTextureSource extends CloudTextureSource {
    private static final String TAG = ContentProviderTextureSource.class.getName();
    /**
     * Pending refetches by key. A key stays present from submission until its call removes it, and
     * requests made in between merge into that call.
     */
    private final Map<RefetchCallKey, RefetchCall> currentJobs;
    private Context context;
    private final PriorityOrderTaskProcessor priorityOrderTaskProcessor;

    public ContentProviderTextureSource(final Context context, final NetworkStore networkStore, final DiskStore store) {
        super(networkStore, store);
        this.context = context;
        // The processor is resumed right away, so tasks submitted from the first refetch onward
        // are run.
        this.priorityOrderTaskProcessor = new PriorityOrderTaskProcessor(5);
        this.currentJobs = new HashMap();
        this.priorityOrderTaskProcessor.resume();
    }

    @Override
    public final void refetchTextureData(final TextureResource textureResource, final int desiredWidth, final int desiredHeight,
                                         final TextureJobPriorityInterface requestPriority,
                                         final Set<TextureReadyCallback> callbacks,
                                         final boolean preload) {
        // The resource must be a MediaTextureResource, or this cast throws ClassCastException.
        final MediaItem media = ((MediaTextureResource)textureResource).mediaItem;
        final RefetchCallKey key = new RefetchCallKey(media.getNodeId(), desiredWidth, desiredHeight);
        RefetchCall call = new RefetchCall(key, this, textureResource, requestPriority, callbacks, preload);
        addRefetchJob(callbacks, key, call, preload);
    }

    private synchronized void addRefetchJob(final Set<TextureReadyCallback> callbacks, final RefetchCallKey key,
                                            final RefetchCall call, final boolean preload) {
        // New key: store the call first, then submit it wrapped in a ReverseTimePriorityTask. Both
        // steps happen under the same lock, so two threads cannot both submit the same key.
        if (!this.currentJobs.containsKey(key)) {
            TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.CONTENT_PROVIDER_JOB_ADDED);
            this.currentJobs.put(key, call);

            this.priorityOrderTaskProcessor.submitTask(new ReverseTimePriorityTask(call));
        } else {
            TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.CONTENT_PROVIDER_JOB_SKIPPED);
            // If call already exists for item and that item has not been yet processed, then add its callbacks to the existing call.
            this.currentJobs.get(key).callbacks.addAll(callbacks);
            this.currentJobs.get(key).preload = preload;
            // update priority
            this.currentJobs.get(key).priority = call.priority;
        }
    }

    private synchronized void removeRefetchJob(final RefetchCallKey key) {
        this.currentJobs.remove(key);
    }

    /**
     * One queued refetch. It runs on the processor's thread and must remove its own key from
     * currentJobs on each path it handles.
     */
    private final class RefetchCall implements Callable<Void> {
        private final RefetchCallKey key;
        private final TextureSource textureSource;
        private final TextureResource textureResource;
        private volatile TextureJobPriorityInterface priority;
        private final Set<TextureReadyCallback> callbacks;
        private volatile boolean preload;
        private final long enqueue;

        @Override
        public final Void call() throws Exception {
            return this.loadFromProvider();
        }

        RefetchCall(final RefetchCallKey key, final TextureSource textureSource, final TextureResource textureResource,
                    final TextureJobPriorityInterface priority, final Set<TextureReadyCallback> callbacks, final boolean preload) {
            this.key = key;
            this.textureSource = textureSource;
            this.textureResource = textureResource;
            this.priority = priority;
            this.callbacks = callbacks;
            this.preload = preload;
            this.enqueue = SystemClock.uptimeMillis();
        }

        private Void loadFromProvider() throws Exception {
            // Dropped before any provider call if its priority no longer needs a network load. The
            // key is removed so a later request can submit a new job, and a render is requested so
            // the scene can update.
            if (shouldCancel()) {
                removeRefetchJob(this.key);
                TextureCallbackDebugger.notifyListeners(this.callbacks, TextureCallbackDebugInfo.NONE_LOAD_JOB_DROP_DUE_TO_PRIORITY);
                RenderDecision.needsRender();

                return null;
            } else {
                synchronized (ContentProviderTextureSource.this) {
                    TextureCallbackDebugger.notifyListeners(this.callbacks, TextureCallbackDebugInfo.CONTENT_PROVIDER_REQUEST);
                }
                Bundle param = new Bundle();
                param.putString("mediaItemId", key.itemId);
                param.putInt("desiredWidth", key.desiredWidth);
                param.putInt("desiredHeight", key.desiredHeight);
                param.putInt("fromLocation", 1);

                // The provider is found by its authority. The client is released in the finally
                // block on every path.
                ContentProviderClient contentProvider = context.getContentResolver().acquireContentProviderClient("com.amazon.gallery.provider.imagepath");

                try {
                    try {
                        Bundle result = contentProvider == null ? null : contentProvider.call("GetAssetPath", null, param);

                        // Status 0 means the provider found no asset and the refetch fails. Status
                        // 2 means the asset is available, so the texture is requested again.
                        switch(result == null ? 0 : result.getInt("getAssetPathResultStatus")) {
                        case 0:
                            removeRefetchJob(this.key);
                            TextureCallbackDebugger.notifyListeners(this.callbacks, TextureCallbackDebugInfo.NETWORK_LOAD_FAILED);
                            GLogger.e(ContentProviderTextureSource.TAG, "Refetch from network returned no asset for [%s]", key.itemId);
                            break;
                        case 2:
                            synchronized (ContentProviderTextureSource.this) {
                                TextureCallbackDebugger.notifyListeners(this.callbacks, TextureCallbackDebugInfo.NETWORK_LOAD_COMPLETE);
                            }
                            // The provider call blocks, and merged requests can change the
                            // priority meanwhile, so priority is checked again before the texture
                            // is requested.
                            if (shouldCancel()) {
                                removeRefetchJob(this.key);
                                TextureCallbackDebugger.notifyListeners(this.callbacks, TextureCallbackDebugInfo.NETWORK_LOAD_COMPLETE_BUT_PRIORITY_CHANGED);
                            } else {
                                // The key is removed before requestTexture, so any request made
                                // from here on starts a fresh job instead of merging into this
                                // finished one.
                                removeRefetchJob(this.key);
                                textureLibrary.requestTexture(this.textureSource, this.textureResource, key.desiredWidth, key.desiredHeight, this.priority, this.callbacks, this.preload);
                            }
                        }
                    } catch (RemoteException e) {
                        // The key is removed on failure too, so the same item and size can be
                        // retried by a later request.
                        removeRefetchJob(this.key);
                        TextureCallbackDebugger.notifyListeners(this.callbacks, TextureCallbackDebugInfo.NETWORK_LOAD_FAILED);
                        GLogger.ex(ContentProviderTextureSource.TAG, "RefetchCall RemoteException: %s", e);
                        return null;
                    }
                } finally {
                    if (contentProvider != null) {
                        contentProvider.release();
                    }

                }

                return null;
            }
        }

        private boolean shouldCancel() {
            // A null priority always counts as needing a download, so only a non-null priority
            // that rejects network loading cancels the call.
            boolean downloadNeeded = this.priority == null || this.priority.getPriority().shouldLoadFromNetwork();
            return !downloadNeeded;
        }
    }
}
