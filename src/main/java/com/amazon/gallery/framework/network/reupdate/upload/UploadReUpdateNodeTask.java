/*
 * Re-uploads one GalleryReUpdateNode's local file and records the outcome on the node. startUpload
 * checks for interruption, notifies the listener, runs prepRequest to validate the file and store
 * its length and MD5, then hands the task and a ReUpdateProgressListener to ReUpdateNodeUploader.
 * The uploader's result goes to handleSuccess; each caught exception is mapped to an ErrorCode and
 * sent to handleError, which decides whether the retry count grows and which failure status is
 * stored. Both outcomes notify the listener with onSuccess or onError followed by onComplete, emit
 * a profiler event, and persist the node through the DAO.
 */
package com.amazon.gallery.framework.network.reupdate.upload;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.Forbidden;
import com.amazon.clouddrive.exceptions.InvalidParameter;
import com.amazon.clouddrive.exceptions.RebuildRequestException;
import com.amazon.clouddrive.extended.exception.InvalidFileLengthException;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.internal.utils.ThreadUtil;
import com.amazon.clouddrive.utils.MD5Fingerprint;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.reupdate.GalleryReUpdateNode;
import com.amazon.gallery.framework.network.reupdate.ReUpdateDao;
import com.amazon.gallery.framework.network.reupdate.upload.exception.FilePathNotPresentException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang3.StringUtils;

public class UploadReUpdateNodeTask {

    /**
     * Used both as the profiler component name and as the log tag.
     */
    public static final String TAG = "UploadReUpdateNodeTask";

    public final GalleryReUpdateNode reUpdateNode;

    public final Listener uploadListener;

    public final ReUpdateDao reUpdateDao;

    /**
     * Wraps the supplied profiler tagged with TAG; every event name below is reported through it.
     */
    public final ComponentProfiler profiler;

    /**
     * Set by prepRequest from the local file's length; stays 0 until prepRequest succeeds.
     */
    public long fileSize;

