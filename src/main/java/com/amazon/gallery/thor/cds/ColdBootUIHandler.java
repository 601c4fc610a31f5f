package com.amazon.gallery.thor.cds;

import android.os.Bundle;

/**
 * The screen side of a cold boot: shows its progress, connectivity and sync state. Callbacks may
 * come off the UI thread.
 */
public interface ColdBootUIHandler {

    void onSaveInstanceState(Bundle savedInstanceState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void setTotalCount(long totalCount);

    boolean canStartColdBoot();

    void updateProgress(int progress);

    void show(int totalMedia);

    void hide();

    void shutdown();

    void onNetworkChange(boolean hasCorrectConnectivity);

    void onSyncStateChanged(int syncState);
}
