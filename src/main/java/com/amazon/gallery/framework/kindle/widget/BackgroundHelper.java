/*
 * Sets a view's background from a sics image built from a bundled drawable. The file-copy task
 * writes the drawable to a cache file in the background and, on success, requests that file as an
 * image; when the image arrives, it becomes the background of the collection container view.
 */
package com.amazon.gallery.framework.kindle.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.sics.SicsHelper;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.ISicsObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Helper which uses a sics cache to set the view background with a sics image
 */
public class BackgroundHelper extends SicsHelper implements ISicsObserver {
    private static final String TAG = BackgroundHelper.class.getName();

    private View view;

    public BackgroundHelper(Activity context, ISicsCache cache) {
        super(context, cache);
        // Looked up once here, so the activity's content view must already be set or findViewById
        // returns null.
        this.view = context.findViewById(R.id.collection_list_frame_layout_container);
    }

    @Override
	public final String getFilename() {
        // Fixed name of the cache file the bundled image is copied to.
        return "bg_grid_amazon.jpg";
    }

    @Override
	protected final AsyncTask<Context, Void, Boolean> getFileCopyTask(final File cacheFile) {
        return new AsyncTask<Context, Void, Boolean>() {

            @Override
            protected final Boolean doInBackground(Context... params) {
                // The task must be executed with at least one Context, or this index throws.
                Context context = params[0];

                return createLocalCopy(context, R.drawable.bg_grid_amazon, cacheFile.getAbsolutePath());
            }

            @Override
            protected final void onPostExecute(Boolean success) {
                // Only a successful copy requests the image, so a failed copy leaves the
                // background unchanged.
                if (success) {
                    requestImage(cacheFile.getAbsolutePath());
                }
            }

            private Boolean createLocalCopy(Context context, int resourceId, String fileName) {
                InputStream in = null;
                FileOutputStream out = null;
                boolean copied = false;

                try {
                    Resources resources = context.getResources();
                    in = resources.openRawResource(resourceId);
                    out = new FileOutputStream(fileName);

                    // The 32 KB buffer is reused for every chunk of the copy.
                    final byte[] buffer = new byte[32768];
                    IOUtils.copyLarge(in, out, buffer);
                    copied = true;

                } catch (IOException ex) {
                    // On an I/O error copied stays false, so the caller sees failure.
                    GLogger.wx(TAG, "Error on copy file", ex);
                } finally {
                    // closeQuietly ignores null streams and close errors, so both streams get
                    // closed whichever step failed.
                    IOUtils.closeQuietly(in);
                    IOUtils.closeQuietly(out);
                }

                return copied;
            }

        };
    }

    @Override
    public void onSicsImageChanged(ISicsImage image) {
        super.onSicsImageChanged(image);

        // Checks the inherited drawable after the superclass has handled the image, and applies it
        // only when non-null.
        if (drawable != null) {
            this.view.setBackgroundDrawable(drawable);
        }
    }

}