    public GalleryReUpdateNode getReUpdateNode() {
        return reUpdateNode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public UploadReUpdateNodeTask(final GalleryReUpdateNode reUpdateNode,
                           final Listener uploadListener, final ReUpdateDao reUpdateDao,
                           final Profiler profiler) {
        this.reUpdateNode = reUpdateNode;
        this.reUpdateDao = reUpdateDao;
        // A null listener is replaced by one that only logs, so later callbacks never need a null
        // check.
        this.uploadListener = uploadListener == null ? getDefaultListener() : uploadListener;
        this.profiler = new ComponentProfiler(profiler, TAG);
    }

    public void startUpload() {
        try {
            // Bails out before any listener callback or file work if the thread was already
            // interrupted; the InterruptedException ends in the INTERRUPTED_UPLOAD handler.
            ThreadUtil.checkIfInterrupted();

            uploadListener.onRunning(this);
            // Validates the file and stores fileSize and the node's MD5 before the uploader is
            // created.
            prepRequest();

            final ReUpdateProgressListener progressListener = new ReUpdateProgressListener(this,
                    uploadListener, reUpdateDao);

            handleSuccess(new ReUpdateNodeUploader(this, progressListener, PhotosApplication.getAppComponent()
                    .getCdsManager().getBackgroundCdsClient()).upload());
        } catch (final InterruptedException e) {
            // Interruption counts as a retryable failure: the retry count grows and the status
            // becomes FAILURE.
            handleError(e, ErrorCode.INTERRUPTED_UPLOAD, true);
        } catch (final FileNotFoundException e) {
            // Retrying does not make sense as the content will not be present
            handleError(e, ErrorCode.FILE_NOT_FOUND, false);
        } catch (final FilePathNotPresentException e) {
            // A missing path, unlike a missing file, still increments the retry count, though both
            // report FILE_NOT_FOUND.
            handleError(e, ErrorCode.FILE_NOT_FOUND, true);
        } catch (final Forbidden e) {
            // The service's error code picks the metric; a null or unrecognised code falls to
            // FORBIDDEN_UNKNOWN, which handleError stores as CANNOT_UPDATE rather than FAILURE.
            if ("INSUFFICIENT_STORAGE".equals(e.getCode())) {
                handleError(e, ErrorCode.INSUFFICIENT_STORAGE, true);
            } else if ("NO_ACTIVE_SUBSCRIPTION_FOUND".equals(e.getCode())) {
                handleError(e, ErrorCode.NO_SUBSCRIPTION, true);
            } else {
                handleError(e, ErrorCode.FORBIDDEN_UNKNOWN, true);
            }
        } catch (final RebuildRequestException e) {
            handleError(e, ErrorCode.REQUEST_REBUILD_ERROR, true);
        } catch (final InvalidParameter e) {
            // Message checks are case-insensitive because the message is lowercased; a null
            // message becomes empty, so both contains checks fail and only the exception code is
            // compared.
            final String errorMessage = (e.getMessage() == null) ? StringUtils.EMPTY :
                    e.getMessage().toLowerCase();
            if (errorMessage.contains("md5 does not match underlying data")) {
                // MD5 mismatch is one of the two codes that handleError stores as CANNOT_UPDATE.
                handleError(e, ErrorCode.CLOUD_DRIVE_MD5_MISMATCH, true);
            } else if (errorMessage.contains("cannot complete upload")) {
                handleError(e, ErrorCode.CANNOT_COMPLETE_UPLOAD, true);
            } else if ("ContentLengthNotMatchOverwriteReqWriter".equals(e.getCode())) {
                handleError(e, ErrorCode.FILE_LENGTH_MISMATCH, true);
            } else {
                handleError(e, ErrorCode.INVALID_PARAMETER_UNKNOWN, true);
            }
        } catch (final CloudDriveException e) {
            // Reached only by CloudDriveException types not caught by the more specific handlers
            // above.
            handleError(e, ErrorCode.CLOUD_DRIVE_EXCEPTION, true);
        } catch (final NoSuchAlgorithmException | RuntimeException e) {
            // The metric name gets the exception's simple class name appended, e.g.
            // UnExpectedError_NullPointerException.
            handleError(e, ErrorCode.UNEXPECTED_ERROR, true);
        }
    }

    /**
     * Listener callbacks run before the status changes, so a listener reading the node still sees
     * its previous status; the node is saved as SUCCESS afterwards.
     */
    public final void handleSuccess(final NodeExtended nodeExtended) {
        uploadListener.onSuccess(this, nodeExtended);
        uploadListener.onComplete(this);

        profiler.trackEvent(UploadMetric.ReUpdateSuccess);

        reUpdateNode.setStatus(GalleryReUpdateNode.Status.SUCCESS);
        saveReUpdateNode();
    }

    /**
     * Notifies the listener, reports the error metric plus, for a CloudDriveException, its HTTP
     * status and code, optionally increments the retry count, then saves the node as FAILURE or
     * CANNOT_UPDATE.
     */
    public final void handleError(final Exception e, final ErrorCode errorCode,
                             final boolean increaseRetryCount) {
        uploadListener.onError(this, e);
        uploadListener.onComplete(this);

        // The metric enum's name is the event, e.g. FILE_NOT_FOUND gives FileNotFound; only
        // UNEXPECTED_ERROR adds the exception class.
        final String metricEvent = errorCode != ErrorCode.UNEXPECTED_ERROR ?
                errorCode.metric.name() : errorCode.metric.name() + "_" + e.getClass().getSimpleName();
        profiler.trackEvent(metricEvent);

        if (e instanceof CloudDriveException) {
            trackCloudDriveUploadErrors((CloudDriveException) e);
        }

        // some errors should not be retried
        if (increaseRetryCount) {
            reUpdateNode.setRetryCount(reUpdateNode.getRetryCount() + 1);
        }

        // Only CLOUD_DRIVE_MD5_MISMATCH and FORBIDDEN_UNKNOWN lead to CANNOT_UPDATE; every other
        // code, including those whose retry count was not raised, is stored as FAILURE.
        boolean isFailure = true;
        switch(errorCode) {
            case CLOUD_DRIVE_MD5_MISMATCH:
            case FORBIDDEN_UNKNOWN:
                isFailure = false;
                break;
            default:
                break;
        }

        reUpdateNode.setStatus(isFailure ? GalleryReUpdateNode.Status.FAILURE
                : GalleryReUpdateNode.Status.CANNOT_UPDATE);
        saveReUpdateNode();
    }


    /**
     * Emits up to two events: an HTTP status event when the status is not -1, e.g. 403 gives
     * CloudDriveHttpStatus_403, and always an error code event, using None when the code is null
     * or empty.
     */
    public final void trackCloudDriveUploadErrors(final CloudDriveException cde) {
        if (cde.getHttpCode() != -1) {
            profiler.trackEvent(UploadMetric.CloudDriveHttpStatus + "_" + cde.getHttpCode());
        }
        if (cde.getCode() != null && !cde.getCode().isEmpty()) {
            profiler.trackEvent(UploadMetric.CloudDriveErrorCode + "_" + cde.getCode());
        } else {
            profiler.trackEvent(UploadMetric.CloudDriveErrorCode + "_" + "None");
        }
    }

    /**
     * Validates the node's local file and records its length and MD5 on this task and node; it
     * throws instead of returning a status, so startUpload's handlers decide the outcome.
     */
    public final void prepRequest()
            throws FileNotFoundException,
            NoSuchAlgorithmException, InterruptedException, FilePathNotPresentException {
        String filePath = getReUpdateNode().getFilePath();

        // Null and empty paths both count as missing.
        if (StringUtils.isEmpty(filePath)) {
            throw new FilePathNotPresentException("Filepath not present for node " + reUpdateNode.getId());
        }

        File localFile = new File(filePath);

        // isFile is false both for a nonexistent path and for a directory, so both end as
        // FILE_NOT_FOUND without a retry increment.
        if (!localFile.isFile()) {
            throw new FileNotFoundException("The provided URI for upload request for id"
                    + reUpdateNode.getId() + " does not have a file.\nFilePath: "
                    + filePath);
        }
        // A zero-length file is rejected before hashing; this exception is not in the throws list,
        // so it is unchecked and propagates to startUpload's handlers.
        if (localFile.length() <= 0) {
            throw new InvalidFileLengthException("The content length must be set to the size of the file.");
        }

        // calculate the md5 while getting the length up front
        fileSize = localFile.length();
        try {
            String md5 = new MD5Fingerprint().calculate(localFile);
            reUpdateNode.setMd5(md5);
        } catch (IOException e) {
            // A read failure while hashing is reported as FileNotFoundException, so it gets
            // FILE_NOT_FOUND and no retry increment.
            throw new FileNotFoundException("Error reading from file while calculating MD5.");
        }

        // Checked again after hashing, which reads the whole file, so an interrupt during it stops
        // the task before the upload starts.
        ThreadUtil.checkIfInterrupted();
    }

    public final void saveReUpdateNode() {
        // Saves through the DAO with null as the second argument, as the progress listener also
        // does.
        reUpdateDao.saveReUpdateNode(reUpdateNode, null);
    }

    /**
     * Default UploadReUpdateNodeTask.Listener, which just logs the corresponding event.
     *
     * @return A default listener instance.
     */
    public static Listener getDefaultListener() {
        // Every callback only writes a log line with the node id and does nothing else.
        return new Listener() {
            @Override
            public void onRunning(final UploadReUpdateNodeTask reUpdateNodeTask) {
                GLogger.i(TAG, "Upload running for requestId %s",
                        reUpdateNodeTask.reUpdateNode.getId());
            }

            @Override
            public void onSuccess(final UploadReUpdateNodeTask reUpdateNodeTask,
                                  final NodeExtended result) {
                GLogger.i(TAG, "Upload successful for requestId %s",
                        reUpdateNodeTask.reUpdateNode.getId());
            }

            @Override
            public void onError(final UploadReUpdateNodeTask reUpdateNodeTask, final Throwable cause) {
                GLogger.exf(TAG, cause, "Upload unsuccessful for requestId %s",
                        reUpdateNodeTask.reUpdateNode.getId());
            }

            @Override
            public void onProgress(final UploadReUpdateNodeTask reUpdateNodeTask,
                                   final long currentValue, final long maxValue) {
                GLogger.i(TAG, "Upload requestId %s: file updated %d out of %d",
                        reUpdateNodeTask.reUpdateNode.getId(), currentValue, maxValue);
            }

            @Override
            public void onComplete(final UploadReUpdateNodeTask reUpdateNodeTask) {
                GLogger.i(TAG, "Upload completed for requestId %s",
                        reUpdateNodeTask.reUpdateNode.getId());
            }
        };
    }

    /**
     * Listener for UploadReUpdateNodeTask events.
     */
    public interface Listener {
        /**
         * Invoked when the request is starting.
         *
         * @param uploadReUpdateNodeTask The running request.
         */
        void onRunning(final UploadReUpdateNodeTask uploadReUpdateNodeTask);

        /**
         * Invoked when the call is successful.
         *
         * @param uploadReUpdateNodeTask The upload request whose call was successful.
         * @param result The NodeExtended object for the upload request.
         */
        void onSuccess(final UploadReUpdateNodeTask uploadReUpdateNodeTask,
                       final NodeExtended result);

        /**
         * Invoked when there is an error while executing the call.
         *
         * @param uploadReUpdateNodeTask The upload request whose call encountered an error.
         * @param cause An instance of Throwable that describes the error. cause can be a CloudDriveException,
         *              or any generic exceptions encountered while preparing the task.
         */
        void onError(final UploadReUpdateNodeTask uploadReUpdateNodeTask,
                     final Throwable cause);

        /**
         * Invoked when the progress of the call changes.
         *
         * @param uploadReUpdateNodeTask The upload object whose progress changed.
         * @param current The current number of bytes that have been transferred.
         * @param max The maximum number of bytes that would be transferred.
         */
        void onProgress(final UploadReUpdateNodeTask uploadReUpdateNodeTask,
                        final long current, final long max);

        /**
         * Invoked after the call has completed for any reason.
         *
         * @param uploadReUpdateNodeTask The upload request that was run
         */
        void onComplete(final UploadReUpdateNodeTask uploadReUpdateNodeTask);
    }

    /**
     * Enum representing different upload errors.
     */
    public enum ErrorCode {
        /**
         * Each constant carries the UploadMetric whose name handleError reports.
         */
        FILE_NOT_FOUND(UploadMetric.FileNotFound),
        INSUFFICIENT_STORAGE(UploadMetric.InsufficientStorage),
        NO_SUBSCRIPTION(UploadMetric.NoSubscription),
        FORBIDDEN_UNKNOWN(UploadMetric.ForbiddenUnknown),
        REQUEST_REBUILD_ERROR(UploadMetric.RequestRebuildError),
        UNEXPECTED_ERROR(UploadMetric.UnExpectedError),
        INTERRUPTED_UPLOAD(UploadMetric.InterruptedUploads),
        CLOUD_DRIVE_EXCEPTION(UploadMetric.CloudDriveException),
        CLOUD_DRIVE_MD5_MISMATCH(UploadMetric.CloudDriveMd5Mismatch),
        CANNOT_COMPLETE_UPLOAD(UploadMetric.CannotCompleteUpload),
        FILE_LENGTH_MISMATCH(UploadMetric.FileLengthMismatch),
        INVALID_PARAMETER_UNKNOWN(UploadMetric.InvalidParameterUnknown);

        public final UploadMetric metric;

        ErrorCode(UploadMetric metric) {
            this.metric = metric;
        }
    }

    /**
     * Event names for the profiler. ReUpdateSuccess, CloudDriveHttpStatus and CloudDriveErrorCode
     * are used directly, the last two as prefixes, and the rest are used through ErrorCode.
     */
    public enum UploadMetric {
        ReUpdateSuccess,
        FileNotFound,
        RequestRebuildError,
        CannotCompleteUpload,
        FileLengthMismatch,
        InvalidParameterUnknown,
        InterruptedUploads,
        UnExpectedError,
        CloudDriveException,
        InsufficientStorage,
        NoSubscription,
        ForbiddenUnknown,
        CloudDriveMd5Mismatch,
        CloudDriveHttpStatus,
        CloudDriveErrorCode
    }
}
