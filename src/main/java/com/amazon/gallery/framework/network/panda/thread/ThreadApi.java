/*
 * Abstraction over thread sleeping, so callers can swap in another way to wait.
 */
package com.amazon.gallery.framework.network.panda.thread;

public interface ThreadApi {

    public void sleep(final long waitTimeMs) throws InterruptedException;

}
