/*
 * Hands out executors for background work by task type, either a plain thread pool or a wrapper
 * that runs tasks one at a time. getExecutor picks the short-lived or long-lived pool. When that
 * pool is absent and defaults are allowed, it falls back to the AsyncTask pool. Serial wrappers do
 * not run work themselves: their execute puts each Runnable on one shared queue in SerialExecutor,
 * tagged with the pool it should run on, and the next task starts only when the previous one
 * finishes. initSerialExecutor must run first; until then, serial requests get the plain pool.
 */
package com.amazon.tv.concurrent;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Class to proxy all requests for AsyncTasks' executors.
 */
public final class AsyncTaskManager {

    /**
     * SerialExecutor implemented to run tasks one at a time on the given executor
     */
    private static final class SerialExecutor {
        /**
         * Dedicated tasks array to contain all pending work
         */
        private final ArrayDeque<SerialTask> mTasks = new ArrayDeque<SerialTask>();
        /**
         * Current running task, null if nothing is running yet
         */
        private SerialTask mActive;

        /**
         * ExecutorService wrappers that run their tasks serially
         */
        final ExecutorService SHORT_LIVED_EXECUTOR = new ShortLivedSerialExecutor();

        /**
         * Both wrappers feed the same mTasks queue, so a short-lived serial task waits behind any
         * pending long-lived one, and the reverse.
         */
        final ExecutorService LONG_LIVED_EXECUTOR = new LongLivedSerialExecutor();

        /**
         * Abstract class to make local use of execute method with a designated executor
         */
        private abstract class SerialTask implements Runnable {
            /**
             * Pool the task is handed to once it reaches the head of the queue; each task keeps
             * its own, so one queue can feed different pools.
             */
            private final Executor mExecutor;

            public SerialTask(Executor executor) {
                mExecutor = executor;
            }

            /**
             * Getter for captured executor
             * 
             * @return Executor for this task
             */
            public final Executor getExecutor() {
                return mExecutor;
            }
        }

        /**
         * Abstract wrapper implementation for ExecutorService which queues its work on the serial queue
         */
        private abstract class AbstractSerialExecutor extends AbstractExecutorService {
            private final ExecutorService mExecutor;

            public AbstractSerialExecutor(ThreadPoolExecutor executor) {
                // The pool is captured once, when SerialExecutor builds its wrappers; a null pool
                // at that moment makes the wrapper use DEFAULT_EXECUTOR from then on.
                mExecutor = executor == null ? DEFAULT_EXECUTOR : executor;
            }

            @Override
            public void shutdown() {
                // Stops the underlying pool, which getExecutor also hands out directly, so
                // non-serial users of that pool stop too.
                mExecutor.shutdown(); // Don't shutdown the Serial Executor
            }

            @Override
            public List<Runnable> shutdownNow() {
                return mExecutor.shutdownNow(); // Don't shutdown the Serial Executor
            }

            @Override
            public boolean isShutdown() {
                return mExecutor.isShutdown();
            }

            @Override
            public boolean isTerminated() {
                return mExecutor.isTerminated();
            }

            @Override
            public boolean awaitTermination(long timeout, TimeUnit unit)
                    throws InterruptedException {
                return mExecutor.awaitTermination(timeout, unit);
            }

            @Override
            public void execute(final Runnable command) {
                // The command joins the shared serial queue instead of going straight to the pool;
                // submit and invokeAll inherited from AbstractExecutorService go through execute,
                // so they are serialized as well.
                SerialExecutor.this.execute(command, mExecutor);
            }
        }

        private final class ShortLivedSerialExecutor extends AbstractSerialExecutor {
            public ShortLivedSerialExecutor() {
                super(sShortLivedBgExecutor);
            }
        }

        private final class LongLivedSerialExecutor extends AbstractSerialExecutor {
            public LongLivedSerialExecutor() {
                super(sLongLivedBgExecutor);
            }
        }

        public SerialExecutor() {
        }

