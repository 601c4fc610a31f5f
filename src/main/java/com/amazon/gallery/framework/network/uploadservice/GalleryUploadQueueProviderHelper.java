package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.mixtape.upload.UploadQueue;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gives the upload queues of an account, one for each {@link QueueType}.
 */
public class GalleryUploadQueueProviderHelper {

    public Set<UploadQueue> getUploadQueues(String accountId) {
        final Set<UploadQueue> queues = new LinkedHashSet<>();
        for (QueueType type : QueueType.values()) {
            queues.add(type.toUploadQueue(accountId));
        }
        return queues;
    }
}
