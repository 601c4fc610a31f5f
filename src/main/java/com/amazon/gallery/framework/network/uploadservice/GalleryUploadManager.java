/*
 * Wraps an upload provider helper bound to a content authority built from the app's package name,
 * and ties the queue operations to the signed-in account. Those operations read the account id
 * first and do nothing, or return an empty result, when no account is signed in. Queue types reach
 * the helper as their enum names, so the names stored by the provider must match the QueueType
 * constants. Enqueueing writes one request for each local file. Cancelling reads the queued
 * requests back and removes those whose file path matches. Registering an account triggers a
 * forced refresh.
 */
package com.amazon.gallery.framework.network.uploadservice;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.preferences.MapAccountPreferences;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;
import com.amazon.gallery.thor.uploader.UploaderDataHelper;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.provider.UploadRequestContract;
import com.amazon.mixtape.upload.MixtapeUploadSharedPreferencesProvider;
import com.amazon.mixtape.upload.UploadProviderHelper;
import com.amazon.mixtape.upload.UploadRequest;
import com.amazon.mixtape.utils.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * The gallery's hold on the upload queues of the signed-in account: what may be uploaded, and
 * pausing, retrying, cancelling and dropping queued uploads.
 */
public class GalleryUploadManager implements AccountChangeListener {
    /**
     * Log tag, also used for the metric lines the lazily built recorder writes.
     */
    private static final String TAG = GalleryUploadManager.class.getName();
    /**
     * Appended to the package name to form the provider authority: a package "com.example" gives
     * "com.example.mixtape.upload". The helper and the direct query in retryAllSidelinedRequests
     * both use that same authority.
     */
    private static final String UPLOAD_AUTHORITY_SUFFIX = ".mixtape.upload";

    private final Context context;
    private final AuthenticationManager authenticationManager;
    private final RemoteConfigurationPrefs remoteConfigurationPrefs;
    private final Profiler profiler;
    private final GroupUploadsDestinationUtil groupUploadsDestinationUtil;
    private final DigestTypeResolver digestTypeResolver;
    private final MediaItemDao mediaItemDao;
    private final Logger logger;
    private final VisualDigestWeblabHelper visualDigestWeblabHelper;
    private final Provider<UploaderDataHelper> uploaderDataHelper;
    /**
     * Built here, not injected; refreshUploadService takes from it one queue for each QueueType.
     */
    private final GalleryUploadQueueProviderHelper queueProviderHelper = new GalleryUploadQueueProviderHelper();
    private final String authority;
    private final UploadProviderHelper uploadProviderHelper;

    public GalleryUploadManager(Context context, AuthenticationManager authenticationManager,
                                RemoteConfigurationPrefs remoteConfigurationPrefs, Profiler profiler,
                                GroupUploadsDestinationUtil groupUploadsDestinationUtil,
                                DigestTypeResolver digestTypeResolver, MediaItemDao mediaItemDao, Logger logger,
                                VisualDigestWeblabHelper visualDigestWeblabHelper,
                                Provider<UploaderDataHelper> uploaderDataHelper) {
        this.context = context;
        this.authenticationManager = authenticationManager;
        this.remoteConfigurationPrefs = remoteConfigurationPrefs;
        this.profiler = profiler;
        this.groupUploadsDestinationUtil = groupUploadsDestinationUtil;
        this.digestTypeResolver = digestTypeResolver;
        this.mediaItemDao = mediaItemDao;
        this.logger = logger;
        this.visualDigestWeblabHelper = visualDigestWeblabHelper;
        this.uploaderDataHelper = uploaderDataHelper;
        // Must be set before the helper is constructed on the next line, which receives it as its
        // authority.
        this.authority = context.getPackageName() + UPLOAD_AUTHORITY_SUFFIX;
        this.uploadProviderHelper = new UploadProviderHelper(context, authority,
                new UploadProviderHelper.ServiceAdapter() {
                    @Override
                    public AmazonCloudDriveExtended getAmazonCloudDriveExtendedClient(String accountId) {
                        // The background client is looked up from the app component on each call,
                        // for whichever account the helper asks about, not once at construction.
                        return PhotosApplication.getAppComponent().getCdsManager().getBackgroundCdsClient(accountId);
                    }

                    @Override
                    public long getThrottleTime() {
                        return 0L;
                    }
                },
                new Lazy<MixtapeMetricRecorder>() {
                    @Override
                    protected MixtapeMetricRecorder instantiateItem() {
                        // Built only on first use; every metric it gets is written to the debug
                        // log as its string form and nowhere else.
                        return metric -> logger.d(TAG, String.valueOf(metric));
                    }
                },
                new MixtapeUploadSharedPreferencesProvider(context));
    }

