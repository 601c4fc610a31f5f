/*
 * Reaches the upload tables of an account (requests, their blockers, queue blockers and log
 * entries) through the content provider at the given authority, with one content URI per table and
 * account. Per-account flags and quota live in the SharedPreferences from the preferences
 * provider. Deletions remove blocker rows before request rows, since the blocker selection depends
 * on request rows that still exist. The log entries feed getFailureTimesSinceLastSuccess, whose
 * list BackoffCalculator turns into a wait.
 */
package com.amazon.mixtape.upload;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.model.GetAccountQuotaResponse;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.provider.UploadLogEntryContract;
import com.amazon.mixtape.provider.UploadQueueBlockerContract;
import com.amazon.mixtape.provider.UploadRequestContract;
import com.amazon.mixtape.provider.UploadRequestBlockerContract;
import com.amazon.mixtape.utils.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads and writes the upload tables of an account through the upload provider, and keeps the
 * per-account upload preferences (paused queues, quota).
 */
public class UploadProviderHelper {

    /**
     * What the helper needs of the service that owns it.
     */
    public interface ServiceAdapter {
        AmazonCloudDriveExtended getAmazonCloudDriveExtendedClient(String accountId);

        long getThrottleTime();
    }

    public static final String CATEGORY_PHOTO = "PHOTO";
    public static final String CATEGORY_VIDEO = "VIDEO";
    public static final String CATEGORY_OTHER = "OTHER";

