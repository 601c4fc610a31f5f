package com.amazon.bueller.photos.ui;

/**
 * Contains data used for the Photos tombstone objects.
 */
public final class PhotosTombstoneData {

    public final String title;
    /**
     * Left mutable and unset by the constructor, so readers must allow for null until it is
     * assigned.
     */
    public TombstoneCountUpdater tombstoneCountUpdater;

    /**
     * Create an instance of this class.
     * @param title The title of the tombstone item.
     */
    public PhotosTombstoneData(final String title) {
        this.title = title;
    }
}
