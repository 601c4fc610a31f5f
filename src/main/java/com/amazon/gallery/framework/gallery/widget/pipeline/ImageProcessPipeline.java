/*
 * Turns an album tag into a loaded drawable. The base pipeline runs its stages on a shared worker
 * pool to fill the context's file identifier. onSuccess then posts to the handler's thread, which
 * asks the SICS image loader for that identifier. Loader results come back through this object's
 * callback methods and are passed to every registered callback, and a kept drawable is replayed on
 * later starts. Cancelling unloads a held drawable or drops a still-queued request.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.amazon.gallery.foundation.utils.thread.NamedThreadPoolFactory;
import com.amazon.gallery.framework.gallery.widget.sics.SicsImageCallback;
import com.amazon.gallery.framework.gallery.widget.sics.SicsImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.sics.IFileIdentifier;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * An ImagePipe line that loads the drawable for tag specified at creation.
 * Drawable request is serviced via SICS Image loader.
 * Cancelling the pipeline unloads a loaded drawable.
 * Image loader callbacks are forwarded to all registered callbacks.
 * Warning:  NOT =THREADSAFE= unless otherwise specified all calls must be made
 * on the UI THREAD.
 */
public final class ImageProcessPipeline extends Pipeline<Tag, IFileIdentifier> implements SicsImageCallback {

    /**
     * Static, so every instance shares the same ten worker threads.
     */
    private static final ExecutorService PIPELINE_POOL = NamedThreadPoolFactory.newFixedThreadPoolExecutor(10, "Pipeline Worker");
    private Set<SicsImageCallback> callbackList;
    private final SicsImageLoader imageLoader;
    private final Handler handler;
    private Drawable drawable = null;

    public ImageProcessPipeline(Tag tag, SicsImageLoader imageLoader, Handler handler) {
        super(PIPELINE_POOL, createContext(tag));
        // A HashSet keeps a callback only once even if it is added twice.
        callbackList = new HashSet<SicsImageCallback>(1);
        this.imageLoader = imageLoader;
        this.handler = handler;
    }

    private static ImageProcessPipelineContext createContext(Tag input) {
        ImageProcessPipelineContext context = new ImageProcessPipelineContext();
        context.album = input;
        return context;
    }

    public final void addCallback(SicsImageCallback callback) {
        callbackList.add(callback);
    }

    public final void removeCallback(SicsImageCallback callback) {
        callbackList.remove(callback);
    }

    @Override
    public final boolean start() {
        super.start();

        boolean requestScheduled;
        // A drawable kept from an earlier load is replayed at once and reported as no new request.
        // Otherwise callbacks are told to clear their image and true is returned, even when
        // super.start submitted nothing new.
        if (drawable != null) {
            onImageLoaded(drawable);
            requestScheduled = false;
        } else {
            onImageUnloaded();
            requestScheduled = true;
        }

        return requestScheduled;
    }

    @Override
    public final void cancel() {
        super.cancel();

        // A held drawable must be released through the loader; with none, any request still queued
        // under this identifier is removed instead.
        if (drawable != null) {
            imageLoader.requestUnload(get(), this);
            drawable = null;
        } else {
            imageLoader.removeFromQueue(get());
        }
    }

    @Override
    public final void onSuccess() {
        Runnable action = new Runnable() {
            @Override
            public final void run() {
                // Checked on the handler's thread, so a cancel arriving after the stages finish
                // but before this runs still stops the request.
                if (!isCancelled()) {
                    imageLoader.request(get(), ImageProcessPipeline.this);
                }
            }
        };

        handler.post(action);
    }

    @Override
    public final void onImageLoaded(Drawable drawable) {
        // A load that completes after cancel is unloaded at once rather than kept or forwarded.
        if (isCancelled) {
            imageLoader.requestUnload(get(), this);
        } else {
            // Kept so that start can replay it and cancel can unload it.
            this.drawable = drawable;
            for (SicsImageCallback callback : callbackList) {
                callback.onImageLoaded(drawable);
            }
        }
    }

    @Override
    public final void onImageUnloaded() {
        for (SicsImageCallback callback : callbackList) {
            callback.onImageUnloaded();
        }
    }

    @Override
    public final void onImageError(String error, Exception exception) {
        for (SicsImageCallback callback : callbackList) {
            callback.onImageError(error, exception);
        }
    }
}
