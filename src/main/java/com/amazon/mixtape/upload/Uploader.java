package com.amazon.mixtape.upload;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.exceptions.ConflictError;
import com.amazon.clouddrive.exceptions.PreConditionFailure;
import com.amazon.clouddrive.exceptions.ResourceNotFound;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.extended.model.GetNodeExtendedRequest;
import com.amazon.clouddrive.extended.model.GetNodeExtendedResponse;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.UploadFileExtendedRequest;
import com.amazon.clouddrive.model.GetFileProgressResponse;
import com.amazon.clouddrive.model.GetUploadFileProgressRequest;
import com.amazon.clouddrive.model.GetUploadFileProgressResponse;
import com.amazon.clouddrive.model.ResumeUploadFileRequest;
import com.amazon.clouddrive.model.Suppress;
import com.amazon.mixtape.metrics.MixtapeMetric;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.UUID;

/**
 * The class that uploads files using the {@link AmazonCloudDriveExtended} methods,
 * resuming partial uploads where possible and providing some extra checks
 * when the service reports a conflict.
 */
public class Uploader {

    public final UploadProviderHelper mUploadProviderHelper;
    public final UploadServiceVersion mUploadServiceVersion;
    public final DigestType mDigestType;
    public AmazonCloudDriveExtended mAmazonCDS;
    public MixtapeMetricRecorder mMetricRecorder;

    /**
     * Constructor. Instantiates the uploader with the needed references.
     *
     * @param uploadProviderHelper     A helper to help the uploader to instantiate
     *                                 the necessary objects
     * @param uploadServiceVersion     The upload service version to use
     * @param digestType               Set the default digest type for V2.
     *                                 For V1, this field is ignored
     */
    public Uploader(final UploadProviderHelper uploadProviderHelper,
                    final UploadServiceVersion uploadServiceVersion,
                    final DigestType digestType) {
        mUploadProviderHelper = uploadProviderHelper;
        mUploadServiceVersion = uploadServiceVersion;
        mDigestType = digestType;
    }

    /**
     * Uploads the specified file described by the {@link UploadRequest} object
     * reporting progress to the listener
     *
     * @param uploadRequest The upload request
     * @param listener      The listener which will receive progress updates
     * @return The uploaded node.
     * @throws CloudDriveException      If there where any unexpected service errors
     * @throws FileNotFoundException    If the file requested for upload is not found
     * @throws InterruptedException     If interrupted while waiting between progress checks
     */
    public NodeExtended upload(final UploadRequest uploadRequest,
                               final MeasuredProgressListener listener)
            throws CloudDriveException, FileNotFoundException, InterruptedException,
            NoSuchAlgorithmException, RemoteException, OperationApplicationException {
        // The client and recorder are refetched on every call because the client depends on the
        // request's account.
        mAmazonCDS = mUploadProviderHelper.getAmazonCloudDriveExtendedClient(uploadRequest.getAccountId());
        mMetricRecorder = mUploadProviderHelper.getMetricRecorder();

        // Only large files that already sent enough bytes are checked for a previous partial upload
        if (uploadRequest.getLocalId() != null
                && uploadRequest.getFileSize() >= 16000000L
                && uploadRequest.getBytesSent() >= 5000000L) {

            final GetFileProgressResponse response = updateRequestProgress(uploadRequest);
            // Still READY_FOR_COMPLETION here means the 60-second wait in updateRequestProgress
            // ran out.
            if (response != null && "READY_FOR_COMPLETION".equals(response.getResumeState())) {
                throw new CloudDriveException("Timed out while waiting for resume state to complete. ResumeState: "
                        + "READY_FOR_COMPLETION");
            }

            NodeExtended uploadedNode = null;

            if (response != null && "COMPLETED".equals(response.getResumeState())) {
                // If the file was uploaded correctly, then simply get the node we uploaded to return
                uploadedNode = mAmazonCDS.getNodeExtended(new GetNodeExtendedRequest(response.getNodeId()));
            } else {
                // Otherwise, upload the file again
                uploadedNode = uploadWithMetrics(uploadRequest, listener);
            }
            return uploadedNode;
        } else {
            return uploadWithMetrics(uploadRequest, listener);
        }
    }

