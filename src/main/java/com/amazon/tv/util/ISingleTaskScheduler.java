package com.amazon.tv.util;

/**
 * A scheduler that keeps at most one pending task.
 */
public interface ISingleTaskScheduler {
}
