/*
 * Callback through which observers learn whether the upload service is running or not.
 */
package com.amazon.mixtape.upload;

public interface UploadServiceStateObserver {

    enum State {
        NOT_RUNNING,
        RUNNING,
    }

    void onUploadServiceStateChanged(final State state);
}