    /**
     * @return whether the account may upload: a member account is signed in
     */
    public boolean isAllowedToUpload() {
        // Without an active account the answer is no, before the account id is read; a signed-in
        // account in non-member mode is also refused.
        if (!authenticationManager.hasActiveAccount()) {
            return false;
        }
        return !MapAccountPreferences.isNonMemberMode(context, authenticationManager.getAccountId());
    }

    /**
     * Turns queue types into the enum names the helper stores and filters by, keeping the input
     * order.
     */
    private static List<String> queueNames(Collection<QueueType> queues) {
        final List<String> names = new ArrayList<>(queues.size());
        for (QueueType queue : queues) {
            names.add(queue.name());
        }
        return names;
    }

    /**
     * Re-evaluates the queues of the account: stores their current blockers, and when forced, has
     * the account's subscription read again before the next upload.
     */
    public void refreshUploadService(boolean force) {
        final String accountId = authenticationManager.getAccountId();
        if (accountId == null) {
            return;
        }
        // Writes every QueueType queue for the account, each with its priority, so the stored
        // queues follow the current enum.
        uploadProviderHelper.updateDatabaseQueues(accountId, queueProviderHelper.getUploadQueues(accountId));
        // Only a forced refresh flags the subscription to be reread; the periodic job and the
        // media items updater pass false and just rewrite the queues.
        if (force) {
            uploadProviderHelper.setShouldRefreshSubscription(accountId, true);
        }
    }

    public void setAllQueuesPaused(boolean paused) {
        final String accountId = authenticationManager.getAccountId();
        if (accountId != null) {
            // Pauses or resumes all four queues in one call.
            uploadProviderHelper.setQueuesPaused(queueNames(QueueType.getAllQueues()), accountId, paused);
        }
    }

    public void removeRequestsFromQueuesWithState(Collection<QueueType> queues, UploadRequest.State... states) {
        final String accountId = authenticationManager.getAccountId();
        if (accountId != null) {
            // The varargs states become a list as given; calling with no states passes an empty
            // list to the helper.
            uploadProviderHelper.removeUploadRequestsFromQueues(accountId, queueNames(queues), Arrays.asList(states));
        }
    }

    /**
     * Drops the uploads set aside after failing too often.
     */
    public void disableSidelinedRequests() {
        // Runs over every queue, so sidelined requests are deleted, not retried.
        removeRequestsFromQueuesWithState(QueueType.getAllQueues(), UploadRequest.State.SIDELINED);
    }

