package com.amazon.mixtape.upload;

/**
 * Why a request was sidelined: it will not be tried again until it is updated or added anew.
 */
public enum UploadErrorCode {
    /** The file to upload can no longer be read. */
    FILE_NOT_FOUND,
    /** The service refused the request in a way that trying again does not change. */
    NON_RETRYABLE_ERROR
}
