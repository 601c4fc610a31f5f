/*
 * Thread factory that keeps a list of the threads it made so their priority can be changed
 * together later. newThread names each thread from the tag and a counter, applies the current
 * priority unless it is -1, and records the thread. Each thread removes itself from the list when
 * its run ends. All list access is synchronized on the factory, so setPriorities never sees the
 * list while it is being changed.
 */
package com.amazon.gallery.foundation.utils.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PrioritizableThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);
    private final List<Thread> threads;

    private final String tag;
    private int priority;

    public PrioritizableThreadFactory(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
        this.threads = new ArrayList<>();
    }

    @Override
    public synchronized final Thread newThread(Runnable r) {
        Thread thread = new RemovingThread(r, tag + " Thread#" + count.getAndIncrement());
        if (priority != -1) {
            thread.setPriority(priority);
        }
        // A thread is listed from creation, even before it starts, so priority changes also reach
        // threads not yet running.
        threads.add(thread);
        return thread;
    }

    public synchronized final void setPriorities(int priority) {
        // Only 1 to 10 is accepted, the Thread priority range, so -1 can come only from the
        // constructor.
        if (priority <= 0 || priority > 10) {
            throw new IllegalArgumentException("Invalid priority: " + priority);
        }
        this.priority = priority;
        for (Thread t : threads) {
            t.setPriority(priority);
        }
    }

    protected synchronized final void removeThread(Thread thread) {
        threads.remove(thread);
    }

    /**
     * An inner, non-static class, so each thread can call removeThread on the factory that made
     * it.
     */
    private final class RemovingThread extends Thread {

        public RemovingThread(Runnable target, String name) {
            super(target, name);
        }

        @Override
        public final void run() {
            // A thread is removed when its task ends, whether normally or by an uncaught exception.
            try {
                super.run();
            } finally {
                removeThread(this);
            }
        }
    }
}
