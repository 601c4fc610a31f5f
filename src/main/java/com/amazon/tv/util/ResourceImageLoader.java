/*
 * Copies bundled drawable resources into files under the app cache directory so they can be used
 * by path, with one loader per process. Callers first register() a path with a resource id, then
 * load() it. The first load of a registered path starts a background CopyResourceImageTask, and
 * later loads for the same path join its callback set. When the task posts back on the main
 * thread, every waiting callback is called, and the path is marked ready only if the file exists;
 * otherwise a later load starts a new copy. Loads of a ready path call back at once.
 */
package com.amazon.tv.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.tv.concurrent.AsyncTaskManager;
import com.amazon.tv.concurrent.TaskType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.apache.commons.io.IOUtils;

public class ResourceImageLoader {

    private static final String TAG = ResourceImageLoader.class.getSimpleName();
    /**
     * UNREGISTERED means the path was never registered, REGISTERED that no copy has succeeded yet,
     * and READY that the task has posted with the file in place.
     */
    public enum State {
        UNREGISTERED, REGISTERED, READY
    }
    public interface Callback {
        void onResourceImageLoaded(String path);
    }

    private static ResourceImageLoader sInstance = null;

    private final Context mContext;
    private final Executor mExecutor;
    private final String mResourceImageDir;
    /**
     * Keyed by file path. mRequests holds a path only while its copy task is in flight, and
     * onPostExecute() removes it.
     */
    private final Map<String, ResourceImageData> mRegisteredImages = new HashMap<String, ResourceImageData>();
    private final Map<String, Set<Callback>> mRequests = new HashMap<String, Set<Callback>>();

    public static ResourceImageLoader getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the singleton does not hold the caller's
            // Activity.
            sInstance = new ResourceImageLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    private ResourceImageLoader(Context context) {
        mContext = context;
        // All resource images live in the static_assets subdirectory of the cache directory;
        // getPath() and isResourceImage() use this same prefix.
        mResourceImageDir = new File(mContext.getCacheDir(), "static_assets").getPath();
        mExecutor = AsyncTaskManager.getExecutor(TaskType.LONG_LIVED);
    }

    public final String getPath(String category) {
        // Example: category "logo.png" becomes the cache directory path followed by
        // /static_assets/logo.png.
        return mResourceImageDir + File.separator + category;
    }

    public final boolean isResourceImage(String path) {
        return path.startsWith(mResourceImageDir);
    }

    public final void register(String path, int resourceId) {
        ResourceImageData data = mRegisteredImages.get(path);
        // Registering a path again with a different resource id is rejected with a log. With the
        // same id the entry is replaced, which resets ready to false.
        if (data != null && data.resourceId != resourceId) {
            Log.e(TAG, "Invalid ResourceImageLoader.register() call.");
        } else {
            mRegisteredImages.put(path, new ResourceImageData(resourceId));
        }
    }

    public final State getImageState(String path) {
        ResourceImageData data = mRegisteredImages.get(path);
        return data == null ? State.UNREGISTERED :
               data.ready   == true ? State.READY  : State.REGISTERED;
    }

    public final void load(String path, Callback callback) {
        State imageState = getImageState(path);
        if (imageState == State.UNREGISTERED) {
            // Loading an unregistered path is treated as a programming error and throws.
            throw new RuntimeException("Bad request to ResourceImageLoader.load()");
        } else if (imageState == State.REGISTERED) {
            Set<Callback> requests = mRequests.get(path);
            if (requests == null) {
                requests = new HashSet<Callback>();
                requests.add(callback);
                mRequests.put(path, requests);
                // Only the first request for a path starts a copy. Because the callbacks are kept
                // in a set, the same callback added twice is called once.
                CopyResourceImageTask task = new CopyResourceImageTask(path,
                        mRegisteredImages.get(path).resourceId);
                task.executeOnExecutor(mExecutor);
            } else {
                requests.add(callback);
            } 
        } else {
            // Ready images call back synchronously on the caller's thread.
            callback.onResourceImageLoaded(path);
        }
    }

    private static final class ResourceImageData {
        public int resourceId;
        public boolean ready = false;
        public ResourceImageData(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    private final class CopyResourceImageTask extends AsyncTask<Void, Void, Void> {

        private final String mPath;
        private final int mResourceId;

        public CopyResourceImageTask(String path, int resourceId) {
            mPath = path;
            mResourceId = resourceId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            File outFile = new File(mPath);
            // An existing file is reused without decoding, so a copy left by an earlier process is
            // not redone.
            if (!outFile.isFile()) {
                boolean success = false;
                // mkdir creates only the last directory; the cache directory above it already
                // exists.
                new File(mResourceImageDir).mkdir();
                Resources res = mContext.getResources();
                BufferedOutputStream out = null;
                try {
                    Bitmap bitmap;
                    // A resource that does not decode returns early; the finally block still runs
                    // and deletes any file at the path.
                    if ((bitmap = BitmapFactory.decodeResource(res, mResourceId)) == null) {
                        return null;
                    } else {
                        out = new BufferedOutputStream(new FileOutputStream(mPath));
                        final String inputExt;
                        final int lastindex = mPath.lastIndexOf(".");
                        if (lastindex == -1) {
                            inputExt = "";
                        } else {
                            inputExt = mPath.substring(lastindex + 1);
                        }
                        // The output format comes from the path's extension: lowercase jpg or jpeg
                        // gives JPEG, and anything else, including no extension, gives PNG, always
                        // at quality 100.
                        final Bitmap.CompressFormat format = (inputExt.equals("jpg") || inputExt
                                .equals("jpeg")) ? Bitmap.CompressFormat.JPEG
                                : Bitmap.CompressFormat.PNG;
                        bitmap.compress(format, 100, out);
                    }
                    success = true;
                } catch (IOException e) {
                    Log.e(TAG, "Caught Exception copying resource image", e);
                } finally {
                    // closeQuietly also handles the null stream left when decoding failed.
                    IOUtils.closeQuietly(out);
                    if (!success) {
                        Log.e(TAG, "Failed to copy resource image.  Deleting");
                        new File(mPath).delete();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            // The path is marked ready only if the file exists, so a later load() retries a failed
            // copy. Its callbacks are removed and called on the main thread either way, so callers
            // waiting on them are released. The entry exists because load() only starts a task for
            // a registered path.
            mRegisteredImages.get(mPath).ready = new File(mPath).isFile();
            Set<Callback> callbacks = mRequests.remove(mPath);
            for (Callback callback : callbacks) {
                callback.onResourceImageLoaded(mPath);
            }
        }
    }
}
