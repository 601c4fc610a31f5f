package com.amazon.mixtape.upload;

/**
 * Blockers the upload service sets on a single request.
 */
public enum RequestBlockers {
    INSUFFICIENT_STORAGE
}
