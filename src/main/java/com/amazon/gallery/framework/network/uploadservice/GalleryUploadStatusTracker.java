/*
 * Keeps, for each local file path, the last known state, the file size, the bytes sent and a
 * percentage. The upload service's callbacks fill these in, and UI queries read them, all under
 * the object's monitor. A file leaves the maps when it completes, its size then moving into
 * running totals, or when it is sidelined, after which only a SIDELINED state remains.
 * getCurrentUploadQueueStatus sums the maps and totals into a snapshot whose error is the last one
 * set. Registering or deregistering an account resets everything.
 */
package com.amazon.gallery.framework.network.uploadservice;

import android.os.SystemClock;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.mixtape.upload.RequestBlockers;
import com.amazon.mixtape.upload.OnUploadRequestStateChangeListener;
import com.amazon.mixtape.upload.UploadErrorCode;
import com.amazon.mixtape.upload.UploadRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Follows the upload requests through the upload service and keeps, by local file path, the state
 * of each file in the queues, and the status of the queue as a whole. Progress of one file is
 * taken at most once per throttle interval.
 */
public class GalleryUploadStatusTracker implements UploadProgressPublisher, UploadQueueCache, AccountChangeListener,
        OnUploadRequestStateChangeListener {

    /**
     * All four maps share the same key, the file URI's path, so forget can drop a file from each.
     */
    private final Map<String, UploadRequest.State> statesByPath = new HashMap<>();
    private final Map<String, Long> sizesByPath = new HashMap<>();
    private final Map<String, Long> sentByPath = new HashMap<>();
    /**
     * Whole percent from 0 to 100 for each file, copied into every snapshot.
     */
    private final Map<String, Integer> progressByPath = new HashMap<>();
    /**
     * Zero until set, which lets every progress update through.
     */
    private long progressThrottleInMs;
    /**
     * One value shared by all files; it is only compared when an update is for the current file.
     */
    private long lastProgressTime;
    private int uploadedCount;
    private long uploadedBytes;
    private int sidelinedCount;
    private String currentUploadFilePath;
    /**
     * Once MAX_RETRY_LIMIT_REACHED is set it stays until clear; a completion resets only NO_SPACE.
     */
    private UploadError mainUploadError = UploadError.NO_ERROR;

    public synchronized void setProgressThrottleInMs(long progressThrottleInMs) {
        this.progressThrottleInMs = progressThrottleInMs;
    }

    private static String pathOf(UploadRequest request) {
        return request.getFileUri() != null ? request.getFileUri().getPath() : null;
    }

    @Override
    public synchronized UploadRequest.State getUploadStateForFile(String path) {
        return statesByPath.get(path);
    }

    @Override
    public synchronized FinalUploadStatus getCurrentUploadQueueStatus() {
        // Returns null, not an empty status, when nothing has been queued, completed or sidelined
        // since the last reset.
        if (statesByPath.isEmpty() && uploadedCount == 0 && sidelinedCount == 0) {
            return null;
        }
        // Completed files count as fully sent. One finished 10 MB file, plus a queued 4 MB file
        // with 1 MB sent, gives 14 MB in the queue and 11 MB sent.
        long queueBytes = uploadedBytes;
        long sentBytes = uploadedBytes;
        for (Map.Entry<String, Long> size : sizesByPath.entrySet()) {
            queueBytes += size.getValue();
            final Long sent = sentByPath.get(size.getKey());
            sentBytes += sent != null ? sent : 0L;
        }
        // The total is the tracked paths plus the completed count. Sidelined files stay in
        // statesByPath, so they count in the total too. The progress map is copied, so later
        // updates don't change the snapshot.
        final CommonUploadStatus common = new CommonUploadStatus(statesByPath.size() + uploadedCount, uploadedCount,
                queueBytes, sentBytes, currentUploadFilePath, new HashMap<>(progressByPath));
        // Storage details are attached only for NO_SPACE; the blocker slot is NO_BLOCKER in every
        // snapshot.
        final boolean storageFull = mainUploadError == UploadError.NO_SPACE;
        return new FinalUploadStatus(common, mainUploadError, UploadQueueBlocker.NO_BLOCKER,
                storageFull ? new FinalUploadStatus.OutOfStorageErrorDetails(false) : null, sidelinedCount);
    }

    @Override
    public synchronized void onQueued(UploadRequest request) {
        final String path = pathOf(request);
        statesByPath.put(path, UploadRequest.State.QUEUED);
        // Queuing the same path again replaces its size; bytes already sent stay until the file
        // completes or is sidelined.
        sizesByPath.put(path, request.getFileSize());
    }

    @Override
    public synchronized void onUploadProgressUpdate(UploadRequest request, long soFar, long total) {
        final long now = SystemClock.elapsedRealtime();
        final String path = pathOf(request);
        // Skipped only when all three hold: the same file as last time, within the throttle
        // interval, and not yet finished. A switch to another file, or the final update with soFar
        // equal to total, always gets through. With a 500 ms throttle and updates at 0, 200 and
        // 600 ms for one file, the 200 ms update is dropped.
        if (path.equals(currentUploadFilePath) && now - lastProgressTime < progressThrottleInMs && soFar < total) {
            return;
        }
        lastProgressTime = now;
        currentUploadFilePath = path;
        sentByPath.put(path, soFar);
        // Truncated integer percent, with soFar * 100 computed in long; a total of zero or less
        // gives 0. 1,500 of 4,000 bytes gives 37.
        progressByPath.put(path, total > 0 ? (int) (soFar * 100 / total) : 0);
    }

    @Override
    public synchronized void onUploadCompleted(UploadRequest request, NodeExtended node) {
        final String path = pathOf(request);
        // The per-path entries are dropped before the size goes into the totals, so the file is
        // not counted twice.
        forget(path);
        uploadedCount++;
        uploadedBytes += request.getFileSize();
        // A finished upload shows storage no longer blocks, so only the no-space error is cleared
        // here.
        if (mainUploadError == UploadError.NO_SPACE) {
            mainUploadError = UploadError.NO_ERROR;
        }
        // Cleared only when the completed file was the current one, so finishing another file
        // doesn't hide the one in progress.
        if (path.equals(currentUploadFilePath)) {
            currentUploadFilePath = null;
        }
    }

    @Override
    public synchronized void onUploadBlocked(UploadRequest request, Set<String> blockers) {
        statesByPath.put(pathOf(request), UploadRequest.State.BLOCKED);
        // Blockers arrive as names; only insufficient storage sets an error, the others just mark
        // the file blocked.
        if (blockers.contains(RequestBlockers.INSUFFICIENT_STORAGE.name())) {
            mainUploadError = UploadError.NO_SPACE;
        }
    }

    @Override
    public synchronized void onUnsuccessfulAttempt(UploadRequest request, Exception ex) {
        // The file returns to QUEUED; its size and progress are kept.
        statesByPath.put(pathOf(request), UploadRequest.State.QUEUED);
    }

    @Override
    public synchronized void onUploadSidelined(UploadRequest request, UploadErrorCode errorCode, Exception ex) {
        final String path = pathOf(request);
        // Size and sent bytes go, so a sidelined file counts in the total but adds nothing to the
        // byte sums.
        forget(path);
        statesByPath.put(path, UploadRequest.State.SIDELINED);
        sidelinedCount++;
        mainUploadError = UploadError.MAX_RETRY_LIMIT_REACHED;
    }

    /**
     * Not synchronized itself; its callers are synchronized methods that already hold the monitor.
     */
    private void forget(String path) {
        statesByPath.remove(path);
        sizesByPath.remove(path);
        sentByPath.remove(path);
        progressByPath.remove(path);
    }

    /**
     * Resets everything except the progress throttle setting.
     */
    private synchronized void clear() {
        statesByPath.clear();
        sizesByPath.clear();
        sentByPath.clear();
        progressByPath.clear();
        uploadedCount = 0;
        uploadedBytes = 0;
        sidelinedCount = 0;
        currentUploadFilePath = null;
        mainUploadError = UploadError.NO_ERROR;
    }

    @Override
    public void onAccountRegistered() {
        // Both registering and deregistering wipe the state, so one account's progress never shows
        // for another.
        clear();
    }

    @Override
    public void onAccountDeregistered() {
        clear();
    }
}
