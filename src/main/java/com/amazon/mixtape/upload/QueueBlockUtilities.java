package com.amazon.mixtape.upload;

/**
 * What an {@link UploadService} subclass may look at when it decides the blockers of a queue.
 */
public class QueueBlockUtilities {
    public final NetworkState mNetworkState;

    public QueueBlockUtilities(NetworkState networkState) {
        mNetworkState = networkState;
    }
}
