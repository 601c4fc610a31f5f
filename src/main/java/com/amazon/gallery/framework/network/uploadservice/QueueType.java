/*
 * Four queues, each with a fixed priority number and a manual flag. The enum name is the queue's
 * identity in the provider, and the priority is copied into each UploadQueue built for an account.
 * Manual queues and photos get the lower numbers.
 */
package com.amazon.gallery.framework.network.uploadservice;

import com.amazon.mixtape.upload.UploadQueue;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;

/**
 * The gallery's upload queues: what the customer picks to upload goes before what auto-save
 * finds, photos before videos.
 */
public enum QueueType {
    MANUAL_PHOTO(0, true),
    MANUAL_VIDEO(1, true),
    AUTO_SAVE_PHOTO(2, false),
    AUTO_SAVE_VIDEO(3, false);

    public final int priority;
    public final boolean isManual;

    QueueType(int priority, boolean isManual) {
        this.priority = priority;
        this.isManual = isManual;
    }

    /**
     * Filters on isManual, giving MANUAL_PHOTO and MANUAL_VIDEO in declaration order.
     */
    public static Collection<QueueType> getManualQueues() {
        final EnumSet<QueueType> manual = EnumSet.noneOf(QueueType.class);
        for (QueueType type : values()) {
            if (type.isManual) {
                manual.add(type);
            }
        }
        return manual;
    }

    public static Collection<QueueType> getAllQueues() {
        // Fixed-size list over a new values() array, in declaration order.
        return Arrays.asList(values());
    }

    public UploadQueue toUploadQueue(String accountId) {
        return new UploadQueue.UploadQueueBuilder(name(), accountId).priority(priority).build();
    }
}
