package com.amazon.gallery.foundation.utils.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A pausable pool whose queued work keeps the order of the submitted tasks: each task is wrapped in
 * a {@link ComparableFutureTask} that compares as the task itself does, so that a priority queue
 * hands out the most urgent first. Like its base, the pool starts paused.
 */
public class PriorityThreadPoolExecutor extends PausableThreadPoolExecutor {

    public PriorityThreadPoolExecutor(int minThreads, int maxThreads, TimeUnit timeUnit,
                                      BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(minThreads, maxThreads, timeUnit, workQueue);
        setThreadFactory(threadFactory);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new ComparableFutureTask<>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new ComparableFutureTask<>(callable);
    }

    /**
     * A queued task that compares as the task it runs. Tasks that cannot be compared with each
     * other compare equal.
     */
    public static class ComparableFutureTask<V> extends FutureTask<V> implements Comparable<ComparableFutureTask<?>> {
        private final Object task;

        public ComparableFutureTask(Runnable runnable, V result) {
            super(runnable, result);
            this.task = runnable;
        }

        public ComparableFutureTask(Callable<V> callable) {
            super(callable);
            this.task = callable;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public int compareTo(ComparableFutureTask<?> other) {
            if (task instanceof Comparable && other.task != null && task.getClass().isInstance(other.task)) {
                return ((Comparable) task).compareTo(other.task);
            }
            return 0;
        }
    }
}
