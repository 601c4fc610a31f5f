/*
 * Registers two jobs with BackgroundTaskManager: a recurring debug log of SICS image counts and
 * cache folder size, and a delayed disk cleanup. The cleanup job lists every file under the image
 * manager's cache folder, sorted oldest first, and when there are more than maxFiles it hands that
 * list to one reused CacheCleanupRunnable posted to the handler's thread. The job thread closes a
 * ConditionVariable before posting and then blocks for up to ten minutes, until the runnable opens
 * it in its finally block. Inside an ImageManager transaction the runnable works through the
 * oldest files, deleting files the image manager cannot map to an image and requesting
 * low-priority unloading of mapped images not Available for request.
 */
package com.amazon.tv.sics;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsOperationProgress;
import com.amazon.bueller.launcher.util.BackgroundTaskManager;
import com.amazon.tv.util.ServiceRequestPriority;
import com.amazon.tv.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

/**
 * Background tasks of an {@link ImageManager}: recurring logging of image
 * statistics and cleanup of the image disk cache. NOT thread safe.
 */
public class ImageManagerBackgroundTasks {
    private static final String TAG = ImageManagerBackgroundTasks.class.getSimpleName();
    /**
     * new Handler() binds to the looper of the thread that builds this object, so posted cleanups
     * run on that thread, and that thread must have a looper.
     */
    private final Handler mImageManagerThreadHandler = new Handler();
    private final ImageManager mImageManager;
    /**
     * A new ConditionVariable starts closed; doCacheCleanup closes it before each post and the
     * cleanup runnable opens it.
     */
    private final ConditionVariable mCondition = new ConditionVariable();
    private final String mName;
    /**
     * One instance serves every posted cleanup; init replaces its file list and limit before each
     * post.
     */
    private final CacheCleanupRunnable mCacheCleanupRunnable = new CacheCleanupRunnable();

    /**
     * Return an instance of this class used to schedule various background
     * tasks
     * 
     * @param context the calling context of the application
     * @param imageManager the {@link ImageManager} for the background tasks
     *            will utilise
     * @param name name of this class instance which used mostly in the logs.
     */
    public ImageManagerBackgroundTasks(Context context, ImageManager imageManager, String name) {
        mImageManager = imageManager;
        mName = name;

        // The task manager is initialised here, before either schedule method registers a task
        // with it.
        BackgroundTaskManager.getInstance().initialize(context);
    }

