/*
 * Supplies the placeholder image shown while grid images load. The placeholder ships as the asset
 * image_placeholder.jpg. The task from getFileCopyTask streams that asset into the given cache
 * file on a background thread and, if the copy succeeds, passes the file path to requestImage on
 * the UI thread. Once the inherited drawable field is set, setPlaceHolder puts it on any
 * ImageView; before then it only logs a warning.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.sics.SicsHelper;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class PlaceHolderHelper extends SicsHelper implements ISicsObserver {

    private static final String TAG = PlaceHolderHelper.class.getName();

    public PlaceHolderHelper(Context context, final ISicsCache cache) {
        super(context, cache);
    }

    @Override
    protected final AsyncTask<Context, Void, Boolean> getFileCopyTask(final File cacheFile) {
        return new AsyncTask<Context, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Context... args) {
                Context context = args[0];
                // The task must be executed with a Context as its first argument; the asset name
                // comes from getFilename.
                return createLocalCopy(context, getFilename(), cacheFile.getAbsolutePath());
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // On failure nothing is requested, so the placeholder stays unset and
                // setPlaceHolder keeps warning.
                if (success) {
                    requestImage(cacheFile.getAbsolutePath());
                }
            }

            private Boolean createLocalCopy(final Context context, final String filename,
                    final String outputFilePath) {
                AssetManager am = context.getAssets();
                InputStream is = null;
                FileOutputStream os = null;
                boolean result = false;
                try {
                    is = am.open(filename);
                    os = new FileOutputStream(outputFilePath);
                    // copyLarge copies through this 32 KB buffer until the end of the asset
                    // stream.
                    byte[] buffer = new byte[1024*32];
                    IOUtils.copyLarge(is, os, buffer);
                    result = true;
                } catch (IOException e) {
                    // couldn't copy file
                    GLogger.wx(TAG, "Error on copy file", e);
                } finally {
                    // Both streams are closed here even when opening failed; closeQuietly ignores
                    // null and swallows close errors.
                    IOUtils.closeQuietly(is);
                    IOUtils.closeQuietly(os);
                }

                return result;
            }
        };
    }

    @Override
    public final String getFilename() {
        return "image_placeholder.jpg";
    }

    public final void setPlaceHolder(ImageView imageView) {
        if (this.drawable != null) {
            imageView.setImageDrawable(this.drawable);
        } else {
            Log.w(TAG, "Placeholder not ready");
        }
    }
}