    /**
     * Puts the uploads set aside after failing too often back in their queues.
     */
    public void retryAllSidelinedRequests() {
        final String accountId = authenticationManager.getAccountId();
        if (accountId == null) {
            return;
        }
        // Queries the provider directly, not through the helper, for the account's rows whose
        // state column equals SIDELINED's name, passed as a selection argument.
        final Cursor cursor = context.getContentResolver().query(UploadRequestContract.getContentUri(authority, accountId),
                null, "state = ?", new String[]{UploadRequest.State.SIDELINED.name()}, null);
        // ContentResolver.query can return null; then there is nothing to retry.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                final UploadRequest request = UploadRequest.liftRequestFromCursor(cursor, accountId);
                // Requeued and its resume state cleared before being written back.
                request.setState(UploadRequest.State.QUEUED);
                request.clearResumeState();
                // Written one row at a time; if a write throws, the catch logs it, rows already
                // handled stay requeued and the rest stay sidelined.
                uploadProviderHelper.writeUploadRequest(request);
            }
        } catch (Exception e) {
            logger.e(TAG, "Unable to retry sidelined uploads", e);
        } finally {
            // Closed whether the loop finished or failed.
            cursor.close();
        }
    }

    /**
     * @return the upload requests of the signed-in account waiting in the queues (not sidelined)
     */
    public List<UploadRequest> getQueuedRequests(Collection<QueueType> queues) {
        final List<UploadRequest> requests = new ArrayList<>();
        final String accountId = authenticationManager.getAccountId();
        if (accountId == null) {
            return requests;
        }
        // The queue names go in a set, so a queue type passed twice is filtered on only once.
        final Cursor cursor = uploadProviderHelper.createRequestCursor(accountId, new HashSet<>(queueNames(queues)));
        if (cursor == null) {
            return requests;
        }
        try {
            while (cursor.moveToNext()) {
                // Each row becomes a request bound to the account id; unlike the sidelined retry,
                // a failure here is not caught and propagates after the cursor closes.
                requests.add(UploadRequest.liftRequestFromCursor(cursor, accountId));
            }
        } finally {
            cursor.close();
        }
        // Empty, never null, when there is no account or no cursor.
        return requests;
    }

    public void removeRequests(Collection<UploadRequest> requests) {
        final String accountId = authenticationManager.getAccountId();
        if (accountId == null) {
            return;
        }
        // Removal is by request id alone; the requests' own account ids are not compared with the
        // signed-in one.
        final List<Integer> ids = new ArrayList<>(requests.size());
        for (UploadRequest request : requests) {
            ids.add(request.getId());
        }
        uploadProviderHelper.removeUploadRequests(accountId, ids);
    }

    /**
     * Puts upload requests for the items' local files into the queue.
     *
     * @return how many were queued
     */
    public int enqueueUploads(Collection<MediaItem> mediaItems, QueueType queue) {
        final String accountId = authenticationManager.getAccountId();
        // Both cases return 0, the same result as a list whose items all lack a local path.
        if (accountId == null || !isAllowedToUpload()) {
            return 0;
        }
        int queued = 0;
        for (MediaItem item : mediaItems) {
            // Items without a local path are skipped and not counted.
            if (item.getLocalPath() == null) {
                continue;
            }
            final java.io.File file = new java.io.File(item.getLocalPath());
            try {
                // The request carries the queue's enum name, a file URI, the file name, the file
                // length read now, and the item's full MD5. File.length() gives 0 for a missing
                // file, and the request is still written.
                uploadProviderHelper.writeUploadRequest(new UploadRequest(accountId, queue.name(), Uri.fromFile(file),
                        file.getName(), file.length(), item.getFullMd5()));
                // Counted only after the write returns; a failing write is logged and the loop
                // goes on with the next item.
                queued++;
            } catch (Exception e) {
                logger.e(TAG, "Unable to queue the upload of " + file, e);
            }
        }
        return queued;
    }

    /**
     * Queues the upload the customer asked for: photos in the manual photo queue, videos in the
     * manual video queue, one request per item.
     *
     * @return how many were queued
     */
    public int uploadMediaItems(Collection<MediaItem> mediaItems) {
        final List<MediaItem> photos = new ArrayList<>();
        final List<MediaItem> videos = new ArrayList<>();
        // Anything whose type is not VIDEO goes to the photo list.
        for (MediaItem item : mediaItems) {
            (item.getType() == MediaType.VIDEO ? videos : photos).add(item);
        }
        // Photos are queued before videos and the counts are added: 3 photos with paths, plus 2
        // videos of which one has no path, gives 3 + 1 = 4.
        return enqueueUploads(photos, QueueType.MANUAL_PHOTO) + enqueueUploads(videos, QueueType.MANUAL_VIDEO);
    }

    /**
     * Removes the queued uploads of the items' local files.
     */
    public void cancelUploads(Collection<MediaItem> mediaItems) {
        // A set gives constant-time lookup per request; items without a path can match nothing.
        final Set<String> paths = new HashSet<>();
        for (MediaItem item : mediaItems) {
            if (item.getLocalPath() != null) {
                paths.add(item.getLocalPath());
            }
        }
        final List<UploadRequest> cancelled = new ArrayList<>();
        // Scans the requests of all four queues and matches on the file URI's path, the same form
        // enqueueUploads produced with Uri.fromFile.
        for (UploadRequest request : getQueuedRequests(QueueType.getAllQueues())) {
            final Uri fileUri = request.getFileUri();
            if (fileUri != null && paths.contains(fileUri.getPath())) {
                cancelled.add(request);
            }
        }
        // A single removal call for all matches, made even when the list is empty.
        removeRequests(cancelled);
    }

    @Override
    public void onAccountRegistered() {
        // A newly registered account gets its queues written and its subscription flagged to be
        // reread.
        refreshUploadService(true);
    }

    /**
     * Deregistering leaves the stored queues untouched.
     */
    @Override
    public void onAccountDeregistered() {
    }
}
