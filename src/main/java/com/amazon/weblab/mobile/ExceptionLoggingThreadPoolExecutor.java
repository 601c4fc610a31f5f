/*
 * A thread pool that reports task failures. After each task it gets the failure from the throwable
 * passed in or, for tasks run as futures, from the future itself. It then writes the failure to
 * the log and to an error metric tagged with the client id.
 */
package com.amazon.weblab.mobile;

import android.util.Log;

import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a thread pool like ThreadPoolExecutor but handles any
 * exceptions thrown by those tasks and logs the exception as a metric.  
 */
public class ExceptionLoggingThreadPoolExecutor extends ThreadPoolExecutor {

    public static final String TAG = ExceptionLoggingThreadPoolExecutor.class.getSimpleName();

    /**
     * The client id attached to every error metric this pool reports.
     */
    public final String mClientId;
    
    public ExceptionLoggingThreadPoolExecutor(int corePoolSize,
            int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, String clientId) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        
        mClientId = clientId;
    }
        
    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {

        Throwable innerThrowable = throwable;
        String message = null;
        
        // Failures from execute() arrive here directly. submit() wraps tasks in a Future that
        // captures the exception, so throwable is null and the outcome has to be read from the
        // future.
        if (throwable != null) {
            message = throwable.getMessage();
        } else if (runnable instanceof Future<?>) {
            try {
                Future<?> future = (Future<?>)runnable;

                // The task is already done, so get() only retrieves its outcome
                if (future.isDone() && !future.isCancelled()) {
                    future.get();
                }
            } catch (CancellationException ce) {
                innerThrowable = ce;
                message = ce.getMessage();           
            } catch (InterruptedException ie) { 
                // Restores the interrupt flag so the worker thread still sees the interruption;
                // nothing is reported.
                Thread.currentThread().interrupt();         
            } catch (ExecutionException ee) {
                innerThrowable = ee.getCause();
                // A checked exception from a Callable leaves message null, so it is not reported.
                if (innerThrowable instanceof RuntimeException || innerThrowable instanceof Error) {
                    message = innerThrowable.getMessage();
                }
            }
        }

        // A failure whose message is null is not reported. A task throwing
        // IllegalStateException("boom") logs "IllegalStateException message: boom" and sends it as
        // WeblabExecutorError.
        if (message != null) {
            String errorDescription = innerThrowable.getClass().getSimpleName() + " message: " + message;
            Log.wtf(TAG, errorDescription);
            MobileWeblabMetricTask.logErrorMetric("WeblabExecutorError", innerThrowable.getClass().getSimpleName() + " message: " + message, mClientId);
        }    
    }
}