    /**
     * Calls the "getUploadFileProgress" API then verifies the result and updates {@link UploadRequest} accordingly
     *
     * @param uploadRequest the app's upload request
     * @return the "getUploadFileProgress" api progress response, or null if none is available
     */
    public final GetUploadFileProgressResponse updateRequestProgress(final UploadRequest uploadRequest)
            throws InterruptedException,
            CloudDriveException {
        GetUploadFileProgressResponse returnResponse = null;
        final long startTime = System.currentTimeMillis();

        try {
            // A ResourceNotFound from any progress call below clears the resume state and leaves
            // the last response, possibly null, as the result.
            final GetUploadFileProgressRequest progRequest = new GetUploadFileProgressRequest(uploadRequest.getLocalId());

            returnResponse = getAndVerifyProgress(progRequest, uploadRequest);

            // Wait for the progress to indicate that it is now complete
            while (returnResponse.isProgressAvailable()
                    && returnResponse.getResumeState()
                    .equals("READY_FOR_COMPLETION")) {
                if (System.currentTimeMillis() - startTime < 60000L) {
                    Thread.sleep(2000L);
                    returnResponse = getAndVerifyProgress(progRequest, uploadRequest);
                } else {
                    break;
                }
            }

            // A failed or absent progress makes the next attempt start from zero; otherwise the
            // local counters follow the server's received byte count.
            if (!returnResponse.isProgressAvailable() || "FAILED".equals(returnResponse.getResumeState())) {
                uploadRequest.clearResumeState();
            } else {
                uploadRequest.setNodeId(returnResponse.getNodeId());
                uploadRequest.setBytesReceived(returnResponse.getBytesReceived());
                uploadRequest.setBytesSent(returnResponse.getBytesReceived());
            }

            // Callers only see null or a response with progress available.
            if (!returnResponse.isProgressAvailable()) {
                returnResponse = null;
            }
        } catch (ResourceNotFound e) {
            // Keeps the last response received before the failure, if any
            uploadRequest.clearResumeState();
        }

        return returnResponse;
    }

    public final GetUploadFileProgressResponse getAndVerifyProgress(final GetUploadFileProgressRequest progRequest,
                                                         final UploadRequest uploadRequest)
            throws InterruptedException, CloudDriveException {
        final GetUploadFileProgressResponse response = mAmazonCDS.getUploadFileProgress(progRequest);
        // A server record with a different MD5, or more bytes than the local file, cannot belong
        // to this file, so it is marked FAILED to force a fresh upload.
        if (response.isProgressAvailable() && (!uploadRequest.getMd5().equals(response.getExpectedMd5()) ||
                uploadRequest.getFileSize() < response.getBytesReceived())) {
            response.setResumeState("FAILED");
        }

        return response;
    }

