package com.amazon.bueller.sics;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.amazon.bueller.launcher.util.BackgroundTaskManager;
import com.amazon.bueller.launcher.util.Utils;
import com.amazon.sics.FileIdentifiers;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.ISicsObserver;
import com.amazon.sics.SicsError;
import com.amazon.sics.SicsException;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsOperationProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

public class ImageManagerBackgroundTasks implements ISicsObserver {
    /** The debug tag. */
    private static final String TAG = ImageManagerBackgroundTasks.class.getSimpleName();

    /** The image manager. */
    private final ImageManager mImageManager;

    /** The image manager name. */
    private final String mName;

    /** Filenames of the images being moved from Downloaded to NotLoaded. */
    private final ConcurrentSkipListSet<String> mImagesToNotLoaded = new ConcurrentSkipListSet<String>();

    /** The image manager thread's handler. */
    private final Handler mImageManagerThreadHandler = new Handler();

    /** Wait till sics move all the items to downloaded from not loaded */
    private final Lock mLock = new ReentrantLock();
    /**
     * Waiting on this condition lets the cleanup task pause until the posted move runnable signals
     * that it has finished.
     */
    private final Condition mCondition = mLock.newCondition();

    /** Set once the posted move runnable has finished, so a signal sent before the wait is not lost. */
    private volatile boolean mMoveDone;

    /**
     * Constructor.
     * @param context the application context
     * @param imageManager the image manager whose cache is maintained
     * @param name the name of the image manager
     */
    public ImageManagerBackgroundTasks(final Context context, final ImageManager imageManager, final String name) {
        mImageManager = imageManager;
        mName = name;
        BackgroundTaskManager.getInstance().initialize(context);
    }

