package com.amazon.gallery.framework.network;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Similar to FutureTask but the Callable is invoked repeatedly.  Each
 * non-null value it returns is handed to one call of get(); a null
 * value ends the task, after which get() throws NoSuchElementException.
 *
 * @param <V> the type of the values produced by the Callable
 */
public class MultipleFutureTask<V> implements RunnableFuture<V> {

    /**
     * Execution state
     * 
     * Possible state transitions:
     * NEW -> COMPLETING -> SUCCESS          <- Callable returned null
     *      |
     *      + -> COMPLETING -> SUCCESS       <- Callable threw, exception is set
     *      |
     *      + -> CANCELLED                   <- Cancel from external
     *      |
     *      + -> COMPLETING -> COMPLETED     <- Result ready
     *                     |
     *                     + -> TRANSITION   <- Result taken by get(),
     *                     |                    Callable is invoked again
     *                     + -> COMPLETED or SUCCESS or CANCELLED
     */
    private static final int SUCCESS = 2;
    /**
     * The states are distinct bits so that ranOrCancelled and stateAvailable can test several at
     * once with a mask; NEW is 0 and matches no mask.
     */
    private static final int CANCELLED = 4;
    private static final int COMPLETING = 1;
    private static final int COMPLETED = 8;
    private static final int NEW = 0;
    private static final int TRANSITION = 16;
                                         
    /** The underlying task */
    private final Callable<V> callable;

    /** Execution state */
    private Integer status;

    /** The lock guarding the state, result and exception */
    private final Object statusLock;

    private Throwable exception;

    private V result;

    /** The thread running the task */
    private volatile Thread runner;
    
    public MultipleFutureTask(Callable<V> callable) {
        super();
        this.callable = callable;
        status = NEW;
        statusLock = new Object();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        final Object statusLock = this.statusLock;
        synchronized (statusLock) {
            int s = status;
            if (! ranOrCancelled(s) && compareAndSetState(s, CANCELLED)) {
                if (mayInterruptIfRunning) {
                    Thread currentRunner = this.runner;
                    if (currentRunner !=  null ) {
                        currentRunner.interrupt();
                    }
                }
                after();
                statusLock.notifyAll();
                return true;
            }
            return false;
        }
    }

    /**
     * Checks for and attempts to update the state atomically
     */
    private boolean compareAndSetState(int expected, int result) {
        if (status == expected) {
            status = result;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if the state has a final result value
     * @param s  The state to check
     * @return  true if the state has a final result value
     */
    private static boolean ranOrCancelled(int s) {
        // SUCCESS also covers the ended-by-exception case, because setException moves the task to
        // SUCCESS.
        return (s & (SUCCESS | CANCELLED)) != 0;
    }

    /** True if get() can return or throw without waiting in the given state */
    private static boolean stateAvailable(int s) {
        return (s & (SUCCESS | CANCELLED | COMPLETED)) != 0;
    }

    @Override
    public boolean isCancelled() {
        final Object statusLock = this.statusLock;
        synchronized (statusLock) {
            return status == CANCELLED;
        }
    }

    @Override
    public boolean isDone() {
        final Object statusLock = this.statusLock;
        synchronized (statusLock) {
            // A task cancelled while its runner is still set is not reported done until run clears
            // the runner.
            return ranOrCancelled(status) && runner == null;
        }
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return nextImpl(0, null);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // nextImpl returns null only when the wait timed out, since a non-null value is never
        // handed out as null.
        V result;
        result = nextImpl(timeout, unit);
        if (result == null) {
            throw new TimeoutException();
        }
        return result;
    }

    private V nextImpl(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
        final Object statusLock = this.statusLock;
        V res;
        synchronized(statusLock) {
            if (unit != null) {  // Have Timeout?
                long currentTime = System.currentTimeMillis();
                long timeoutAt = currentTime + unit.toMillis(timeout);
                while (! stateAvailable(status) && currentTime < timeoutAt) {
                    // The loop guard keeps this argument above zero, so wait(0), which would wait
                    // forever, is never called.
                    statusLock.wait(timeoutAt - currentTime);
                    currentTime = System.currentTimeMillis();
                }
                if (! stateAvailable(status)) {
                    return null;
                }
            } else {
                while (! stateAvailable(status)) {
                    // Await a completed, canceled, or available state
                    statusLock.wait();
                }
            }
            // Cancellation is checked first, so a cancelled task reports cancellation even if an
            // exception was also recorded.
            if (status == CANCELLED) {
                throw new CancellationException();
            }
            // This check must come before the SUCCESS check: an exception also leaves the state at
            // SUCCESS and must surface as ExecutionException, not NoSuchElementException.
            if (exception != null) {
                throw new ExecutionException(exception);
            }
            if (status == SUCCESS) {
                throw new NoSuchElementException();
            }
            res = result;
            // Moving to TRANSITION hands the value over exactly once; notifyAll wakes the runner
            // waiting for this state so it calls the Callable again.
            compareAndSetState(COMPLETED, TRANSITION); 
            statusLock.notifyAll();
        }
        return res;
    }

    @Override
    public void run() {
        final Object statusLock = this.statusLock;
        // Holds the state the next COMPLETED or SUCCESS step expects: COMPLETING on the first
        // round, then TRANSITION after a value has been taken.
        int state = COMPLETING;
        synchronized (statusLock) {
            try {
                if (compareAndSetState(NEW, COMPLETING)) {
                    runner = Thread.currentThread();
                    before();
                    while (runner != null) {
                        // The lock is held while the Callable runs, so cancel and get block until
                        // it returns; only the wait below releases the lock.
                        result = callable.call();
                        if (result != null) {
                            compareAndSetState(state, COMPLETED);
                            done();
                            statusLock.notifyAll();
                            // Wait until get() has taken the result
                            while (status != TRANSITION) {
                                if (status == CANCELLED) {
                                    runner = null;
                                    return;
                                }
                                // An interrupt from cancel(true) ends this wait with
                                // InterruptedException, which is caught below and passed to
                                // setException.
                                statusLock.wait();
                            }
                            state = TRANSITION;
                        } else {
                            runner = null;
                            break;
                        }
                    }
                    compareAndSetState(state, SUCCESS);
                    after();
                    statusLock.notifyAll();
                }
                
            } catch (Throwable e) {
                runner = null;
                setException(e);
            }
        }
    }
    
    protected void done() {  }
    
    protected void after() { }
    
    protected void before() { }
    
    public final void setException(Throwable throwable) {
        // This compares against the current state, so it moves any state but CANCELLED to SUCCESS. The caller
        // must hold statusLock, since notifyAll below needs the monitor; run calls it from inside
        // its synchronized block.
        if (status != CANCELLED && compareAndSetState(status, SUCCESS)) {
            exception = throwable;
            after();
            statusLock.notifyAll();
        }
    }
}
