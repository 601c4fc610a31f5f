/*
 * Turns bundled drawable resources into image files under the app's cache directory, so that code
 * working with file paths can use them. A caller registers a path with a resource id and then
 * calls load. The first load of a registered path queues one background copy and collects
 * callbacks. Later loads before the copy finishes join that set. When the copy finishes, the image
 * is marked ready if its file exists and every waiting callback gets the path. The two maps are
 * unsynchronized and onPostExecute runs on the main thread, so register and load must run on that
 * thread too.
 */
package com.amazon.bueller.launcher.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResourceImageLoader {
    private static final String TAG = ResourceImageLoader.class.getSimpleName();
    private static ResourceImageLoader sInstance = null;
    private final Context mContext;
    private final ThreadPoolExecutor mExecutor;
    /**
     * Registration state per file path: the resource id and whether its copy has finished.
     */
    private final Map<String, ResourceImageData> mRegisteredImages = new HashMap<String, ResourceImageData>();
    /**
     * Callbacks waiting per path. An entry exists only while a copy for that path is in flight,
     * and it is the signal that one is already running.
     */
    private final Map<String, Set<Callback>> mRequests = new HashMap<String, Set<Callback>>();
    private final String mResourceImageDir;

    public enum State {
        UNREGISTERED, REGISTERED, READY
    }

    public interface Callback {
        void onResourceImageLoaded(String path);
    }

    private static final class ResourceImageData {
        public boolean ready = false;
        public int resourceId;

        public ResourceImageData(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    private ResourceImageLoader(Context context) {
        mContext = context;
        File resourceImageDir = new File(mContext.getCacheDir(), "static_assets");
        mResourceImageDir = resourceImageDir.getPath();
        // Core size 0, maximum 1 and an unbounded queue give one worker thread at most. Copies run
        // one at a time in submission order, and the idle thread ends after one second.
        mExecutor = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(ResourceImageLoader.class.getSimpleName()));
    }

    /**
     * Created lazily without locking. Only the application context is kept, so the singleton holds
     * no activity.
     */
    public static ResourceImageLoader getInstance(Context context) {
        if (ResourceImageLoader.sInstance == null) {
            sInstance = new ResourceImageLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * For example, getPath("logo.png") returns the static_assets directory path plus "/logo.png".
     * isResourceImage accepts any path with that directory as its prefix.
     */
    public final String getPath(String uniqueName) {
        return mResourceImageDir + File.separator + uniqueName;
    }

    public final boolean isResourceImage(String path) {
        return path.startsWith(mResourceImageDir);
    }

    public final void register(String path, int resourceId) {
        ResourceImageData resImageData = mRegisteredImages.get(path);
        // Registering a known path again with the same id is allowed and replaces its entry with
        // one that is not ready, so the next load copies again. A different id for a known path is
        // logged and ignored.
        if (resImageData != null && resImageData.resourceId != resourceId) {
            Log.e(TAG, "Invalid ResourceImageLoader.register() call.");
            return;
        }
        mRegisteredImages.put(path, new ResourceImageData(resourceId));
    }

    public final State getImageState(String path) {
        ResourceImageData resImageData = mRegisteredImages.get(path);
        if (resImageData == null) {
            return State.UNREGISTERED;
        }
        return resImageData.ready ? State.READY : State.REGISTERED;
    }

    public final void load(String path, Callback callback) {

        State state = getImageState(path);
        // A path must be registered before load; otherwise this throws.
        if (state == State.UNREGISTERED) {
            throw new RuntimeException("Bad request to ResourceImageLoader.load()");
        }

        if (state == State.REGISTERED) {
            // Callbacks live in a HashSet, so passing the same callback twice for one pending copy
            // gets it called once.
            Set<Callback> callbacks = mRequests.get(path);
            if (callbacks != null) {
                callbacks.add(callback);
            } else {
                callbacks = new HashSet<Callback>();
                callbacks.add(callback);
                mRequests.put(path, callbacks);
                new CopyResourceImageTask(path, mRegisteredImages.get(path).resourceId)
                        .executeOnExecutor(mExecutor, new Void[0]);
            }
        } else {
            // Already ready: the callback runs synchronously, inside this call.
            callback.onResourceImageLoaded(path);
        }
    }

    /**
     * Raw AsyncTask types; the work result is always null.
     */
    private final class CopyResourceImageTask extends AsyncTask {
        private final String mPath;
        private final int mResourceId;

        public CopyResourceImageTask(String path, int resourceId) {
            this.mPath = path;
            this.mResourceId = resourceId;
        }

        private Void copyResource() {
            File resourceImageDir = new File(mResourceImageDir);
            // mkdir creates only the final directory and its result is ignored. If the file cannot
            // be created, the FileOutputStream constructor throws, and the catch below logs it.
            resourceImageDir.mkdir();
            Resources res = mContext.getResources();
            try {
                // The resource is decoded and re-encoded rather than copied byte for byte. If
                // decoding gives null, no file is written.
                Bitmap orig = BitmapFactory.decodeResource(res, mResourceId);
                if (orig != null) {
                    OutputStream output = new BufferedOutputStream(new FileOutputStream(mPath));
                    String path = mPath;
                    int startOfSuffix = path.lastIndexOf(".");
                    String suffix = (startOfSuffix == -1) ? "" : path.substring(startOfSuffix + 1);
                    // Suffix matching is case-sensitive. "a/b.jpeg" is written as JPEG, while
                    // "a/B.JPG", "a/b.webp" or a name with no dot is written as PNG. The PNG
                    // format ignores the quality value.
                    boolean isJpeg = suffix.equals("jpg") || suffix.equals("jpeg");
                    Bitmap.CompressFormat format = isJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
                    int quality = 100;
                    orig.compress(format, quality, output);
                    output.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Failed to copy resource image.");
            }
            return null;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return this.copyResource();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Runs on the main thread after the copy. The image is marked ready only if the file
            // exists, so a later load copies again after a failed decode or write. Marking ready
            // and removing the pending set before calling back means a callback that calls load
            // again gets an immediate answer instead of a second copy.
            ResourceImageData resImageData = mRegisteredImages.get(mPath);
            resImageData.ready = new File(mPath).isFile();
            for (Callback callback : mRequests.remove(mPath)) {
                callback.onResourceImageLoaded(mPath);
            }
        }
    }
}