    /**
     * Extensions are matched lowercased and without the dot, as createCategory extracts them.
     */
    private static final Set<String> PHOTO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tif", "tiff", "dng", "cr2", "nef", "arw"));
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "mov", "3gp", "3g2", "avi", "mkv", "webm", "wmv", "mpg", "mpeg", "mts", "m2ts"));

    private final Context mContext;
    private final String mAuthority;
    private final ServiceAdapter mServiceAdapter;
    private final Lazy<MixtapeMetricRecorder> mMetricRecorder;
    private final MixtapeUploadSharedPreferencesProvider mPreferencesProvider;

    public UploadProviderHelper(Context context, String authority, ServiceAdapter serviceAdapter,
                                Lazy<MixtapeMetricRecorder> metricRecorder,
                                MixtapeUploadSharedPreferencesProvider preferencesProvider) {
        mContext = context;
        mAuthority = authority;
        mServiceAdapter = serviceAdapter;
        mMetricRecorder = metricRecorder;
        mPreferencesProvider = preferencesProvider;
    }

    public AmazonCloudDriveExtended getAmazonCloudDriveExtendedClient(String accountId) {
        return mServiceAdapter.getAmazonCloudDriveExtendedClient(accountId);
    }

    public MixtapeMetricRecorder getMetricRecorder() {
        return mMetricRecorder.get();
    }

    private ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    // Requests

    /**
     * The requests of the given queues that may still be uploaded (all but the sidelined ones), oldest first.
     */
    public Cursor createRequestCursor(String accountId, Set<String> queueNames) {
        // The arguments are the queue names followed by SIDELINED, matching the order of the
        // placeholders in the selection.
        final List<String> args = new ArrayList<>(queueNames);
        args.add(UploadRequest.State.SIDELINED.name());
        return getContentResolver().query(UploadRequestContract.getContentUri(mAuthority, accountId), null,
                "queue IN (" + placeholders(queueNames.size()) + ") AND state != ?",
                args.toArray(new String[0]), "_id ASC");
    }

    public void writeUploadRequests(Collection<UploadRequest> requests)
            throws RemoteException, OperationApplicationException {
        for (UploadRequest request : requests) {
            writeUploadRequest(request);
        }
    }

    /**
     * Stores the request: a new row for a request without id, else its row and its blockers are replaced.
     */
    public void writeUploadRequest(UploadRequest request) throws RemoteException, OperationApplicationException {
        final Uri requestsUri = UploadRequestContract.getContentUri(mAuthority, request.getAccountId());
        final ContentValues values = request.toContentValues();
        // A new request is only inserted as a row, so any blockers it carries are not stored by
        // this call.
        if (request.getId() == UploadRequest.NO_ID) {
            getContentResolver().insert(requestsUri, values);
            return;
        }
        // The insert carries the existing id. The old blockers of that id are then deleted and the
        // current ones inserted, all in one applyBatch call.
        values.put("_id", request.getId());
        final Uri blockersUri = UploadRequestBlockerContract.getContentUri(mAuthority, request.getAccountId());
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(requestsUri).withValues(values).build());
        operations.add(ContentProviderOperation.newDelete(blockersUri)
                .withSelection("request_id = ?", new String[]{String.valueOf(request.getId())}).build());
        for (String blocker : request.getBlockers()) {
            operations.add(ContentProviderOperation.newInsert(blockersUri)
                    .withValue("request_id", request.getId())
                    .withValue("blocker", blocker)
                    .build());
        }
        // The operations run in list order, so the old blockers are gone before the new ones are
        // added.
        getContentResolver().applyBatch(mAuthority, operations);
    }

    public void updateUploadRequests(Collection<UpdateUploadRequestFields> fieldsCollection) {
        for (UpdateUploadRequestFields fields : fieldsCollection) {
            final ContentValues values = fields.toContentValues();
            // A change with neither queue nor state set has no columns to write and is skipped.
            if (values.size() == 0) {
                continue;
            }
            getContentResolver().update(UploadRequestContract.getContentUri(mAuthority, fields.getAccountId()),
                    values, "_id = ?", new String[]{String.valueOf(fields.getUploadRequestId())});
        }
    }

    public void removeUploadRequests(String accountId, Collection<Integer> ids) {
        // An empty collection returns early, so no query with an empty IN list is built.
        if (ids.isEmpty()) {
            return;
        }
        final String[] args = new String[ids.size()];
        int i = 0;
        // For example, ids 3 and 7 give "IN (?, ?)" with the arguments "3" and "7", used for both
        // deletes.
        for (Integer id : ids) {
            args[i++] = String.valueOf(id);
        }
        // Blockers are removed before their requests so that no blocker rows are left for the
        // removed ids.
        getContentResolver().delete(UploadRequestBlockerContract.getContentUri(mAuthority, accountId),
                "request_id IN (" + placeholders(args.length) + ")", args);
        getContentResolver().delete(UploadRequestContract.getContentUri(mAuthority, accountId),
                "_id IN (" + placeholders(args.length) + ")", args);
    }

    public void removeUploadRequestsFromQueues(String accountId, Collection<String> queueNames,
                                               Collection<UploadRequest.State> states) {
        // With no queues or no states, nothing can match, so nothing is deleted.
        if (queueNames.isEmpty() || states.isEmpty()) {
            return;
        }
        // Queue names come first, then state names, matching the two IN lists; queue A with states
        // QUEUED and SIDELINED gives "queue IN (?) AND state IN (?, ?)" with the arguments [A,
        // QUEUED, SIDELINED].
        final List<String> args = new ArrayList<>(queueNames);
        for (UploadRequest.State state : states) {
            args.add(state.name());
        }
        final String selection = "queue IN (" + placeholders(queueNames.size()) + ") AND state IN ("
                + placeholders(states.size()) + ")";
        final String[] selectionArgs = args.toArray(new String[0]);
        // The subquery finds the matching request ids, so it must run while those request rows
        // still exist; deleting the requests first would leave their blockers behind.
        getContentResolver().delete(UploadRequestBlockerContract.getContentUri(mAuthority, accountId),
                "request_id IN (SELECT _id FROM upload_requests WHERE " + selection + ")", selectionArgs);
        getContentResolver().delete(UploadRequestContract.getContentUri(mAuthority, accountId),
                selection, selectionArgs);
    }

    // Queues

    /**
     * Replaces the stored blockers of each queue with its current ones.
     */
    public void updateDatabaseQueues(String accountId, Set<UploadQueue> queues) {
        final Uri uri = UploadQueueBlockerContract.getContentUri(mAuthority, accountId);
        // Only the queues in the set are rewritten; stored blockers of other queues stay as they
        // are. The deletes and inserts are separate calls, not one batch.
        for (UploadQueue queue : queues) {
            getContentResolver().delete(uri, "queue = ?", new String[]{queue.getName()});
            for (String blocker : queue.getBlockers()) {
                final ContentValues values = new ContentValues();
                values.put("queue", queue.getName());
                values.put("blocker", blocker);
                getContentResolver().insert(uri, values);
            }
        }
    }

    public boolean isQueuePaused(String accountId, String queueName) {
        // Each queue has its own key; a queue that was never paused reads as not paused.
        return getPreferences(accountId).getBoolean("queue_paused_" + queueName, false);
    }

    public void setQueuesPaused(Collection<String> queueNames, String accountId, boolean paused) {
        final SharedPreferences.Editor editor = getPreferences(accountId).edit();
        for (String queueName : queueNames) {
            editor.putBoolean("queue_paused_" + queueName, paused);
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    // Log entries

    public void logEvent(String accountId, int requestId, UploadEventCode eventCode, UploadErrorCode errorCode,
                         String message) {
        final ContentValues values = new ContentValues();
        values.put("request_id", requestId);
        values.put("event_code", eventCode.name());
        values.put("error_code", errorCode == null ? null : errorCode.name());
        values.put("message", message);
        // The time is wall-clock milliseconds at logging; BackoffCalculator measures elapsed time
        // against it.
        values.put("time", System.currentTimeMillis());
        getContentResolver().insert(UploadLogEntryContract.getContentUri(mAuthority, accountId), values);
    }

    /**
     * The times of the failures logged since the last success or clearing of the backoff, latest first.
     */
    public List<Long> getFailureTimesSinceLastSuccess(String accountId) {
        final List<Long> times = new ArrayList<>();
        // Only failure, success and clear-backoff entries are read, newest first, so sidelined
        // entries neither count nor end the run of failures.
        final Cursor cursor = getContentResolver().query(UploadLogEntryContract.getContentUri(mAuthority, accountId),
                new String[]{"event_code", "time"}, "event_code IN (?, ?, ?)",
                new String[]{UploadEventCode.UPLOAD_FAILURE.name(), UploadEventCode.UPLOAD_SUCCESS.name(),
                        UploadEventCode.CLEAR_BACK_OFF.name()}, "_id DESC");
        // With no cursor, the empty list means no backoff.
        if (cursor == null) {
            return times;
        }
        try {
            while (cursor.moveToNext()) {
                // The first success or clear-backoff ends the run. For example, newest to oldest
                // FAILURE t3, FAILURE t2, SUCCESS t1, FAILURE t0 gives [t3, t2], which
                // BackoffCalculator turns into a 10-second wait counted from t3.
                if (!UploadEventCode.UPLOAD_FAILURE.name().equals(cursor.getString(0))) {
                    break;
                }
                times.add(cursor.getLong(1));
            }
        } finally {
            cursor.close();
        }
        return times;
    }

    // Subscription and quota

    public boolean getShouldRefreshSubscription(String accountId) {
        // Defaults to true, so an account whose quota was never fetched is asked to refresh.
        return getPreferences(accountId).getBoolean("should_refresh_subscription", true);
    }

    public void setShouldRefreshSubscription(String accountId, boolean shouldRefresh) {
        getPreferences(accountId).edit().putBoolean("should_refresh_subscription", shouldRefresh).apply();
    }

    /**
     * Keeps the quota of the account: with a limited quota every category counts against it.
     */
    public void refreshSubscription(String accountId, GetAccountQuotaResponse response) {
        // A positive quota puts all three categories under it; otherwise no category is affected.
        final Set<String> affected = response.quota > 0
                ? new HashSet<>(Arrays.asList(CATEGORY_PHOTO, CATEGORY_VIDEO, CATEGORY_OTHER))
                : Collections.<String>emptySet();
        // Storing the quota also clears the refresh flag, in the same edit.
        getPreferences(accountId).edit()
                .putLong("available_quota", response.available)
                .putStringSet("categories_affected_by_quota", affected)
                .putBoolean("should_refresh_subscription", false)
                .apply();
    }

    public Set<String> getCategoriesAffectedByQuota(String accountId) {
        // Returns a copy, since Android forbids changing the set that getStringSet returns.
        return new LinkedHashSet<>(getPreferences(accountId)
                .getStringSet("categories_affected_by_quota", Collections.<String>emptySet()));
    }

    public long getAvailableQuota(String accountId) {
        // Before any refresh, the available quota reads as Long.MAX_VALUE, so nothing is limited
        // by it.
        return getPreferences(accountId).getLong("available_quota", Long.MAX_VALUE);
    }

    /**
     * The quota category of the request, from the extension of its name.
     */
    public String createCategory(UploadRequest request) {
        // A null name, a name without a dot or a name ending in a dot gives an empty extension and
        // OTHER. "IMG.JPG" gives "jpg" and PHOTO; "a.tar.gz" gives "gz" and OTHER.
        final String name = request.getName() == null ? "" : request.getName();
        final int dot = name.lastIndexOf('.');
        final String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        if (PHOTO_EXTENSIONS.contains(extension)) {
            return CATEGORY_PHOTO;
        }
        if (VIDEO_EXTENSIONS.contains(extension)) {
            return CATEGORY_VIDEO;
        }
        return CATEGORY_OTHER;
    }

    private SharedPreferences getPreferences(String accountId) {
        return mPreferencesProvider.getSharedPreferences(accountId);
    }

    /**
     * Builds comma-separated placeholders for an IN list: 3 gives "?, ?, ?" and 0 gives an empty
     * string.
     */
    private static String placeholders(int count) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ", ?");
        }
        return builder.toString();
    }
}
