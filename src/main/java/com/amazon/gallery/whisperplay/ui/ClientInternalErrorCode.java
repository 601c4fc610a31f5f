/*
 * Lists the client-side failures for which FireWhisperPlayUIHandler shows a toast.
 */
package com.amazon.gallery.whisperplay.ui;

public enum ClientInternalErrorCode {
    FLING_DEVICE_CONTENT,
    GUEST_CONNECTION_TIMEOUT,
    FLING_NON_OWNED_CONTENT
}
