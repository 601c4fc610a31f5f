package com.amazon.mixtape.upload;

/**
 * The events kept in the upload_log_entries table of an account; the failures since the last success or
 * clearing decide the backoff.
 */
public enum UploadEventCode {
    UPLOAD_SUCCESS,
    UPLOAD_FAILURE,
    UPLOAD_SIDELINED,
    CLEAR_BACK_OFF
}