    /**
     * Uploads or resumes the file and records metrics
     *
     * @param uploadRequest The upload request
     * @param listener      The listener which will receive progress updates
     * @return The uploaded node.
     */
    public final NodeExtended uploadWithMetrics(final UploadRequest uploadRequest,
                                                final MeasuredProgressListener listener)
            throws InterruptedException, CloudDriveException, FileNotFoundException, RemoteException, OperationApplicationException {
        final MixtapeMetric.Counter uploadFileRateCounter = new MixtapeMetric.Counter("UploadFileRate");

        final File file = new File(uploadRequest.getFileUri().getPath());
        // The stream is opened before the try, so FileNotFoundException is thrown before any
        // metric is recorded.
        final InputStream inputStream = new FileInputStream(file);
        listener.markUploadStart();

        NodeExtended uploadedNode = null;

        try {
            // Any bytes confirmed by the server lead to a resume instead of a fresh upload.
            if (uploadRequest.getBytesReceived() > 0) {
                uploadedNode = resumeUpload(inputStream, uploadRequest, listener);
            } else {
                if (mUploadServiceVersion == UploadServiceVersion.V2
                        && uploadRequest.getFileSize() < 16000000L) {
                    final UploadFileExtendedRequest freshUploadRequest = getFreshUploadRequestV2(uploadRequest, inputStream);
                    uploadedNode = mAmazonCDS.uploadFileExtendedV2(freshUploadRequest, listener);
                } else {
                    final UploadFileExtendedRequest freshUploadRequest = getFreshUploadRequest(uploadRequest, inputStream);
                    uploadedNode = mAmazonCDS.uploadFileExtended(freshUploadRequest, listener);
                }
            }
        } catch (ConflictError e) {
            // A conflict naming an existing node may be this same file uploaded by another
            // attempt; it is polled for up to about 60 seconds while PENDING.
            if (e.getNodeId() != null) {
                // Another upload may be in progress. Lets check for the nodes existence...
                final long startTime = System.currentTimeMillis();

                GetNodeExtendedResponse getNodeResponse = mAmazonCDS.getNodeExtended(new GetNodeExtendedRequest(e.getNodeId()));

                if ("PENDING".equals(getNodeResponse.getStatus())) {
                    mMetricRecorder.addMetric(new MixtapeMetric.Event("UploadConflictPending"));
                }
                while ("PENDING".equals(getNodeResponse.getStatus())) {
                    if (System.currentTimeMillis() - startTime < 60000L) {
                        Thread.sleep(2000L);
                        getNodeResponse = mAmazonCDS.getNodeExtended(new GetNodeExtendedRequest(e.getNodeId()));
                    } else {
                        break;
                    }
                }

                if (!"PENDING".equals(getNodeResponse.getStatus())) {
                    // The node counts as this upload only when name, MD5 and size match, and, if a
                    // parent was requested, that parent is among the node's parents.
                    if (uploadRequest.getName().equals(getNodeResponse.getName()) &&
                            uploadRequest.getMd5().equals(getNodeResponse.getContentProperties().getMd5()) &&
                            uploadRequest.getFileSize() == getNodeResponse.getContentProperties().getSize() &&
                            (uploadRequest.getParentId() == null ||
                                    uploadRequest.getParentId() != null &&
                                            getNodeResponse.getParents().contains(uploadRequest.getParentId()))) {

                        // The existing node matches this request, so it is treated as the upload result.
                        uploadedNode = getNodeResponse;
                    } else {
                        // There exists a file with the same name but a different MD5, size or parent.
                        uploadRequest.clearResumeState();
                        uploadFileRateCounter.errored();
                        // A matching name with different content is passed on to the caller as the
                        // original conflict.
                        throw e;
                    }
                } else {
                    // The existing node is still "pending".
                    uploadRequest.clearResumeState();
                    uploadFileRateCounter.errored();
                    throw e;
                }
            } else {
                uploadRequest.clearResumeState();
                uploadFileRateCounter.errored();
                throw e;
            }
        } catch (CloudDriveException e) {
            uploadFileRateCounter.errored();
            throw e;
        } catch (InterruptedException e) {
            uploadFileRateCounter.errored();
            throw e;
        } finally {
            // Recorded on every exit, success or failure, using the listener's measured mean rate.
            uploadFileRateCounter.increment(Math.round(listener.getMeanBytesPerMillis()));
            mMetricRecorder.addMetric(uploadFileRateCounter);
            try {
                inputStream.close();
            } catch (IOException closeException) {
                // Nothing more can be done with the stream here.
            }
        }

        return uploadedNode;
    }

    public final UploadFileExtendedRequest getFreshUploadRequestV2(final UploadRequest uploadRequest,
                                                               final InputStream inputStream) {
        final UploadFileExtendedRequest freshUploadRequest = getFreshUploadRequest(uploadRequest, inputStream);
        // For visual digests, JPEG uploads send the visual digest as the content signature with
        // type MD5 in place of the plain MD5.
        if (mDigestType == DigestType.VISUAL_DIGEST && isJpeg(uploadRequest.getName())) {
            freshUploadRequest.setContentSignatureType("MD5");
            freshUploadRequest.setContentSignature(uploadRequest.getVisualDigest());
        }
        return freshUploadRequest;
    }

    public static boolean isJpeg(final String fileName) {
        // Only the extension is checked, case-insensitively; a null name throws
        // NullPointerException.
        final String lowerCaseFileName = fileName.toLowerCase();
        return lowerCaseFileName.endsWith(".jpeg") || lowerCaseFileName.endsWith(".jpg");
    }

