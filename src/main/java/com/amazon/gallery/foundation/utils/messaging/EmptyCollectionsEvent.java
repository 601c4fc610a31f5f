package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when the device collections turned out to be empty.
 */
public class EmptyCollectionsEvent {
}
