/*
 * Sends a local file to overwrite an existing cloud drive node, resuming a partly sent overwrite
 * when the server still holds progress. For large, partly sent nodes, upload first asks the server
 * for progress through updateRequestProgress. That method polls while the server finishes and
 * checks MD5 and byte count in getAndVerifyProgress; upload then fetches the finished node, fails,
 * or falls through to uploadWithMetrics. uploadWithMetrics opens the file, picks resumeUpload or
 * freshUpload from the node's bytesReceived and records a transfer-rate metric. The node's byte
 * counts and resume state are updated in place as progress is learned.
 */
package com.amazon.gallery.framework.network.reupdate.upload;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.PreConditionFailure;
import com.amazon.clouddrive.exceptions.ResourceNotFound;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.GetNodeExtendedRequest;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.GetFileProgressResponse;
import com.amazon.clouddrive.model.GetOverwriteFileProgressRequest;
import com.amazon.clouddrive.model.GetOverwriteFileProgressResponse;
import com.amazon.clouddrive.model.OverwriteFileRequest;
import com.amazon.clouddrive.model.ResumeOverwriteFileRequest;
import com.amazon.gallery.framework.network.reupdate.upload.exception.FilePathNotPresentException;
import com.amazon.gallery.thor.upload.UploadServiceVersionResolver;
import com.amazon.mixtape.metrics.MixtapeMetric;
import com.amazon.mixtape.upload.UploadServiceVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class ReUpdateNodeUploader {
    public static final long AWAIT_COMPLETION_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    /**
     * Together these cap the completion wait in updateRequestProgress at about one minute of polls
     * two seconds apart, roughly 30 extra requests.
     */
    public static final long AWAIT_COMPLETION_SLEEP = TimeUnit.SECONDS.toMillis(2);

    public final UploadReUpdateNodeTask uploadTask;
    public final ReUpdateProgressListener progressListener;
    public final AmazonCloudDriveExtended amazonCDSClient;

    public ReUpdateNodeUploader(final UploadReUpdateNodeTask uploadTask,
                                final ReUpdateProgressListener progressListener,
                                final AmazonCloudDriveExtendedClient amazonCDSClient) {
        this.uploadTask = uploadTask;
        this.progressListener = progressListener;
        this.amazonCDSClient = amazonCDSClient;
    }

    public NodeExtended upload() throws CloudDriveException, FileNotFoundException, InterruptedException, FilePathNotPresentException {
        GetFileProgressResponse progress = null;
        // Progress is requested only when the node has an id, the file is at least 16,000,000
        // bytes and at least 5,000,000 bytes were sent. A 20,000,000 byte file with 6,000,000 sent
        // queries the server, while a 10,000,000 byte file goes straight to uploadWithMetrics.
        if (uploadTask.getReUpdateNode().getId() != null &&
                uploadTask.getFileSize() >= 16000000L &&
                uploadTask.getReUpdateNode().getBytesSent() >= 5000000L) {
            progress = updateRequestProgress();
        }

        // updateRequestProgress returns a READY_FOR_COMPLETION response only after the one-minute
        // wait has run out, so this state here means the server never finished.
        if (progress != null && "READY_FOR_COMPLETION".equals(progress.getResumeState())) {
            throw new CloudDriveException("Timed out while waiting for resume state to complete.");
        } else if (progress != null && "COMPLETED".equals(progress.getResumeState())) {
            return amazonCDSClient.getNodeExtended(new GetNodeExtendedRequest(progress.getNodeId()));
        } else {
            return uploadWithMetrics();
        }
    }

    /**
     * Returns null when the server reports no progress. If ResourceNotFound is thrown, it returns
     * the last successful response: null if the first request threw, otherwise the response from
     * before the failing poll.
     */
    public final GetOverwriteFileProgressResponse updateRequestProgress() throws InterruptedException, CloudDriveException {
        GetOverwriteFileProgressResponse progressResponse = null;
        final long completionTimer = System.currentTimeMillis();
        final GetOverwriteFileProgressRequest progressRequest =
                new GetOverwriteFileProgressRequest(uploadTask.getReUpdateNode().getId());

        try {
            progressResponse = getAndVerifyProgress(progressRequest);

            // The loop repeats only while the latest response is still READY_FOR_COMPLETION and
            // less than a minute has passed since the first request.
            while (progressResponse.isProgressAvailable()
                    && progressResponse.getResumeState().equals("READY_FOR_COMPLETION")
                    && System.currentTimeMillis() - completionTimer < AWAIT_COMPLETION_TIMEOUT) {

                Thread.sleep(AWAIT_COMPLETION_SLEEP);
                progressResponse = getAndVerifyProgress(progressRequest);
            }

            // Take over the server's progress unless it is unavailable or failed.
            if (progressResponse.isProgressAvailable() &&
                    !"FAILED".equals(progressResponse.getResumeState())) {
                uploadTask.getReUpdateNode().setBytesReceived(progressResponse.getBytesReceived());
                // Both counters take the server's received count, so a later resume starts from
                // what the server actually holds.
                uploadTask.getReUpdateNode().setBytesSent(progressResponse.getBytesReceived());
            } else {
                // Clear the resume state if no usable progress is available
                uploadTask.getReUpdateNode().clearResumeState();
            }

            return progressResponse.isProgressAvailable()
                    ? progressResponse
                    : null;
        } catch (final ResourceNotFound resourceNotFound) {
            uploadTask.getReUpdateNode().clearResumeState();
        }

        return progressResponse;
    }

    public final GetOverwriteFileProgressResponse getAndVerifyProgress(
            final GetOverwriteFileProgressRequest progressRequest)
            throws InterruptedException, CloudDriveException {
        final GetOverwriteFileProgressResponse progressResponse =
                amazonCDSClient.getOverwriteFileProgress(progressRequest);

        // A mismatched MD5, or the server reporting more bytes than the local file holds, such as
        // 1,200 received for a 1,000 byte file, marks the response FAILED so the caller discards
        // the server progress.
        if (progressResponse.isProgressAvailable() &&
                (!uploadTask.getReUpdateNode().getMd5().equals(progressResponse.getExpectedMd5())
                        || uploadTask.getFileSize() < progressResponse.getBytesReceived())) {
            progressResponse.setResumeState("FAILED");
        }

        return progressResponse;
    }

    public final NodeExtended uploadWithMetrics() throws InterruptedException, CloudDriveException, FileNotFoundException, FilePathNotPresentException {
        final MixtapeMetric.Counter counter = new MixtapeMetric.Counter("UploadFileRate");
        final String filePath = uploadTask.getReUpdateNode().getFilePath();
        if (StringUtils.isEmpty(filePath)) {
            throw new FilePathNotPresentException("File path not present for node " + uploadTask.getReUpdateNode().getId());
        }
        // A missing file throws FileNotFoundException here, before the upload start is marked and
        // outside the try, so neither the error counter nor the rate is recorded for it.
        final InputStream inputStream = new FileInputStream(new File(filePath));
        progressListener.markUploadStart();

        try {
            // Any bytesReceived above zero selects a resume from that offset; zero starts a full
            // overwrite.
            return uploadTask.getReUpdateNode().getBytesReceived() > 0 ? resumeUpload(inputStream) : freshUpload(inputStream);
        } catch (CloudDriveException | InterruptedException error) {
            counter.errored();
            throw error;
        } finally {
            // The finally block records the rounded mean rate and closes the stream on success and
            // failure alike.
            counter.increment(Math.round(progressListener.getMeanBytesPerMillis()));
            IOUtils.closeQuietly(inputStream);
        }
    }

    public final NodeExtended freshUpload(final InputStream inputStream) throws InterruptedException, CloudDriveException {
        final OverwriteFileRequest fileRequest = new OverwriteFileRequest(
                uploadTask.getReUpdateNode().getId(),
                inputStream,
                uploadTask.getFileSize());
        fileRequest.setChunkedStreaming(true);
        fileRequest.setMD5(uploadTask.getReUpdateNode().getMd5());

        // Whether the V2 overwrite call is used depends on UploadServiceVersionResolver, given the
        // file size and the same 16,000,000 byte value used in upload.
        if (UploadServiceVersion.V2 ==
                UploadServiceVersionResolver.getVersion(uploadTask.getFileSize(), 16000000L)) {
            return amazonCDSClient.overwriteFileExtendedV2(fileRequest, progressListener);
        } else {
            return amazonCDSClient.overwriteFileExtended(fileRequest, progressListener);
        }
    }

    public final NodeExtended resumeUpload(final InputStream inputStream) throws InterruptedException, CloudDriveException {
        final ResumeOverwriteFileRequest resumeFileRequest = new ResumeOverwriteFileRequest(
                uploadTask.getReUpdateNode().getId(),
                inputStream,
                uploadTask.getReUpdateNode().getBytesReceived(),
                uploadTask.getFileSize());

        resumeFileRequest.withChunkedStreaming(true);
        try {
            amazonCDSClient.resumeOverwriteFile(resumeFileRequest, progressListener);
        } catch (final PreConditionFailure preConditionFailure) {
            uploadTask.getReUpdateNode().clearResumeState();
            throw preConditionFailure;
        }

        // The resume call's own result is not used; the outcome comes from querying progress
        // again. COMPLETED fetches the node, FAILED throws, and anything else, including no
        // progress, is reported as a time-out with the state or NOT_AVAILABLE.
        final GetFileProgressResponse progressResponse = updateRequestProgress();
        if (progressResponse != null && "COMPLETED".equals(progressResponse.getResumeState())) {
            return amazonCDSClient.getNodeExtended(new GetNodeExtendedRequest(uploadTask.getReUpdateNode().getId()));
        } else if (progressResponse != null && "FAILED".equals(progressResponse.getResumeState())) {
            throw new CloudDriveException("The attempt to resume failed.");
        } else {
            final String state = progressResponse == null
                    ? "NOT_AVAILABLE"
                    : progressResponse.getResumeState();
            throw new CloudDriveException("Timed out while waiting for resume state to complete. "
                    + "ResumeState: " + state);
        }
    }
}
