package com.amazon.mixtape.upload;

/**
 * Blockers the upload service sets on a whole queue.
 */
public enum QueueBlockers {
    PAUSED, NO_NETWORK, BACK_OFF, LOW_BATTERY, NOT_CHARGING
}
