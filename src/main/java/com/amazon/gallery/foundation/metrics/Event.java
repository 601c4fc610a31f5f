package com.amazon.gallery.foundation.metrics;

/**
 * A metric being built up, to which extra data can be added before it is recorded.
 */
public interface Event {
    void addExtra(String key, String value);
}
