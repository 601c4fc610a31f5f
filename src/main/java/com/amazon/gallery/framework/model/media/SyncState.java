package com.amazon.gallery.framework.model.media;

/**
 * Upload state of a media item; {@link #value} is what the "sync_state" column holds.
 */
public enum SyncState {
    NOT_SYNCED(0),
    PENDING(1),
    SYNCING(2),
    SYNCED(3),
    SKIPPED(4);

    public final int value;

    SyncState(int value) {
        this.value = value;
    }

    public static SyncState valueOf(int value) {
        for (SyncState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return NOT_SYNCED;
    }
}
