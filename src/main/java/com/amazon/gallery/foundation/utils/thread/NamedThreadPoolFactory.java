/*
 * Builds a fixed-size pool with an unbounded queue whose threads are named after the tag and run
 * at priority 4, just below Thread.NORM_PRIORITY.
 */
package com.amazon.gallery.foundation.utils.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NamedThreadPoolFactory {

    public static ThreadPoolExecutor newFixedThreadPoolExecutor(int poolSize, String tag) {
        return new ThreadPoolExecutor(poolSize, poolSize, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(tag, 4));
    }
}
