/*
 * Names the tag scope a sync runs against. Two fixed instances exist, APP for the root id and ALL
 * for the all-photos id. Equality and hashing go by the wrapped tag id alone.
 */
package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.framework.model.ObjectID;

public final class SyncContext {
    public static final SyncContext APP = new SyncContext(ObjectID.getRoot());
    public static final SyncContext ALL = new SyncContext(ObjectID.getAllPhotosId());

    private final ObjectID tagId;

    /**
     * The constructor is private, so APP and ALL are the only instances.
     */
    private SyncContext(ObjectID tagId) {
        this.tagId = tagId;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                equal = false;
            } else {
                // Two contexts are equal exactly when their tag ids are equal, which keeps this
                // consistent with hashCode.
                if (!tagId.equals(((SyncContext) o).tagId)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.tagId.hashCode();
    }

    @Override
    public final String toString() {
        return "SyncContext(" + (this == APP ? "APP" : this == ALL ? "ALL" : this.tagId.toString()) + ")";
    }
}
