package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

/**
 * The base reason for performing a cloud sync
 * <p/>
 * BACKGROUND Only updates the next data chunk if
 * there is any next data chunk. One sync request
 * will update one data chunk at most.
 * <p/>
 * FOREGROUND_USER_INITIATED Force all actual versions
 * of Cloud data pieces ,i.e. tags, MediaItems
 * <p/>
 * FOREGROUND_IDLE Automatically sync tags and
 * MediaItems repeatedly in the foreground.
 */
public enum SyncType {
    /**
     * Only BACKGROUND reports isForeground false, which SyncAllMediaItemsTask uses to decide
     * whether NonMentoAccountException propagates.
     */
    BACKGROUND(false, NetworkConnectivity.NetworkOperationType.SYNC_BACKGROUND),
    FOREGROUND_USER_INITIATED(true, NetworkConnectivity.NetworkOperationType.STATECHANGE_SYNC_FOREGROUND),
    FOREGROUND_IDLE(true, NetworkConnectivity.NetworkOperationType.POLLING_SYNC_FOREGROUND), ;

    private final boolean isForeground;
    private final NetworkConnectivity.NetworkOperationType networkType;

    SyncType(boolean isForeground, NetworkConnectivity.NetworkOperationType networkType) {
        this.isForeground = isForeground;
        this.networkType = networkType;
    }

    public final boolean isForeground() {
        return isForeground;
    }

    public final NetworkConnectivity.NetworkOperationType getNetworkType() {
        return networkType;
    }

    /**
     * Transits to the next SyncType.
     *
     * @return the next SyncType, or the current SyncType
     * if not a user-initiated foreground sync.
     */
    public final SyncType nextState() {
        // A user-initiated foreground sync drops to idle polling after one step; the other types
        // stay as they are.
        return (this == FOREGROUND_USER_INITIATED) ? FOREGROUND_IDLE : this;
    }
}
