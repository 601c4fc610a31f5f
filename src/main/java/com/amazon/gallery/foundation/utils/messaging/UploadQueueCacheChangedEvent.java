package com.amazon.gallery.foundation.utils.messaging;

/**
 * This is a hint that the local upload queue has changed (added, removed) and we should refresh the local
 * albums we are viewing
 */
public class UploadQueueCacheChangedEvent {
}
