package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published on the global bus as the first (cold boot) sync of an account progresses: first when
 * enough is synced to show the library, then when the whole cold boot is done.
 */
public enum ColdBootStatusEvent {
    READY_COMPLETED,
    COLD_BOOT_COMPLETED,
    COLD_BOOT_METHOD_CHANGED
}