    /**
     * Schedules a recurring SICS cache logging task.
     * @param interval the interval in milliseconds to schedule the task
     */
    public final void scheduleRecurringLoggingTask(final long interval) {
        BackgroundTaskManager.getInstance().registerBackgroundTask(new Runnable() {

            @Override
            public void run() {
                // Only do this intensive query to SicsCache for debug logging.
                if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                    ISicsCache sicsCache = mImageManager.getSicsCache();
                    // Each count is -1 if SICS was not ready or the query was changed while it was
                    // being counted.
                    int numAvailables = SicsUtils.getSicsCacheSize(
                            sicsCache, SicsOperationProgress.Current, SicsImageState.Available);
                    int numDownloaded = SicsUtils.getSicsCacheSize(
                            sicsCache, SicsOperationProgress.Current, SicsImageState.Downloaded);
                    int numNotLoadeds = SicsUtils.getSicsCacheSize(
                            sicsCache, SicsOperationProgress.Current, SicsImageState.NotLoaded);
                    int numCacheFolderFiles = getAllCachedFilesFromOldestToNewest().size();
                    Log.d(TAG, String.format("%s Available:%d Downloaded:%d NotLoaded:%d mImagesToNotLoaded:%d CacheFolderCount:%d",
                            mName, numAvailables, numDownloaded, numNotLoadeds, mImagesToNotLoaded.size(), numCacheFolderFiles));
                }
            }

        }, interval, interval);
    }

    /**
     * Schedules the Cache cleanup task.
     * @param interval the interval in milliseconds to schedule the task
     * @param maxSicsCacheSize the maximum number of files to keep in the cache
     */
    public final void scheduleCacheCleanupTask(final long interval, final int maxSicsCacheSize) {

        BackgroundTaskManager.getInstance().registerBackgroundTask(new Runnable() {

            @Override
            public void run() {
                // When this returns false, the cleanup task waits below before its next scheduled
                // run.
                mMoveDone = false;
                boolean cacheCleanupAttemptCompleted = doCacheCleanup(maxSicsCacheSize);
                // If there are files yet to be moved from Downloaded to NotLoaded, wait
                if (!cacheCleanupAttemptCompleted)
                {
                    mLock.lock();
                    try
                    {
                        // Wait for the cleanup to happen
                        // Fallover to 10 minutes in case, SICS didn't callback
                        if (!mMoveDone) {
                            mCondition.await(10, TimeUnit.MINUTES);
                        }
                    }
                    catch (final InterruptedException e)
                    {
                        // Interrupted
                    }
                    finally
                    {
                        // No longer waiting. The next run will cleanup.
                        mLock.unlock();
                    }
                }
            }

        }, interval);
    }

    /**
     * Gets of all the files in the SICS cache dir from oldest to newest.
     * @return list of all files in the SICS cache dir from oldest to newest
     */
    private ArrayList<CachedFile> getAllCachedFilesFromOldestToNewest() {
        File cacheDir = new File(mImageManager.getCacheDir());
        Collection<File> files = FileUtils.listFiles(cacheDir, TrueFileFilter.INSTANCE,
                TrueFileFilter.INSTANCE);
        ArrayList<CachedFile> cachedFileList = new ArrayList<CachedFile>(files.size());

        for (File file : files) {
            cachedFileList.add(new CachedFile(file));
        }

        // Sorting oldest first means the files trimmed first are the ones with the earliest
        // last-modified time.
        Collections.sort(cachedFileList, new Comparator<CachedFile>() {
            @Override
            public int compare(final CachedFile first, final CachedFile second) {
                Long firstTime = first.mCachedLastModified;
                Long secondTime = second.mCachedLastModified;

                return Long.valueOf(firstTime).compareTo(secondTime);
            }
        });
        return cachedFileList;
    }

    /**
     * Does the cache cleanup.
     * @param maxSicsCacheSize the maximum number of files to keep in the cache
     * @return false if files are still being moved to NotLoaded, true otherwise
     */
    public final boolean doCacheCleanup(final int maxSicsCacheSize) {
        final ArrayList<CachedFile> imagesToDownloaded = new ArrayList<CachedFile>();
        ArrayList<CachedFile> cachedFilesList = getAllCachedFilesFromOldestToNewest();
        // This is zero or negative when the cache is within its limit, and then nothing is
        // cleaned.
        int numberToCleanup = cachedFilesList.size() - maxSicsCacheSize;
        if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG,
                    mName + " Beginning cache cleanup check with " + cachedFilesList.size() + " files in cache."
                    );
        }

        if (cachedFilesList != null && numberToCleanup > 0) {

            if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, mName + " Cleaning up " + numberToCleanup + " cached files beyond max cache size of "
                        + maxSicsCacheSize);
            }

            for (CachedFile cachedFile : cachedFilesList) {
                String url = mImageManager.getUrlFromFile(cachedFile.mFile);

                if (url == null) {
                    // A file with no URL is deleted at once and counts toward the target, so fewer
                    // files need a state move.
                    numberToCleanup--;
                    cachedFile.mFile.delete();
                } else {
                    cachedFile.mUrl = url;
                    imagesToDownloaded.add(cachedFile);

                    // Selection stops once enough files are chosen to reach the target, leaving
                    // the newer files alone.
                    if (imagesToDownloaded.size() >= numberToCleanup) {
                        break;
                    }
                }
            }

            if(imagesToDownloaded.size() > 0) {

                Runnable moveCachedFilesToDownloadedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        int moveToDownloadedCount = 0;
                        int moveToNotLoadedCount = 0;
                        if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                            Log.d(TAG, mName + "moveCachedFilesToDownloadable running");
                        }

                        ISicsCache sicsCache = mImageManager.getSicsCache();
                        try {
                            sicsCache.startTransaction(" moveCachedFilesToDownloadedRunnable");
                            for (CachedFile cachedFile : imagesToDownloaded) {
                                ISicsImage sicsImage = sicsCache.get(FileIdentifiers.valueOf(cachedFile.mUrl,
                                        cachedFile.mFile.getAbsolutePath(), 0));

                                if (sicsImage != null && sicsImage.isValid()) {
                                    // NotLoaded files are moved to Downloaded first, and
                                    // onSicsImageChanged then sends them back to NotLoaded.
                                    if (sicsImage.getImageState(SicsOperationProgress.Current) == SicsImageState.NotLoaded) {
                                        /*
                                         * The only way to transition
                                         * images to NotLoaded is to first
                                         * migrate them to Downloaded. This
                                         * is done in this bulk method and
                                         * then we use SICS callbacks to know
                                         * which of these actually reach
                                         * Downloaded
                                         */
                                        mImagesToNotLoaded.add(sicsImage.getFileIdentifier().getFilename());
                                        sicsImage.registerObserver(ImageManagerBackgroundTasks.this);
                                        // Priority 0 is asked for before the state change, on
                                        // every path that moves a file.
                                        sicsImage.requestPriority(0L);
                                        sicsImage.requestImageState(SicsImageState.Downloaded);
                                        moveToDownloadedCount++;
                                    } else if (sicsImage.getImageState(SicsOperationProgress.Current) == SicsImageState.Downloaded) {
                                        sicsImage.requestPriority(0L);
                                        sicsImage.requestImageState(SicsImageState.NotLoaded);
                                        moveToNotLoadedCount++;
                                    }
                                }
                            }
                            sicsCache.commitTransaction();
                        } catch (SicsException e) {
                            Log.w(TAG,
                                    "Sics exception in ImageManagerBackgroundTasks.moveCachedFilesToDownloadedRunnable",
                                    e);
                            closeTransaction(sicsCache);
                        }
                        if (moveToDownloadedCount > 0 && Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                            Log.d(TAG,
                                    mName + " Moved " + moveToDownloadedCount + " files into mImagesToNotLoaded");
                        }

                        if (moveToNotLoadedCount > 0 && Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                            Log.d(TAG,
                                    mName + " Mocws " + moveToNotLoadedCount + " files into NotLoaded state");
                        }

                        if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                            Log.d(TAG, mName + " moveCachedFilesToDownloadable done");
                        }

                        // If the task was waiting for this call to
                        // complete, notify it
                        mLock.lock();
                        try
                        {
                            // The signal is sent even when the transaction threw, so the waiting
                            // task is woken in either case.
                            mMoveDone = true;
                            mCondition.signal();
                        }
                        finally
                        {
                            mLock.unlock();
                        }
                    }
                };
                // The state moves run on the image manager thread's handler, not on the background
                // task's thread.
                mImageManagerThreadHandler.post(moveCachedFilesToDownloadedRunnable);
                // Files yet to be moved to NotLoaded, so an attempt to launch task didn't work
                return false;
            }
        }
        // No files to move to NotLoaded, cache cleanup attempt succeeded.
        return true;
    }

    @Override
    public void onSicsReady() {
    }

    @Override
    public void onSicsError(final ISicsImage sicsImage, final SicsError error) {
        // Only images that were tracked by this class are deregistered; errors on other images are
        // ignored.
        if (mImagesToNotLoaded.remove(sicsImage.getFileIdentifier().getFilename())) {
            if (Utils.isSafeLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Got error on in progress sics image.");
            }
            sicsImage.deregisterObserver(this);
        }
    }

    @Override
    public void onSicsImageChanged(ISicsImage sicsImage) {
        // The image is handled only once it reaches Downloaded and is still tracked, and removing
        // it first stops a second move.
        if (sicsImage.getImageState(SicsOperationProgress.Current) == SicsImageState.Downloaded
                && mImagesToNotLoaded.remove(sicsImage.getFileIdentifier().getFilename())) {
            sicsImage.deregisterObserver(this);
            ISicsCache sicsCache = mImageManager.getSicsCache();
            try {
                sicsCache.startTransaction("doCacheCleanupSetToNotLoaded");
                sicsImage.requestPriority(0L);
                sicsImage.requestImageState(SicsImageState.NotLoaded);
                sicsCache.commitTransaction();
            } catch (SicsException e) {
                Log.w(TAG, "Sics exception in ImageManagerBackgroundTasks.onSicsImageChanged", e);
                closeTransaction(sicsCache);
            }
        }
    }

    /**
     * Closes a transaction that was left open after a SICS exception.
     * @param sicsCache the cache whose transaction is closed
     */
    private void closeTransaction(final ISicsCache sicsCache) {
        try {
            sicsCache.commitTransaction();
        } catch (SicsException e) {
            Log.w(TAG, "Sics exception closing transaction in ImageManagerBackgroundTasks", e);
        }
    }

    /**
     *
     * Container to store SICS cache files with their last cached time.
     *
     */
    private final class CachedFile {
        public File mFile;
        public long mCachedLastModified;
        public String mUrl;

        /**
         * Simple class for keeping track of a cached file and its last modified
         * timestamp.
         *
         * @param file Cached file
         */
        public CachedFile(File file) {
            mFile = file;
            mCachedLastModified = file.lastModified();
        }
    };
}
