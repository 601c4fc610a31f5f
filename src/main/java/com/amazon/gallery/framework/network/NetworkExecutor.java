package com.amazon.gallery.framework.network;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.exceptions.RetryLimitExceededException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs network operations: synchronously on the caller's thread, or on a foreground pool (work the
 * user waits for) or a background pool, handing the result to a handler. An operation that fails
 * with a transient error is retried, with a growing pause, up to {@link #MAX_ATTEMPTS} times.
 */
public class NetworkExecutor {

    private static final String TAG = NetworkExecutor.class.getName();
    static final int MAX_ATTEMPTS = 3;
    private static final long RETRY_BASE_DELAY_MS = 500L;

    /**
     * One network request or a group of requests that yields a result.
     */
    public interface NetworkOperation<V> {
        V get() throws TerminalException, TransientException;
    }

    /**
     * Told the outcome of an operation run on a pool.
     */
    public interface ResultHandler<V> {
        void onSuccess(V result);

        void onFailure(TerminalException exception);
    }

    /**
     * Given each page of a paged operation in turn, or the failure that ended it.
     */
    public interface PagedResultHandler<V> {
        void onSuccess(V page);

        void onFailure(TerminalException exception);
    }

    private static NetworkExecutor instance;

    private ExecutorService foregroundExecutor;
    private ExecutorService backgroundExecutor;

    NetworkExecutor() {
        createExecutors();
    }

    public static synchronized NetworkExecutor getInstance() {
        if (instance == null) {
            instance = new NetworkExecutor();
        }
        return instance;
    }

    private synchronized void createExecutors() {
        foregroundExecutor = Executors.newFixedThreadPool(3);
        backgroundExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Runs the operation on the calling thread.
     *
     * @throws RetryLimitExceededException when it still failed transiently on the last attempt
     */
    public static <V> V execute(NetworkOperation<V> operation) throws TerminalException {
        if (operation instanceof RestClient.Operation) {
            ((RestClient.Operation<V>) operation).before();
        }
        try {
            TransientException lastError = null;
            for (int attempt = 1; attempt <= MAX_ATTEMPTS; attempt++) {
                try {
                    return operation.get();
                } catch (TransientException e) {
                    lastError = e;
                    GLogger.w(TAG, "Attempt %d of %s failed: %s", attempt, operation, e.getMessage());
                    if (attempt < MAX_ATTEMPTS) {
                        try {
                            Thread.sleep(RETRY_BASE_DELAY_MS * attempt);
                        } catch (InterruptedException interrupted) {
                            Thread.currentThread().interrupt();
                            throw new TerminalException("Interrupted while retrying " + operation, interrupted);
                        }
                    }
                }
            }
            throw new RetryLimitExceededException("Retry limit reached for " + operation, lastError);
        } finally {
            if (operation instanceof RestClient.Operation) {
                ((RestClient.Operation<V>) operation).after();
            }
        }
    }

    /**
     * Runs a paged operation on the calling thread, handing each page to the handler until the
     * operation has no more pages or a request fails.
     */
    public <V> void execute(RestClient.PagedOperation<V> operation, PagedResultHandler<V> handler) {
        try {
            do {
                handler.onSuccess(execute(operation));
            } while (operation.hasMore() && !Thread.currentThread().isInterrupted());
        } catch (TerminalException e) {
            handler.onFailure(e);
        }
    }

    public synchronized <V> void executeForeground(NetworkOperation<V> operation, ResultHandler<V> handler) {
        submit(foregroundExecutor, operation, handler);
    }

    public synchronized <V> void executeBackground(NetworkOperation<V> operation, ResultHandler<V> handler) {
        submit(backgroundExecutor, operation, handler);
    }

    private synchronized <V> void submit(ExecutorService executor, final NetworkOperation<V> operation, final ResultHandler<V> handler) {
        executor.execute(() -> {
            final V result;
            try {
                result = execute(operation);
            } catch (TerminalException e) {
                GLogger.ex(TAG, "Network operation failed: " + operation, e);
                if (handler != null) {
                    handler.onFailure(e);
                }
                return;
            }
            if (handler != null) {
                handler.onSuccess(result);
            }
        });
    }

    /**
     * Drops the queued operations, lets the running ones finish, and starts with new pools; used
     * when the account goes away.
     */
    public synchronized void reset() {
        foregroundExecutor.shutdown();
        backgroundExecutor.shutdown();
        createExecutors();
    }

    /**
     * As {@link #reset()}, and interrupts the running operations too.
     */
    public synchronized void resetWithInterrupt() {
        foregroundExecutor.shutdownNow();
        backgroundExecutor.shutdownNow();
        createExecutors();
    }
}
