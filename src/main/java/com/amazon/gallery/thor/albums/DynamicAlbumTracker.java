/*
 * Holds paging state for the dynamic album being viewed, shared through a lazily created
 * process-wide instance. Loading code and the delete dialog read and write its counts, so every
 * accessor is synchronized on the instance. reset clears only the two counts and leaves
 * currentTagId and the loading flag untouched. getInstance synchronizes on the class, so two first
 * calls cannot create two trackers.
 */
package com.amazon.gallery.thor.albums;

public class DynamicAlbumTracker {

    public static DynamicAlbumTracker instance;
    /**
     * Starts at -1 and is changed only through setCurrentTagId; reset leaves it alone.
     */
    public long currentTagId = -1;
    public boolean loading = false;
    public int currentItems;
    /**
     * Item total compared with currentItems to decide whether another page exists. The delete
     * dialog adjusts it as items are removed or restored.
     */
    public int totalItems;

    public DynamicAlbumTracker() {
        this.loading = false;
        this.currentItems = 0;
        this.totalItems = 0;
        this.currentTagId = -1;
    }

    /**
     * Get the active reference to the {@link DynamicAlbumTracker} instance
     */
    public static synchronized DynamicAlbumTracker getInstance() {
        if (instance == null) {
            instance = new DynamicAlbumTracker();
        }
        return instance;
    }

    public synchronized void reset() {
        this.currentItems = 0;
        this.totalItems = 0;
    }

    public synchronized void setCurrentTagId(long currentTagId) {
        this.currentTagId = currentTagId;
    }

    public synchronized long getCurrentTagId() {
        return currentTagId;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
    }

    public synchronized int getCurrentItems() {
        return currentItems;
    }

    public synchronized void setCurrentItems(int currentItems) {
        this.currentItems = currentItems;
    }

    public synchronized int getTotalItems() {
        return this.totalItems;
    }

    public synchronized void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setOffset(int offset) { }
}
