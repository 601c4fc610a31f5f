/*
 * Start and end hooks for metrics sinks that group records by session.
 */
package com.amazon.gallery.foundation.metrics.v2;

public interface SessionMetrics {
    void startSession();
    void endSession();
}
