/*
 * Creates threads named from a tag and a running counter, so tag "Decode" yields "Decode
 * Thread#1", then "Decode Thread#2". It applies a fixed priority unless that priority is -1.
 */
package com.amazon.gallery.foundation.utils.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * The atomic counter keeps names unique when newThread is called from several threads at once.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    private final String tag;
    private final int priority;

    public NamedThreadFactory(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public NamedThreadFactory(String tag) {
        // With -1 no priority is set, so each new thread keeps the priority it inherits from the
        // thread that creates it.
        this(tag, -1);
    }


    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, tag + " Thread#" + count.getAndIncrement());
        if (priority != -1) {
            thread.setPriority(priority);
        }
        return thread;
    }
}
