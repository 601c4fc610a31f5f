/*
 * Holds an immutable description of one upload queue: its name, account, priority and blocker
 * names. Instances come only from UploadQueueBuilder, whose build hands the builder to the private
 * constructor to copy its fields. toNewBuilder goes the other way, so a changed queue is made by
 * copying one into a builder, adjusting it and building again.
 */
package com.amazon.mixtape.upload;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A named queue of {@link UploadRequest}s of one account. Queues of a lower priority number are
 * uploaded first; a queue with blockers uploads nothing. Stored as the upload_queue_blockers rows.
 */
public final class UploadQueue {

    public static final Set<String> NO_BLOCKERS = Collections.emptySet();

    private final String mName;
    private final String mAccountId;
    private final int mPriority;
    private final Set<String> mBlockers;

    private UploadQueue(UploadQueueBuilder builder) {
        mName = builder.mName;
        mAccountId = builder.mAccountId;
        mPriority = builder.mPriority;
        // Copies the builder's set, so later changes to that set don't reach this queue. The copy
        // keeps insertion order and cannot be changed through getBlockers. A null set passed to
        // blockers(null) throws here.
        mBlockers = Collections.unmodifiableSet(new LinkedHashSet<>(builder.mBlockers));
    }

    public String getName() {
        return mName;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public int getPriority() {
        return mPriority;
    }

    public Set<String> getBlockers() {
        return mBlockers;
    }

    public UploadQueueBuilder toNewBuilder() {
        return new UploadQueueBuilder(mName, mAccountId).priority(mPriority).blockers(mBlockers);
    }

    @Override
    public String toString() {
        return "UploadQueue{name=" + mName + ", priority=" + mPriority + ", blockers=" + mBlockers + "}";
    }

    public static final class UploadQueueBuilder {
        private final String mName;
        private final String mAccountId;
        /**
         * Stays 0 when priority is never called.
         */
        private int mPriority;
        private Set<String> mBlockers = NO_BLOCKERS;

        public UploadQueueBuilder(String name, String accountId) {
            mName = name;
            mAccountId = accountId;
        }

        public UploadQueueBuilder priority(int priority) {
            mPriority = priority;
            return this;
        }

        public UploadQueueBuilder blockers(Set<String> blockers) {
            mBlockers = blockers;
            return this;
        }

        public UploadQueue build() {
            return new UploadQueue(this);
        }
    }
}
