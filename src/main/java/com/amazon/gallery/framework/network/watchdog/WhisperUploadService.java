/*
 * Uploads local media to cloud storage from a background poll thread. Each poll first sends items
 * whose sync state is PENDING. Then, if auto-upload is on and the network type is allowed, it
 * rebuilds per-tag queues from the upload filter and uploads each tag's queue with retries,
 * marking the tag UPLOADED or NOT_UPLOADED. A camera observer adds newly added items to the same
 * queue map on its own executor and forces a poll. Free cloud space is fetched at most once per
 * poll and reduced locally after each upload. Power, network and preference callbacks change the
 * poll interval, pause or resume polling, or set the abort flag that the upload loop reads.
 */
package com.amazon.gallery.framework.network.watchdog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.TextureHashKey;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.service.DeviceAwareService;
import com.amazon.gallery.foundation.utils.thread.PrioritizableExecutor;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaTagPropertyObserver;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.AccountLockedException;
import com.amazon.gallery.framework.network.exceptions.CloudStorageLimitException;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.PollThread;
import com.amazon.gallery.framework.network.http.adrive.operations.StorageInformation;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class WhisperUploadService extends DeviceAwareService {
    private static final String TAG = WhisperUploadService.class.getName();
    /**
     * Every poll interval in this class uses this unit, so 5 means five minutes and 60 means one
     * hour.
     */
    private static final TimeUnit POLL_INTERVAL_UNIT = TimeUnit.MINUTES;
    /**
     * Thrown by LazyStorageInfo when free space cannot be fetched; the poll runnable catches it,
     * logs it and ends that poll early.
     */
    private static final class NoStorageInfoAvailableException extends Exception {}

    /**
     * Per-tag upload queues, written by the observer's executor thread and by the poll thread;
     * each check-then-put is done under synchronized(uploadTaskMap) so two writers cannot both
     * create a queue for the same tag.
     */
    protected final Map<Tag, Queue<MediaItem>> uploadTaskMap;

    protected MediaItemDao mediaItemDao;
    protected TagDao tagDao;
    protected NetworkConnectivity networkManager;
    protected RestClient restClient;

    /**
     * These three flags are volatile because the preference listener and the upload paths write
     * them while the poll thread reads them.
     */
    private volatile boolean allowAutoUpload = false;
    private volatile boolean wifiOnly = true;
    /**
     * Remembers whether the poll interval was already stretched for lack of space, so the interval
     * is only changed when the state flips.
     */
    private volatile boolean lastUploadOutOfSpace = false;

    private SharedPreferences sharedPreferences;
    private UploadFilter filter;
    private ActiveAccountAccessor accountAccessor;
    private Executor queuePhotosExecutor;
    /**
     * Resource id of the string passed as the destination folder to every upload operation.
     */
    private int defaultUploadFolderStringId = -1;
    private MediaTagPropertyObserverImpl mediaTagPropertyObserver;
    private PollThread uploadQueuePollThread;
    /**
     * While false, the poll body and both upload passes return without doing any work.
     */
    private boolean initialized = false;
    /**
     * Set by the preference listener when auto-upload becomes blocked and checked before each item
     * in uploadPhotos; the poll resets it to false before each auto-upload pass.
     */
    boolean abort = false;
    /**
     * Observer for changes to the database that queues newly added camera photos for upload.
     */
    private final class MediaTagPropertyObserverImpl implements MediaTagPropertyObserver {
        @Override
        public void onMediaItemCollectionChanged(final TagProperty property,
                final ChangeList<MediaItem> changeList) {
            // Only changes to the CAMERA property trigger queueing; the work runs on
            // queuePhotosExecutor so the DAO callback returns at once.
            if (property == TagProperty.CAMERA) {
                queuePhotosExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Counts items actually queued, so an ADDED item with no CAMERA-tagged
                        // folder does not force a poll.
                        int uploadQueueSize = 0;
                        for (MediaItem item : changeList.getChangeListForType(ChangeList.ChangeType.ADDED)) {
                            // Find which (if any) folders this photo belongs to and queue it for upload
                            for (Tag tag : item.getTags()) {
                                if (tag.hasProperty(property)) {
                                    queuePhotoToUpload(tag, item);
                                    uploadQueueSize++;
                                    // Stopping at the first matching tag queues each item at most
                                    // once, even when several of its tags carry the property.
                                    break; // no need to see if any more tags are marked for upload
                                }
                            }
                        }
                        // Wakes the poll thread now instead of waiting out the current interval.
                        if (uploadQueueSize > 0)
                            uploadQueuePollThread.signalForceRun();
                    }
                });
            }
        }
    }

    // Poll more often while on power.
    @Override
    protected final void onPowerConnected() {
        // Five-minute interval while charging.
        uploadQueuePollThread.setPollInterval(5, POLL_INTERVAL_UNIT, PollThread.PollType.BACKGROUND);
    }

    // Poll less often while on battery.
    @Override
    protected final void onPowerDisconnected() {
        // Sixty-minute interval on battery.
        uploadQueuePollThread.setPollInterval(60, POLL_INTERVAL_UNIT, PollThread.PollType.BACKGROUND);
    }

    @Override
    protected final void onNetworkConnected() {
        uploadQueuePollThread.resumePolling();
    }

    @Override
    protected final void onNetworkDisconnected() {
        uploadQueuePollThread.pausePolling();
    }

    private synchronized void notifyListeners() {
        for (final WhisperUploadNotificationListener listener : listeners) {
        }
    }

    private boolean isNetworkAccessAllowed() {
        // wifiOnly true asks whether a Wi-Fi-only upload is allowed; false asks about a mobile
        // upload.
        return networkManager.isNetworkAccessAllowed(
                wifiOnly ? NetworkConnectivity.NetworkOperationType.WIFI_ONLY_UPLOAD
                        : NetworkConnectivity.NetworkOperationType.MOBILE_UPLOAD);
    }

    private boolean isAutoUploadBlocked() {
        // Preferences are loaded lazily on the first call: auto-upload defaults to off and
        // Wi-Fi-only to on, and the change listener is registered once so both flags stay current
        // afterwards.
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            allowAutoUpload = sharedPreferences.getBoolean("auto_upload_key", false);
            wifiOnly = sharedPreferences.getBoolean("wifi_only_key", true);

            sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferencesListener);
        }

        // True when auto-upload is off or the network manager refuses the chosen operation type.
        return !allowAutoUpload || !isNetworkAccessAllowed();
    }

    public interface WhisperUploadNotificationListener {
    }

    private final Set<WhisperUploadNotificationListener> listeners;

    public WhisperUploadService() {
        super();

        uploadTaskMap = new ConcurrentHashMap<>();
        // Single queue of observer tasks, so camera batches are queued in the order they arrive.
        queuePhotosExecutor = new PrioritizableExecutor(TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), "WhisperUploadQueueService");
        listeners = new HashSet<>();

        // Set up polling thread.
        this.uploadQueuePollThread = new PollThread(
                "WhisperUploadService.QueuePollThread",
                new Runnable() {
                    @Override
                    public void run() {
                        // This runnable is the body of every poll, run on the poll thread.
                        if (initialized) {
                            try {
                                final String accountId = getAmazonAccount();
                                if (accountId != null) {
                                    // One storage-info holder per poll, shared by both passes, so
                                    // space used by pending uploads is counted against the
                                    // auto-upload pass.
                                    LazyStorageInfo storageInfo = new LazyStorageInfo();
                                    // Pending items are sent whether or not auto-upload is
                                    // enabled; only the network checks gate them.
                                    if (networkManager.isNetworkConnected() && isNetworkAccessAllowed()) {
                                        uploadPendingItems(storageInfo);
                                    }
                                    // Confirm auto-upload and network availability again.
                                    abort = false;
                                    if (!isAutoUploadBlocked()) {
                                        // Items queued since the last pass, including the
                                        // observer's, are dropped here and the map is rebuilt from
                                        // the filter's current results.
                                        uploadTaskMap.clear();

                                        // if there are photos to upload - let's attempt to upload them (after checking network)
                                        int numOfQueuedPhotos = queueUploadPhotos();
                                        if (numOfQueuedPhotos > 0 && networkManager.isNetworkConnected()) {
                                            // Each tag's queue is uploaded to completion or abort
                                            // before the next tag starts.
                                            for (final Tag tag : uploadTaskMap.keySet()) {
                                                uploadPhotos(storageInfo, accountId, tag, uploadTaskMap.get(tag));
                                            }
                                        }
                                    }
                                }
                            } catch (final NoStorageInfoAvailableException e) {
                                GLogger.ex(TAG, "Cat't get storage information", e);
                            }
                        }
                    }
                },
                5L,
                POLL_INTERVAL_UNIT,
                PollThread.PollType.BACKGROUND);
    }

    /**
     * Keeps the cached flags in step with the two preference keys; every preference change in the
     * file rereads both.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener sharedPreferencesListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            final boolean previousValue = allowAutoUpload;
            allowAutoUpload = sharedPreferences.getBoolean("auto_upload_key", false);
            wifiOnly = sharedPreferences.getBoolean("wifi_only_key", true);

            // Only a false-to-true change of auto-upload wakes the poll thread; turning it off or
            // changing Wi-Fi-only does not.
            if (!previousValue && allowAutoUpload) {
                 // Auto upload on has been toggled from false to true. Poll immediately.
                uploadQueuePollThread.signal();
            }
            // sharedPreferences is already set here, so this only re-evaluates the flags and
            // network, and an in-flight uploadPhotos stops before its next item.
            if (isAutoUploadBlocked()) {
                abort = true;
            }
        }
    };

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);

        // Start the poll thread, or signal it if it is already running.
        if (!uploadQueuePollThread.isAlive()) {
            GLogger.i(TAG, "Starting PollThred");
            uploadQueuePollThread.start();
        } else {
            GLogger.i(TAG, "PollThred already running. Signalling.");
            uploadQueuePollThread.signal();
        }

        // START_NOT_STICKY lets the system leave the service stopped after killing it instead of
        // recreating it with no intent.
        return START_NOT_STICKY;
    }

    final String getAmazonAccount() {
        // Returns null when no account is active, which makes both upload passes and the poll skip
        // their work.
        return accountAccessor.getActiveAccount();
    }

    // This helps bound clients get to the service
    public class ServiceBinder extends Binder {
        public final WhisperUploadService getService() {
            return WhisperUploadService.this;
        }
    }

    /**
     * One binder instance is returned to every client, each getting the same service object.
     */
    private final ServiceBinder binder = new ServiceBinder();

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding also wakes the poll thread so a newly bound client sees fresh work.
        bind();
        return binder;
    }

    @Override
    public void onRebind(final Intent intent) {
        bind();
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        // Returning true makes the system call onRebind for later binds, which signals the poll
        // thread as onBind does.
        super.onUnbind(intent);
        // Ask for onRebind on later binds.
        return true;
    }

    /**
     * Helper method to keep things DRY.
     */
    private void bind() {
        // Signal the whisper upload poll thread so it can check for work.
        this.uploadQueuePollThread.signal();
        GLogger.i(TAG, "Signaling whisper upload poll thread.");
    }

    @Override
    public void onDestroy() {
        // Only unregister when isAutoUploadBlocked has run, since that is where the listener is
        // registered.
        if (sharedPreferences != null)
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferencesListener);

        // We don't want to leave dangling threads.
        try {
            // Interrupting then joining blocks onDestroy until the poll thread has exited, so no
            // poll runs against a destroyed service.
            uploadQueuePollThread.interrupt();
            uploadQueuePollThread.join();
        } catch (final InterruptedException e) {
            GLogger.e(TAG, "InterruptedException while waiting for whisper upload poll thread to terminate", e);
            // We don't have any recovery options at this point.
        }

        // Detaches the camera observer so no more items are queued after destruction.
        mediaItemDao.unregisterObserver(mediaTagPropertyObserver, TagProperty.CAMERA);
        super.onDestroy();
    }

    /**
     * Queue a MediaItem to be uploaded.
     */
    protected final void queuePhotoToUpload(final Tag tag, final MediaItem mediaItem) {
        // ConcurrentHashMap alone does not make containsKey, put and get one step; the lock
        // prevents a second queue from replacing one that another thread just filled.
        synchronized (uploadTaskMap) {
            if (!uploadTaskMap.containsKey(tag))
                uploadTaskMap.put(tag, new ConcurrentLinkedQueue<MediaItem>());
            uploadTaskMap.get(tag).add(mediaItem);
        }
    }

    private static long getFileLength(final MediaItem mediaItem) {
        // File.length returns 0 for a missing file, so a missing file always passes the space
        // check and subtracts nothing.
        return new File(mediaItem.getLocalPath()).length();
    }

    /**
     * Checks one file against the poll's free-space figure; for example, free 1000 bytes and a
     * 1500-byte file gives false and stretches polling to 60 minutes once, and a later fitting
     * file restores the 5-minute interval.
     */
    private boolean hasEnoughSpaceToUpload(final LazyStorageInfo storageInfo,
            final MediaItem photo) throws NoStorageInfoAvailableException {
        final boolean result;
        final long requiredSpace = getFileLength(photo);
        // The first call in a poll fetches storage info from the server and can throw
        // NoStorageInfoAvailableException.
        if (storageInfo.get().freeSpace < requiredSpace) { // Not enough storage space - need to abort uploads
            GLogger.i(TAG, "Not enough storage space to upload media item - aborting upload");
            result = false;
            if (!lastUploadOutOfSpace) {
                uploadQueuePollThread.setPollInterval(60, POLL_INTERVAL_UNIT, PollThread.PollType.BACKGROUND);
                lastUploadOutOfSpace = true;
            }
        } else {
            if (lastUploadOutOfSpace) {
                uploadQueuePollThread.setPollInterval(5, POLL_INTERVAL_UNIT, PollThread.PollType.BACKGROUND);
                lastUploadOutOfSpace = false;
            }
            result = true;
        }

        return result;
    }

    /**
     * Sends each PENDING item, replaces its object id with the one the server returns, and marks
     * it SYNCED. A disconnect or lack of space returns early, leaving the remaining items PENDING
     * for the next poll.
     */
    final void uploadPendingItems(final LazyStorageInfo storageInfo) throws NoStorageInfoAvailableException {
        if (getAmazonAccount() == null || !initialized) return;
        for (final MediaItem photo : mediaItemDao.getItemsBySyncState(SyncState.PENDING).getMediaItems()) {
            if (!networkManager.isNetworkConnected()) {
                return;
            }

            try {
                if (!hasEnoughSpaceToUpload(storageInfo, photo))
                    return;

                // Saving SYNCING before the network call keeps the item marked as in progress
                // while it uploads.
                photo.setSyncState(SyncState.SYNCING);
                mediaItemDao.save(photo, true);

                ObjectID objectId = restClient.getUploadOperation(photo,
                        getString(defaultUploadFolderStringId)).get();
                // A null id means no upload result, so the item goes back to PENDING and the loop
                // moves on.
                if (objectId == null) {
                    setSyncStateHelper(SyncState.PENDING, photo);
                    continue;
                }

                // Reduces the cached free-space figure so the next item's space check reflects
                // this upload without another server call.
                storageInfo.get().freeSpace -= getFileLength(photo);

                // Reads the stored copy to get the id under which textures were cached before
                // photo's id is replaced.
                MediaItem originalPhoto = mediaItemDao.getItemById(photo.getObjectId());
                ObjectID oldObjectId = originalPhoto.getObjectId();
                photo.setObjectId(objectId);

                // Link the new texture to this new ObjectId
                Texture texture = TextureLibrary.getInstance().getTextures(oldObjectId).getLargestTextureAvailable();
                if (texture != null) {
                    TextureLibrary.getInstance().addToLibrary(
                            new TextureHashKey(objectId, texture.getWidth(), texture.getHeight()), texture);
                }

                mediaItemDao.save(photo, false);

                photo.setSyncState(SyncState.SYNCED);

                //remove file if it is in the external cache dir
                File maybeImgCache = new File(photo.getLocalPath());
                File cacheDir = getBaseContext().getExternalCacheDir();
                if (cacheDir != null
                        && maybeImgCache.getParentFile().getAbsolutePath().equals(cacheDir.getAbsolutePath())) {
                    // Clearing properties and the local path keeps the saved item from pointing at
                    // the file deleted next.
                    photo.setProperties(new HashSet<>());
                    photo.setLocalPath(null);
                    maybeImgCache.delete();
                }

                mediaItemDao.save(photo, true);
            } catch (InvalidParameterException ioe) {
                GLogger.e(TAG, "Invalid Parameter Exception uploading edited photo", ioe);
                setSyncStateHelper(SyncState.PENDING, photo);
            } catch (CloudStorageLimitException csle) {
                GLogger.e(TAG, "CloudStorageLimitException while uploading", csle);
                lastUploadOutOfSpace = true;
                // Queue up for retry in 1 hour
                uploadQueuePollThread.setPollInterval(60, POLL_INTERVAL_UNIT, PollThread.PollType.BACKGROUND);
                setSyncStateHelper(SyncState.PENDING, photo);
            } catch (TransientException te) {
                GLogger.e(TAG, "TransientException while uploading", te);
                // Try again later
                setSyncStateHelper(SyncState.PENDING, photo);
            } catch (TerminalException e) {
                GLogger.e(TAG, "TerminalException while uploading", e);
                // Try again later
                setSyncStateHelper(SyncState.PENDING, photo);
            }
        }
    }

    /**
     * Updates the sync state of the {@link MediaItem} if it is not already in that state.
     *
     * @param syncState the new {@link SyncState}
     * @param item the {@link MediaItem} to adjust
     */
    private void setSyncStateHelper(SyncState syncState, MediaItem item) {
        // Skips the database write when the state is already the requested one.
        if (item.getSyncState() != syncState) {
            item.setSyncState(syncState);
            mediaItemDao.save(item, true);
        }
    }

    public static File getTempFileDirPath(final Context context) {
        // May return null when external storage is unavailable.
        return context.getExternalCacheDir();
    }

    /**
     * Merges the filter's per-tag results into uploadTaskMap and returns how many items it found
     * across all tags; for example, tags with 3 and 0 items give one queue of 3 and a return value
     * of 3.
     */
    final int queueUploadPhotos() {
        int numPhotos = 0;
        if (getAmazonAccount() == null || !initialized) return numPhotos;
        Map<Tag, MediaItemCollection> tagsMediaItemCollectionListMap = filter.getMediaItems(tagDao, mediaItemDao);
        for (Tag tag : tagsMediaItemCollectionListMap.keySet()) {
            List<MediaItem> allUploads = tagsMediaItemCollectionListMap.get(tag).getMediaItems();
            int size = allUploads.size();
            // Tags with no items get no queue, so uploadPhotos is not called for them.
            if (size > 0) {
                synchronized (uploadTaskMap) {
                    if (!uploadTaskMap.containsKey(tag)) {
                        uploadTaskMap.put(tag, new ConcurrentLinkedQueue<MediaItem>());
                    }
                    uploadTaskMap.get(tag).addAll(allUploads);
                }
            }
            numPhotos += size;
        }

        return numPhotos;
    }

    /**
     * Uploads the mediaItem if it is local and has not been uploaded yet.
     * @param tag The tag that contains the media item.
     * @param mediaItem The mediaItem to upload
     * @return true if the upload was succesful or nothing needed to be uploaded.
     * @throws CloudStorageLimitException if we have exceeded the storage limit.
     * @throws AccountLockedException if the account is locked.
     */
    private boolean upload(Tag tag, MediaItem mediaItem) throws CloudStorageLimitException, AccountLockedException {
        //only local items without an uploaded id need uploading
        if (mediaItem.hasProperty(CommonMediaProperty.LOCAL) && mediaItem.getUploadedObjectId() == null) {
            // The second argument names the destination folder by its string resource.
            try {
                ObjectID objectId = restClient.getUploadOperation(mediaItem,
                        getString(defaultUploadFolderStringId)).get();
                if (objectId == null) {
                    return false;
                } else { //store the uploaded id
                    // Storing the uploaded id makes the next call for this item take the else
                    // branch and report success without uploading again.
                    mediaItem.setUploadedObjectId(objectId);
                    mediaItemDao.save(mediaItem, false);
                    return true;
                }
            } catch (InvalidParameterException ioe) {
                // This and the transient and terminal cases fall through to return false, so the
                // caller queues the item for another attempt.
                GLogger.e(TAG, "InvalidParameterException while uploading", ioe);
            } catch (TransientException te) {
                GLogger.e(TAG, "TransientException while uploading", te);
                // will be retried later
            } catch (CloudStorageLimitException csle) {
                // will be retried after the storage has been increased!
                throw csle;
            } catch (AccountLockedException e) {
                throw e;
            } catch (TerminalException e) {
                GLogger.e(TAG, "TerminalException while uploading", e);
            }
        } else {
            // Items that are not local, or already carry an uploaded id, count as done so they are
            // not retried.
            return true;
        }

        return false;
    }


    /**
     * Uploads the queued photos of a tag one by one, retrying failed items, and updates the tag's upload state.
     */
    final void uploadPhotos(final LazyStorageInfo storageInfo, final String accountId, final Tag tag, final Queue<MediaItem> mediaItems) throws NoStorageInfoAvailableException {
        try {
            final int MAX_RETRY_COUNT = 3;

            int total = 0;
            int retryCount = 0;
            final List<MediaItem> mediaItemRetryList = new ArrayList<MediaItem>();

            mediaItems.size();
            notifyListeners();

            do {
                // At the start of each pass, the previous pass's failures go back into the queue;
                // on the first pass the list is empty.
                mediaItems.addAll(mediaItemRetryList);
                mediaItemRetryList.clear();

                //upload media item
                while (!mediaItems.isEmpty()) {
                    final MediaItem mediaItem = mediaItems.remove();
                    long start = SystemClock.elapsedRealtime();
                    // Compared before each item, so switching accounts mid-upload stops sending
                    // items under the old account.
                    if (!accountId.equals(getAmazonAccount())) {
                        GLogger.i(TAG, "Active account changed; cancelling upload tasks for now");
                        return;
                    }
                    // Returning here leaves the tag's property as it is and the rest of the queue
                    // unsent.
                    if (!hasEnoughSpaceToUpload(storageInfo, mediaItem))
                        return;
                    // A blocked network or an abort from the preference listener marks the tag
                    // NOT_UPLOADED before returning.
                    if (abort || !isNetworkAccessAllowed()) { //abort immediately
                        tag.setProperty(TagProperty.NOT_UPLOADED);
                        tagDao.save(tag, true);
                        return;
                    }
                    // A tag already marked NOT_UPLOADED is not switched to UPLOADING before its
                    // first success.
                    if (!tag.hasProperty(TagProperty.NOT_UPLOADED)) {
                        saveTagPropertyHelper(TagProperty.UPLOADING, tag);
                    }
                    boolean success = upload(tag, mediaItem);
                    if (success) {
                        // Keeps the per-poll free-space figure current for the next item's space
                        // check.
                        storageInfo.get().freeSpace -= getFileLength(mediaItem);
                        //mark tag as uploading
                        saveTagPropertyHelper(TagProperty.UPLOADING, tag);
                    } else {
                        //if there were issues, mark mediaItem to be retried
                        mediaItemRetryList.add(mediaItem);
                    }

                    total++;
                    // After 200000 items the inner loop stops; the retry condition is still
                    // evaluated, so failures may start another pass.
                    if (total >= 200000) {
                        break;
                    }

                    // Spend at least 15 ms on each item.
                    long wait = 15L - (SystemClock.elapsedRealtime() - start);
                    if (wait > 0) {
                        SystemClock.sleep(wait);
                    }
                    mediaItems.size();
                    notifyListeners();
                }
            } while (++retryCount < MAX_RETRY_COUNT && mediaItemRetryList.size() != 0);

            //update tag export state
            if (mediaItemRetryList.size() == 0) {
                tag.setProperty(TagProperty.UPLOADED);
            } else {
                tag.setProperty(TagProperty.NOT_UPLOADED);
            }
            tagDao.save(tag, true);
        } catch (NoSuchElementException nsee) {
            // Shouldn't happen - we already checked if the queue is empty
            GLogger.e(TAG, "NoSuchElementException while uploading", nsee);
            saveTagPropertyHelper(TagProperty.NOT_UPLOADED, tag);
        } catch (IndexOutOfBoundsException e) {
            GLogger.e(TAG, "IndexOutOfBoundsException while uploading", e);
            saveTagPropertyHelper(TagProperty.NOT_UPLOADED, tag);
        } catch (CloudStorageLimitException csle) {
            GLogger.e(TAG, "CloudStorageLimitException while uploading", csle);

            // Set a flag so we do not keep making API calls while the cloud is full
            lastUploadOutOfSpace = true;
            // Queue up for retry in 1 hour
            uploadQueuePollThread.setPollInterval(60, POLL_INTERVAL_UNIT, PollThread.PollType.BACKGROUND);
            saveTagPropertyHelper(TagProperty.NOT_UPLOADED, tag);
        } catch (AccountLockedException e) {
            GLogger.e(TAG, "AccountLockedException while uploading", e);

            // Turning the auto_upload_key preference off fires the registered listener, which
            // clears allowAutoUpload so later polls skip the auto-upload pass.
            if (sharedPreferences != null) {
                sharedPreferences.edit().putBoolean("auto_upload_key", false).apply();
            }
            saveTagPropertyHelper(TagProperty.NOT_UPLOADED, tag);
        }
    }

    /**
     * Updates the {@link TagProperty} with the tag if the tag does not already have it.
     *
     * @param tagProperty the {@link TagProperty}
     * @param tag the {@link Tag}
     */
    private void saveTagPropertyHelper(TagProperty tagProperty, Tag tag) {
        // Saves only when the property is new, avoiding a write for every item of a tag already
        // marked.
        if (!tag.hasProperty(tagProperty)) {
            tag.setProperty(tagProperty);
            tagDao.save(tag, true);
        }
    }

    /**
     * Fetches storage information on the first get and returns the same object afterwards; callers
     * subtract uploaded sizes from its freeSpace field, so it works as a running estimate for one
     * poll.
     */
    private final class LazyStorageInfo {
        private StorageInformation info = null;

        public StorageInformation get() throws NoStorageInfoAvailableException {
            // A failed fetch leaves info null, so each later get in the same poll tries the server
            // again.
            if (info == null) {
                try {
                    info = restClient.getUserStorageInformation().get();
                } catch (TerminalException te) {
                    // Terminal and transient failures both become NoStorageInfoAvailableException,
                    // which ends the poll.
                    throw new NoStorageInfoAvailableException();
                } catch (TransientException te) {
                    throw new NoStorageInfoAvailableException();
                }
            }

            return info;
        }
    }
}
