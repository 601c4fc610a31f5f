/*
 * Runs one upload attempt for a request in the background and turns its outcome into table changes
 * and Listener calls. doInBackground builds an Uploader and mirrors progress into the request's
 * bytes-sent field. It then takes one of four paths: success removes the row; an interruption only
 * stores the request; a missing file or most NoRetryException kinds sideline it; other errors
 * count as a failed attempt. The request object is shared through getUploadRequest and changed in
 * place.
 */
package com.amazon.mixtape.upload;

import android.os.AsyncTask;
import android.util.Log;

import com.amazon.clouddrive.exceptions.NoRetryException;
import com.amazon.clouddrive.exceptions.PreConditionFailure;
import com.amazon.clouddrive.exceptions.ResourceNotFound;
import com.amazon.clouddrive.extended.model.NodeExtended;

import java.io.FileNotFoundException;
import java.util.Collections;

/**
 * Uploads one {@link UploadRequest} with an {@link Uploader} on the service's upload executor, and tells
 * its {@link Listener} how it went. An uploaded request is removed from the table; a failed one keeps its
 * resume state and is logged for the backoff; one that cannot succeed is sidelined.
 */
public class UploadTask extends AsyncTask<Void, Void, Void> {
    public static final String TAG = UploadTask.class.getSimpleName();

    public interface Listener {
        void onRunning(UploadTask uploadTask);

        void onCancelled(UploadTask uploadTask);

        void onSuccess(UploadTask uploadTask, NodeExtended response);

        void onProgress(UploadTask uploadTask, long bytesTransferred, long totalBytes);

        void onSidelined(UploadTask uploadTask, UploadErrorCode errorCode, Exception exception);

        void onComplete(UploadTask uploadTask);

        void onUnsuccessfulAttempt(UploadTask uploadTask, Exception exception);

        void onRequestReevaluate(UploadTask uploadTask);
    }

    private final UploadRequest mUploadRequest;
    private final UploadServiceVersion mUploadServiceVersion;
    private final DigestType mDigestType;
    private final Listener mListener;
    private final UploadConflictResolver mConflictResolver;
    private final UploadProviderHelper mUploadProviderHelper;

    public UploadTask(UploadRequest uploadRequest, UploadServiceVersion uploadServiceVersion, DigestType digestType,
                      Listener listener, UploadConflictResolver conflictResolver,
                      UploadProviderHelper uploadProviderHelper) {
        mUploadRequest = uploadRequest;
        mUploadServiceVersion = uploadServiceVersion;
        mDigestType = digestType;
        mListener = listener;
        mConflictResolver = conflictResolver;
        mUploadProviderHelper = uploadProviderHelper;
    }

    public UploadRequest getUploadRequest() {
        return mUploadRequest;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        // A task cancelled before it starts returns here without onRunning or onComplete;
        // AsyncTask then calls onCancelled.
        if (isCancelled()) {
            return null;
        }
        mListener.onRunning(this);
        final String accountId = mUploadRequest.getAccountId();
        final int id = mUploadRequest.getId();
        try {
            final Uploader uploader = new Uploader(mUploadProviderHelper, mUploadServiceVersion, mDigestType);
            final NodeExtended node = uploader.upload(mUploadRequest, new MeasuredProgressListener() {
                @Override
                protected void onMeasuredProgress(long current, long total) {
                    // Only updates the object in memory; the count is written when saveResumeState
                    // stores the request after a failure, a sidelining or an interruption.
                    mUploadRequest.setBytesSent(current);
                    mListener.onProgress(UploadTask.this, current, total);
                }
            });
            // Removal, logging and onSuccess are all inside the try. An exception from any of
            // them, even from the listener, lands in the last catch and is handled as a failed
            // attempt.
            mUploadProviderHelper.removeUploadRequests(accountId, Collections.singleton(id));
            mUploadProviderHelper.logEvent(accountId, id, UploadEventCode.UPLOAD_SUCCESS, null, null);
            mListener.onSuccess(this, node);
        } catch (InterruptedException e) {
            // Cancelled: the request stays queued with what is known of the partial upload.
            Log.i(TAG, "Upload interrupted for " + mUploadRequest);
            // No event is logged here, and neither onUnsuccessfulAttempt nor onRequestReevaluate
            // is called, unlike in failAttempt.
            saveResumeState();
        } catch (FileNotFoundException e) {
            sideline(UploadErrorCode.FILE_NOT_FOUND, e);
        } catch (NoRetryException e) {
            // Checked inside the NoRetryException catch, so these two kinds go through failAttempt
            // while every other NoRetryException is sidelined.
            if (e instanceof PreConditionFailure || e instanceof ResourceNotFound) {
                // The partial upload was dropped; the next attempt starts again from the first byte.
                failAttempt(e);
            } else {
                sideline(UploadErrorCode.NON_RETRYABLE_ERROR, e);
            }
        } catch (Exception e) {
            failAttempt(e);
        } finally {
            // Runs once the first cancellation check has passed, whichever path the attempt then
            // took.
            mListener.onComplete(this);
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this on the main thread instead of onPostExecute once the task was
        // cancelled.
        mListener.onCancelled(this);
    }

    private void failAttempt(Exception e) {
        Log.w(TAG, "Upload attempt failed for " + mUploadRequest, e);
        // The error code is null here, as only sideline passes one; the exception's string form is
        // the event's last argument.
        mUploadProviderHelper.logEvent(mUploadRequest.getAccountId(), mUploadRequest.getId(),
                UploadEventCode.UPLOAD_FAILURE, null, String.valueOf(e));
        saveResumeState();
        mListener.onUnsuccessfulAttempt(this, e);
        mListener.onRequestReevaluate(this);
    }

    private void sideline(UploadErrorCode errorCode, Exception e) {
        Log.w(TAG, "Sidelining " + mUploadRequest + ": " + errorCode, e);
        // Set before saveResumeState, so the request it writes already carries SIDELINED.
        mUploadRequest.setState(UploadRequest.State.SIDELINED);
        saveResumeState();
        mUploadProviderHelper.logEvent(mUploadRequest.getAccountId(), mUploadRequest.getId(),
                UploadEventCode.UPLOAD_SIDELINED, errorCode, String.valueOf(e));
        mListener.onSidelined(this, errorCode, e);
    }

    private void saveResumeState() {
        // Any exception is logged and swallowed, so the callbacks that follow still run; the table
        // may then lag behind the object.
        try {
            mUploadProviderHelper.writeUploadRequest(mUploadRequest);
        } catch (Exception e) {
            Log.e(TAG, "Could not store the state of " + mUploadRequest, e);
        }
    }

    @Override
    public String toString() {
        return "UploadTask{" + mUploadRequest + "}";
    }
}