        /**
         * Create new task in local queue, if nothing is pending, go ahead and run scheduler
         * 
         * @param command The command to run
         */
        public final synchronized void execute(final Runnable command, final Executor executor) {
            // scheduleNext runs in finally so the queue keeps moving even when the command throws.
            // Example: with an empty queue, execute(A, p1) queues A and starts it on p1;
            // execute(B, p2) while A runs only queues B; when A returns, its finally starts B on
            // p2.
            mTasks.offer(new SerialTask(executor) {
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Nothing is running, we should handle
            if (mActive == null) {
                // While a task is active, its own completion starts the next one, so scheduling
                // here as well would run two tasks at once.
                scheduleNext();
            }
        }

        /**
         * Designated task scheduler, manages local serial queue
         */
        final synchronized void scheduleNext() {
            // Polling an empty queue sets mActive back to null, which lets the next execute start
            // work immediately.
            if ((mActive = mTasks.poll()) != null) {
                // This only submits to the pool; the task runs later on a pool thread, outside
                // this lock.
                mActive.getExecutor().execute(mActive);
            }
        }
    }

    /** Reference to executor for long lived background threads */
    private static ThreadPoolExecutor sLongLivedBgExecutor;

    /** Reference to executor for shortlived background threads */
    private static ThreadPoolExecutor sShortLivedBgExecutor;

    /** Global executor for managing serial tasks */
    private static SerialExecutor sSerialExecutor;

    /** Default executor used by AsyncTask */
    private static final ExecutorService DEFAULT_EXECUTOR = (ExecutorService) AsyncTask.THREAD_POOL_EXECUTOR;

    /** Indicator for that manager is in default configuration */
    private static boolean sUseDefaultExecutor = true;

    /**
     * Initialize the serial executor for use
     */
    public static void initSerialExecutor() {
        if (sSerialExecutor == null) {
            sSerialExecutor = new SerialExecutor();
        }
    }

    /**
     * Method to return a known executor, returns null if type is invalid
     * 
     * @param type of task to deliver
     * @return ExecutorService to use for designated type, null if none found or handles type
     */
    public static ExecutorService getExecutor(TaskType type) {
        return getExecutor(type, false);
    }

    /**
     * Method to return the desired executor to execute a task on
     * 
     * @param type of task to deliver
     * @param isSerial indicator whether task must execute serially or not
     * @return ExecutorService to use for designated type, null if none found or handles type
     */
    public static ExecutorService getExecutor(TaskType type, boolean isSerial) {
        // A serial request made before initSerialExecutor silently gets the plain, concurrent
        // pool.
        final boolean executeSerial = isSerial && (sSerialExecutor != null);
        ExecutorService executor = null;
        // A null type throws NullPointerException from the enum switch; a constant matched by
        // neither case leaves executor null.
        switch (type) {
            case LONG_LIVED:
                if (sLongLivedBgExecutor != null) {
                    executor = !executeSerial ? sLongLivedBgExecutor
                            : sSerialExecutor.LONG_LIVED_EXECUTOR;
                } else if (sUseDefaultExecutor) {
                    // Serial requests get the wrapper, which runs its tasks on DEFAULT_EXECUTOR.
                    executor = !executeSerial ? DEFAULT_EXECUTOR
                            : sSerialExecutor.LONG_LIVED_EXECUTOR;
                } else {
                    // Reached only when the pool is absent and the default fallback is turned off.
                    throw new IllegalStateException("Caller asked for long lived executor but did not initialize it");
                }

                break;
            case SHORT_LIVED:
                if (sShortLivedBgExecutor != null) {
                    executor = !executeSerial ? sShortLivedBgExecutor
                            : sSerialExecutor.SHORT_LIVED_EXECUTOR;
                } else if (sUseDefaultExecutor) {
                    executor = !executeSerial ? DEFAULT_EXECUTOR
                            : sSerialExecutor.SHORT_LIVED_EXECUTOR;
                } else {
                    throw new IllegalStateException("Caller asked for short lived executor but did not initialize it");
                }
                break;
        }
        return executor;
    }

}
