package com.amazon.weblab.mobile.metrics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton executor service for asynchronous calls.
 */
public class MobileWeblabMetricExecutor {
    /**
     * Zero core threads, so idle threads stop after 5,000 ms. The queue is unbounded, so the pool
     * never grows past one thread and tasks run one at a time.
     */
    public ExecutorService executorService = new ThreadPoolExecutor(0, 4, 5000L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    private MobileWeblabMetricExecutor() {
    }

    /**
     * Get singleton instance of executor.
     *
     * @return Singleton executor service.
     */
    public static MobileWeblabMetricExecutor getInstance() {
        return ExecutorHolder.INSTANCE;
    }

    /**
     * Get the executor service.
     *
     * @return The executor service instance that is stored.
     */
    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Delaying startup of Executor service.
     */
    public static class ExecutorHolder {
        /**
         * Created the first time getInstance runs, and class initialization makes that creation
         * thread-safe.
         */
        public static final MobileWeblabMetricExecutor INSTANCE = new MobileWeblabMetricExecutor();
    }
}