    /**
     * Schedule a recurring task to logs image stats at a certain
     * frequency:<br>
     * Available - number of images available<br>
     * Downloaded - number of images downloaded<br>
     * NotLoaded - number of images not loaded<br>
     * CacheFolderCount - number of image files on disk in the SICS cache
     * folder<br>
     * 
     * @param delayInMsec logging delay and interval in milliseconds
     */
    public final void scheduleRecurringLoggingTask(long delayInMsec) {
        // Schedule recurring image statistics logging to check the cache state
        // at an interval
        BackgroundTaskManager.getInstance().registerBackgroundTask(new Runnable() {
            @Override
            public final void run() {
                // All counting, including the full recursive folder scan, happens only when debug
                // logging is allowed.
                if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                    ISicsCache cache = mImageManager.getSicsCache();
                    // getSicsCacheSize returns -1 when the cache query fails, so any logged count
                    // can be -1.
                    int numAvailable = SicsUtils.getSicsCacheSize(cache,
                            SicsOperationProgress.Current, SicsImageState.Available);
                    int numDownloaded = SicsUtils.getSicsCacheSize(cache,
                            SicsOperationProgress.Current, SicsImageState.Downloaded);
                    int numNotLoaded = SicsUtils.getSicsCacheSize(cache,
                            SicsOperationProgress.Current, SicsImageState.NotLoaded);
                    int numDownloadedFolderFiles = getAllCachedFilesFromOldestToNewest().size();

                    Log.d(TAG, String.format(
                            "%s Available:%d Downloaded:%d NotLoaded:%d CacheFolderCount:%d",
                            mName, numAvailable, numDownloaded, numNotLoaded,
                            numDownloadedFolderFiles));
                }
            }
        }, delayInMsec, delayInMsec);
    }

    /**
     * Schedules a background task to free the oldest images in the cache
     * above threshold.
     * 
     * @param maxFiles Set the max number of files allowed in the cache folder
     * @param idleMSecs number of millisecond delay before the system does the
     *            cleanup
     */
    public final void scheduleCacheCleanupTask(long idleMSecs, final int maxFiles) {
        // Registered with only the idle delay, unlike the logging task, which also passes an
        // interval.
        BackgroundTaskManager.getInstance().registerBackgroundTask(new Runnable() {
            @Override
            public final void run() {
                // The job blocks below while the cleanup runs on the handler's thread, so if that
                // were the main thread and this ran on it, the wait would stall the very cleanup
                // it waits for.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    throw new RuntimeException("Image disk cleanup should be run from background thread");
                }
                // A false result means a cleanup was posted; block returns as soon as the runnable
                // opens the condition, or after ten minutes.
                if (!doCacheCleanup(maxFiles)) {
                    // wait for the posted cleanup to finish
                    mCondition.block(TimeUnit.MINUTES.toMillis(10));
                }
            }
        }, idleMSecs);
    }

    /**
     * Enumerate all cached SICS files from oldest to newest.
     * 
     * @return ArrayList of CachedFile indicating path and cached timestamp
     */
    private ArrayList<CachedFile> getAllCachedFilesFromOldestToNewest() {
        File cache = new File(mImageManager.getCacheDir());
        // TrueFileFilter for both filters makes the listing recurse into every subfolder and
        // return files only.
        Collection<File> files = FileUtils.listFiles(cache, TrueFileFilter.INSTANCE,
                TrueFileFilter.INSTANCE);
        // create wrappers to store the last modified date so it doesn't need to
        // be repeatedly queried
        ArrayList<CachedFile> cachedFiles = new ArrayList<CachedFile>(files.size());
        for (File file : files) {
            cachedFiles.add(new CachedFile(file));
        }

        // Order it oldest to newest by last modified time.
        Collections.sort(cachedFiles, new Comparator<CachedFile>() {
            @Override
            public int compare(CachedFile left, CachedFile right) {
                if (left == null) {
                    return right == null ? 0 : 1; // null last
                }
                if (right == null) {
                    return -1; // non-null first
                }
                // Comparing the boxed longs avoids the overflow that subtracting two timestamps
                // could cause.
                return Long.valueOf(left.mCachedLastModified).compareTo(right.mCachedLastModified);
            }
        });
        return cachedFiles;
    }

    /**
     * Check the cache folder and post a cleanup if it holds more files than
     * allowed. This is usually expected to be called from a background thread.
     * 
     * @param maxFiles max number of file allowed in the cache folder
     * @return True if no cleanup was needed, false if a deferred cleanup
     *         was started
     */
    public final boolean doCacheCleanup(int maxFiles) {
        ArrayList<CachedFile> cacheDirectoryFiles = new ArrayList<CachedFile>(); // disk
        cacheDirectoryFiles = getAllCachedFilesFromOldestToNewest();
        // For example, 120 files with maxFiles 100 gives 20; at or under the limit the value is
        // zero or negative and nothing is posted.
        int numFilesBeyondMax = cacheDirectoryFiles.size() - maxFiles;
        boolean isCacheCleanupDone = true;

        if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, mName + " Beginning cache cleanup check with "
                    + cacheDirectoryFiles.size() + " files in cache.");
        }

        if (numFilesBeyondMax > 0) {
            // Post the cleanup to the handler's thread; the condition is
            // opened again once it has run.
            mCacheCleanupRunnable.init(cacheDirectoryFiles, maxFiles);
            mCondition.close();
            mImageManagerThreadHandler.post(mCacheCleanupRunnable);
            isCacheCleanupDone = false;
        }

        // True means the folder was within the limit and no cleanup was posted.
        return isCacheCleanupDone;
    }

    /**
     * Runs on the handler's thread using the file list captured by init; it opens the condition
     * however it ends.
     */
    private final class CacheCleanupRunnable implements Runnable {
        private ArrayList<CachedFile> mFiles;
        private int mMaxFiles;

        public final void init(ArrayList<CachedFile> files, int maxFiles) {
            mFiles = files;
            mMaxFiles = maxFiles;
        }

        @Override
        public final void run() {
            try {
                final long begin = System.nanoTime();
                // Recomputed from the stored list and clamped at zero, so a list at or under the
                // limit does no work.
                final int numFilesBeyondMax = Math.max(0, mFiles.size() - mMaxFiles);
                if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, mName + " Cleaning up " + numFilesBeyondMax
                            + " cached files beyond max cache size of " + mMaxFiles);
                }

                int numFilesDeleted = 0;
                // see if there are more files to be cleared
                int numFilesBeyondMaxLeft = numFilesBeyondMax;
                int numFilesSicsUnloaded = 0;

                // handle the oldest cache / download files beyond the max
                // cache size.
                mImageManager.startTransaction("CacheCleanupRunnable");
                // Walks from the oldest file towards newer ones, stopping at the end of the list
                // or when the budget runs out.
                for (int i = 0, size = mFiles.size(); i < size && numFilesBeyondMaxLeft > 0; i++) {
                    CachedFile cachedFile = mFiles.get(i);
                    // A null id means the path does not match how the SICS cache names its
                    // downloads.
                    IFileIdentifier imageId = mImageManager.getImageIdFromDownloadPath(cachedFile.mFile.getPath());
                    if (imageId != null) {
                        ISicsImage image = mImageManager.getSicsImage(imageId);

                        // Images already Available, or with no SICS image, are skipped without
                        // using the budget, so with a budget of 2 and the oldest file Available,
                        // the second and third oldest are handled instead.
                        if (image != null) {
                            if (image.getImageState(SicsOperationProgress.Request) != SicsImageState.Available) {
                                // If the SICS cache still has it, just lower
                                // the priority instead of deleting it.
                                mImageManager.loadImage(imageId, SicsImageState.NotLoaded, ServiceRequestPriority.LOW);
                                --numFilesBeyondMaxLeft;
                                ++numFilesSicsUnloaded;
                            }
                        }
                    } else {
                        // file name doesn't conform to how SICS cache stores
                        // images so remove it
                        --numFilesBeyondMaxLeft;
                        ++numFilesDeleted;
                        // The result of delete is not checked; the file counts against the budget
                        // either way.
                        cachedFile.mFile.delete();
                    }
                }

                mImageManager.commitTransaction();

                // Logged whatever the debug setting; the nanosecond difference divided by
                // 1,000,000 gives whole milliseconds, e.g. 2,500,000 ns is logged as 2ms.
                Log.d(TAG, String.format(
                        "%s CacheCleanupRunnable done. numFilesDeleted=%d numFilesSicsUnloaded=%d duration=%dms",
                        mName, numFilesDeleted, numFilesSicsUnloaded,
                        ((System.nanoTime() - begin) / 1000000L)));
            } finally {
                // Opening in finally releases the waiting job even when the cleanup throws,
                // instead of leaving it blocked for ten minutes.
                mCondition.open();
            }
        }
    }

    /**
     * Holds each file's modification time taken once at listing, so every comparison during the
     * sort sees the same value even if the file changes meanwhile.
     */
    private final class CachedFile {
        public long mCachedLastModified;
        public File mFile;

        public CachedFile(File file) {
            mFile = file;
            // cache the last modified date so it isn't queried repeatedly
            mCachedLastModified = file.lastModified();
        }
    }
}
