/*
 * A Future that is settled at construction: it reports done and not cancelled, refuses
 * cancellation, and every get throws at once.
 */
package com.amazon.weblab.mobile;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A future that has already failed with the given exception.
 */
public class MobileWeblabFailedImmediateFuture<T> implements Future<T> {
    private final Exception exception;

    public MobileWeblabFailedImmediateFuture(Exception exception) {
        this.exception = exception;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Nothing is running, so there is nothing to cancel; false is what Future returns for a
        // task that has already completed.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public T get() throws ExecutionException {
        throw new ExecutionException(exception);
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws ExecutionException {
        // Never waits: the timeout is ignored because the outcome is already fixed.
        return get();
    }
}
