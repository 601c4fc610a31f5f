/*
 * Sleeps the current thread; negative delays are clamped to zero, which Thread.sleep would
 * otherwise reject.
 */
package com.amazon.gallery.framework.network.panda.thread;

public class ThreadApiImpl implements ThreadApi {

    @Override
    public void sleep(final long waitTimeMs) throws InterruptedException {
        Thread.sleep(Math.max(waitTimeMs, 0L));
    }
}
