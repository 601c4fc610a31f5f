package com.amazon.clouddrive.internal.utils;

/**
 * Lets long-running work stop when its thread is interrupted.
 */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void checkIfInterrupted() throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }
}
