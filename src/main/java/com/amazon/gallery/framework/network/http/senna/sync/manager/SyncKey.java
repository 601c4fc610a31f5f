/*
 * Identifies what a sync task works on by a string compared by value: three fixed keys plus one
 * per tag, taken from the tag id's string form. Schedulers use equals to skip a task whose key is
 * already running, and the semaphore keeps held keys in a hash set.
 */
package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.framework.model.ObjectID;

/**
 * "Associated tag" of a particular task.
 */
public final class SyncKey {
    public static final SyncKey APP = new SyncKey("APP");
    public static final SyncKey ALL = new SyncKey("ALL");
    public static final SyncKey TAG_LIST = new SyncKey("TAG_LIST");

    private final String key;

    private SyncKey(final ObjectID tagId) {
        this(tagId.toString());
    }

    private SyncKey(final String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SyncKey syncKey = (SyncKey) o;

        if (!key.equals(syncKey.key)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return key;
    }

    /**
     * Two calls with ids whose strings match give equal keys, so they count as the same sync.
     */
    public static SyncKey createForTag(ObjectID tagId) {
        return new SyncKey(tagId);
    }
}
