package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when the customer turned auto-save on.
 */
public class AutoSaveEnabledEvent {
}
