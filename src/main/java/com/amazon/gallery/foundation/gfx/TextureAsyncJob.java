/*
 * Loads one texture at one requested size on the GL thread and hands it to a set of callbacks. A
 * TextureAsyncRunner creates each job, keeps it in its job map under the hash key and queues it,
 * and its worker calls run. The job then fills the texture from the TextureSource, stores it in
 * the TextureLibrary and notifies listeners, or hands the request back to the source for a
 * refetch. In every branch of run the job unregisters through runner.removeJob and drops its
 * references with clear.
 */
package com.amazon.gallery.foundation.gfx;

import android.util.Log;

import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.debug.TextureCallbackDebugger;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class TextureAsyncJob implements GLThreadFactory.GLRunnable {

    private static final String TAG = TextureAsyncJob.class.getName();

    /**
     * Shared by all jobs, and each constructor call takes the next value. So creationTime grows
     * with creation order, and the runner's queue uses it to serve older jobs first among jobs of
     * the same kind and to skip preloads created before its cutoff.
     */
    private final static AtomicInteger counter = new AtomicInteger(0);

    TextureAsyncRunner runner;
    TextureSource textureSource;
    TextureResource textureResource;
    TextureLibrary textureLibrary;
    int desiredWidth;
    int desiredHeight;
    TextureHashKey hashKey;
    TextureJobPriorityInterface loadTexturePriority;
    final boolean preload;
    final int creationTime;
    /**
     * Set by setBail from the runner or from run itself; a bailed job that still reaches run does
     * no loading.
     */
    private boolean bail = false;

    Set<TextureReadyCallback> callbacks;

    public TextureAsyncJob(TextureAsyncRunner runner, TextureHashKey _hashKey, TextureSource tex, TextureResource resource,
                           TextureLibrary loader, int width, int height,
                           TextureJobPriorityInterface loadTexturePriorityInterface, boolean isPreload,
                           Set<TextureReadyCallback> callbacks) {

        textureSource = tex;
        textureResource = resource;
        textureLibrary = loader;
        desiredWidth = width;
        desiredHeight = height;
        this.runner = runner;
        hashKey = _hashKey;
        loadTexturePriority = loadTexturePriorityInterface;
        // job creation time helps with job gc on preload condition
        preload = isPreload;
        this.callbacks = callbacks;
        this.creationTime = counter.incrementAndGet();
    }


    /**
     * Under the job's monitor this adopts the given set itself when none is held; otherwise it
     * adds the given members to the held set, so the set object first passed in grows too.
     */
    public final void attachCallback (Set<TextureReadyCallback> _callbacks) {
        synchronized (this) {
            if (this.callbacks == null) {
                this.callbacks = _callbacks;
            } else {
                this.callbacks.addAll(_callbacks);
            }
        }
    }


    /**
     * The callbacks run while the monitor is held, so an attachCallback from another thread waits
     * until the whole set has been told.
     */
    private void notifyListeners (Texture texture, boolean doingPreload) {
        synchronized (this) {
            if (this.callbacks == null) return;
            for (TextureReadyCallback callback : this.callbacks) {
                callback.onTextureReady(texture, doingPreload);
            }
        }
    }


    public final void setBail () {
        bail = true;
    }


    public final boolean isBailed() {
        return bail;
    }


    public final void run (GL10 gl) {
        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.ASYNC_LOADING_JOB_RUN);

        // A job bailed while queued only unregisters under its key and drops its references; clear
        // leaves callbacks set, so the debug notice below still reaches them.
        if (bail) {
            runner.removeJob(hashKey, preload);
            clear();
            TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.JOB_BAILED);
            return;
        }

        // Priority is read now, not at creation: a preload job proceeds only at PRELOAD, any other
        // job at LOAD or PRELOAD.
        if (loadTexturePriority.getPriority().shouldRun(preload)) {

            try {
                TextureSource.FillTextureResult result =
                        textureSource.fillTexture(textureResource, desiredWidth, desiredHeight);

                switch (result.status) {
                    case OK:
                        // Because the job leaves the map before loading, a later addJob for this
                        // key queues a fresh job instead of attaching to one whose listeners are
                        // already being told.
                        runner.removeJob(hashKey, preload);
                        loadAndAddToLibrary(result.texture, true);
                        break;
                    // A temporary texture is delivered with the final flag false, then execution
                    // falls through so the source refetches with the same callbacks.
                    case TEMPORARY_TEXTURE:
                        loadAndAddToLibrary(result.texture, false);
                        //fall through
                    case NO_TEXTURE:
                        runner.removeJob(hashKey, preload);

                        textureSource.refetchTextureData(textureResource, desiredWidth, desiredHeight, loadTexturePriority, callbacks, preload);
                        break;
                }

            } catch (FillTextureException e) {
                Log.e(TAG, "FillTextureException ", e);
                TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.FILL_TEXTURE_EXCEPTION);
                // As on success, the job leaves the map before its listeners get the errored
                // texture with the final flag set, so they stop waiting for this load.
                runner.removeJob(hashKey, preload);
                notifyListeners(GfxUtils.getErroredTexture(), true);
            }

            clear();

        } else {

            // Dropped for priority: the job unregisters and is marked bailed so addJob will not
            // reuse it, and its callbacks get no texture, only the debug notices below.
            runner.removeJob(hashKey, preload);

            setBail();
            clear();

            if (TextureCallbackDebugger.isEnabled()) {
                switch (loadTexturePriority.getPriority()) {
                    case LOAD:
                        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.LOAD_JOB_DROP_DUE_TO_PRIORITY);
                        break;
                    case PRELOAD:
                        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.PRELOAD_JOB_DROP_DUE_TO_PRIORITY);
                        break;
                    case NONE:
                        TextureCallbackDebugger.notifyListeners(callbacks, TextureCallbackDebugInfo.NONE_LOAD_JOB_DROP_DUE_TO_PRIORITY);
                        break;
                }
            }
        }
    }


    /**
     * Uploads the texture, then keys it by its own key and actual size, which can differ from the
     * job's requested size. If the library already holds a texture under that key, the new one is
     * destroyed and the held one is delivered. If adding fails, the new one is destroyed and the
     * unloaded placeholder is delivered. The flag reaches listeners as the final flag: true from
     * OK, false from TEMPORARY_TEXTURE.
     */
    private void loadAndAddToLibrary (final Texture texture, final boolean showNotFoundIconIfFailure) {

        texture.loadTexture();

        boolean bitmapPlaced = false;
        final TextureHashKey thk = new TextureHashKey(texture.getKey(), texture.getWidth(), texture.getHeight());

        Texture existingTexture = textureLibrary.getTexture(thk);
        Texture targetTexture = existingTexture != null ? existingTexture : texture;
        if (existingTexture == null) {
            bitmapPlaced = textureLibrary.addTextureToLibrary(thk, texture);
        }

        if (!bitmapPlaced) {
            // the texture was not added to the library
            texture.destroyTexture();

            if (existingTexture == null) {
                // A "not found" icon is probably preferred over a missing texture.
                targetTexture = GfxUtils.getUnloadedTexture();
            }
        }

        notifyListeners (targetTexture, showNotFoundIconIfFailure);

    }


    /**
     * Callbacks, sizes and flags stay, so debug notices and priority checks still work after this.
     */
    public final void clear() {
        textureSource = null;
        textureResource = null;
        textureLibrary = null;
        runner = null;
        hashKey = null;
    }


    public String toString() {
        String ret = "TextureAsyncJob is cleared";

        // After clear the resource and key are null, so the NullPointerException is caught and the
        // cleared text is returned.
        try {
            ret = getClass().getSimpleName() +
                    " k=" + textureResource.getTextureKey() +
                    " dw=" + desiredWidth +
                    " dh=" + desiredHeight +
                    " #: " + hashKey.hashCode();
        } catch (NullPointerException ex) {
            // not a big deal.
        }
        return ret;
    }

}