    public final UploadFileExtendedRequest getFreshUploadRequest(final UploadRequest uploadRequest, final InputStream inputStream) {
        // Files of 16,000,000 bytes or more get a fresh local id each time, replacing any previous
        // one, so a later call to upload can look up this attempt's progress.
        if (uploadRequest.getFileSize() >= 16000000L) {
            // Use a new Local ID so that a later attempt may resume this upload.
            uploadRequest.setLocalId(UUID.randomUUID().toString());
        }

        UploadFileExtendedRequest fileUpload = new UploadFileExtendedRequest(uploadRequest.getName(), inputStream,
                uploadRequest.getFileSize());
        fileUpload.setKind("FILE");
        fileUpload.setChunkedStreaming(true);

        fileUpload.setLocalId(uploadRequest.getLocalId());
        fileUpload.setMD5(uploadRequest.getMd5());

        fileUpload.setAddToFamilyArchive(uploadRequest.addToFamilyArchive());

        // Empty parent ids and content dates are treated the same as unset.
        if (uploadRequest.getParentId() != null && !"".equals(uploadRequest.getParentId())) {
            fileUpload.withParents(Collections.singletonList(uploadRequest.getParentId()));
        }

        if (uploadRequest.getSuppressDeduplication()) {
            fileUpload.setSuppress(Suppress.Deduplication);
        }

        if (uploadRequest.getRenameOnNameConflict()) {
            fileUpload.setConflictResolution("RENAME");
        }

        if (uploadRequest.getContentDate() != null && !"".equals(uploadRequest.getContentDate())) {
            fileUpload.setContentDate(uploadRequest.getContentDate());
        }

        return fileUpload;
    }

    /**
     * Attempts to resume the upload of the file described by the {@link UploadRequest} object
     * reporting progress to the listener
     *
     * @param inputStream   The file input stream
     * @param uploadRequest The upload request
     * @param listener      A listener on the process to report updates
     * @return The uploaded node.
     */
    public final NodeExtended resumeUpload(final InputStream inputStream,
                                           final UploadRequest uploadRequest,
                                           final MeasuredProgressListener listener)
            throws InterruptedException, CloudDriveException, FileNotFoundException, RemoteException, OperationApplicationException {
        mMetricRecorder.addMetric(new MixtapeMetric.Event("UploadResumed"));

        // Resumes from the server's received byte count; the reading position is left to the
        // client call.
        ResumeUploadFileRequest fileUpload = new ResumeUploadFileRequest(uploadRequest.getNodeId(), inputStream,
                uploadRequest.getBytesReceived(), uploadRequest.getFileSize());
        fileUpload.withChunkedStreaming(true);
        try {
            mAmazonCDS.resumeUploadFile(fileUpload, listener);
        } catch (PreConditionFailure e) {
            // The server rejected the resume position, so clear the resume
            // state information from the cache and rethrow the exception
            uploadRequest.clearResumeState();
            mMetricRecorder.addMetric(new MixtapeMetric.Event("ResumeUploadPositionInvalid"));
            throw e;
        }

        // After sending the remaining bytes the server state is rechecked; only COMPLETED returns
        // a node, everything else throws.
        GetFileProgressResponse fileProgress = updateRequestProgress(uploadRequest);

        NodeExtended uploadedNode = null;

        if (fileProgress != null && "COMPLETED".equals(fileProgress.getResumeState())) {
            // If the file was uploaded correctly, then simply get the node we uploaded to return
            mMetricRecorder.addMetric(new MixtapeMetric.Event("ResumeUploadCompleted"));
            uploadedNode = mAmazonCDS.getNodeExtended(new GetNodeExtendedRequest(
                    uploadRequest.getNodeId()));
        } else if (fileProgress != null && "FAILED".equals(fileProgress.getResumeState())) {
            mMetricRecorder.addMetric(new MixtapeMetric.Event("ResumeUploadFailed"));
            throw new CloudDriveException("The attempt to resume failed.");
        } else {
            // Timed out waiting for the resumption to complete
            mMetricRecorder.addMetric(new MixtapeMetric.Event("ResumeUploadTimedOut"));
            final String tmpResumeState = fileProgress != null ? fileProgress.getResumeState() : "NOT_AVAILABLE";
            throw new CloudDriveException(
                    "Timed out while waiting for resume state to complete. ResumeState: " + tmpResumeState);
        }

        return uploadedNode;
    }
}
