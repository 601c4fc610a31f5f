/*
 * Subclasses supply a file name and a copy task; construction either asks SICS for the cached file
 * at once or runs the task. requestImage fetches the image within a transaction and registers this
 * object, and onSicsImageChanged then stores the drawable once the image is Available. If SICS is
 * not ready, a one-off cache observer retries the request on onSicsReady and then removes itself.
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.sics.FileIdentifiers;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.ISicsObserver;
import com.amazon.sics.SicsError;
import com.amazon.sics.SicsIllegalStateException;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsNotReadyException;
import com.amazon.sics.SicsOperationProgress;
import com.amazon.sics.SicsTransactionException;

import java.io.File;

/**
 * Uses SICS to decode an image stored in the cache directory, copying it there first if it is missing.
 */
public abstract class SicsHelper implements ISicsObserver {
    private static final String TAG = SicsHelper.class.getName();

    protected final ISicsCache sicsCache;

    /**
     * Stays null until the image reaches Available.
     */
    protected Drawable drawable;

    public SicsHelper(Context context, ISicsCache sicsCache) {
        this.sicsCache = sicsCache;

        // getFilename runs inside this constructor, before any subclass constructor body, so it
        // must not depend on subclass fields.
        final String filename = getFilename();
        File cacheFile = new File(context.getCacheDir(), filename);
        if (cacheFile.exists()) {
            requestImage(cacheFile.getAbsolutePath());
        } else {
            AsyncTask<Context, Void, Boolean> task = getFileCopyTask(cacheFile);
            // The context is the task's only argument; this constructor does not call requestImage
            // for this path.
            task.execute(context);
        }
    }

    protected abstract AsyncTask<Context, Void, Boolean> getFileCopyTask(File cacheFile);

    protected final void requestImage(final String cacheFile) {
        final IFileIdentifier fi = FileIdentifiers.valueOf(cacheFile);
        try {
            final ISicsImage sicsImage = sicsCache.get(fi);
            // The state request and the observer registration are committed together as one
            // transaction.
            sicsCache.startTransaction();
            sicsImage.requestImageState(SicsImageState.Available);
            sicsImage.registerObserver(this);
            sicsCache.commitTransaction();
        } catch (SicsNotReadyException e) {
            // The retry observer ignores image changes and errors; it only reissues this request
            // once SICS is ready.
            sicsCache.registerObserver(new ISicsObserver() {

                @Override
                public void onSicsReady() {
                    requestImage(cacheFile);
                    sicsCache.deregisterObserver(this);
                }

                @Override
                public void onSicsImageChanged(ISicsImage sicsImage) {
                }

                @Override
                public void onSicsError(ISicsImage sicsImage, SicsError what) {
                }
            });
        } catch (SicsTransactionException e) {
            // Transaction and illegal-state failures are only logged, so drawable stays null.
            GLogger.wx(TAG, "Error decoding background", e);
        } catch (SicsIllegalStateException e) {
            GLogger.wx(TAG, "Error decoding background", e);
        }

    }

    @Override
    public void onSicsReady() {
    }

    @Override
    public void onSicsImageChanged(ISicsImage sicsImage) {
        // Only the Current state is checked; this object keeps observing until the image reaches
        // Available.
        SicsImageState imageState = sicsImage.getImageState(SicsOperationProgress.Current);
        if (imageState == SicsImageState.Available) {
            drawable = sicsImage.getDrawable();
            sicsImage.deregisterObserver(this);
        }
    }

    @Override
    public void onSicsError(ISicsImage sicsImage, SicsError error) {
    }

    public abstract String getFilename();
}
