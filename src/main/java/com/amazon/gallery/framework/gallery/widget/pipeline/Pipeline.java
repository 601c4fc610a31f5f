package com.amazon.gallery.framework.gallery.widget.pipeline;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A Data pipeline that sets up a chain of StageOperations.  Execution can be started and cancelled.
 * States of interest:
 * Execution:   running on a thread from the pool or not.
 * Op State (currentOp):  The current op
 * IMPORTANT:
 * 1) Once started, will continue to execute until completion LOOP on nextOperation unless cancel is called.
 * 2) Cancel can be called while in any state; the pipeline stops before the next operation.
 * 3) start() is the only point of entry for executing the pipeline
 * IMPLEMENTATION:
 * Threading and Thread safety: locking on the obj instance prevents cancel/start from being called in random
 * combinations.  Asserts if start is called after cancel.
 */
public class Pipeline<Input, Output> implements IPipeline {
    public static final String TAG = Pipeline.class.getName();
    private final ExecutorService pool;
    private FutureTask<?> future;
    private StageOperation currentOperation;
    private StageOperation firstOperation;
    protected final PipelineContext<Input, Output> context;
    /**
     * Status for canceling the pipeline.
     */
    protected volatile boolean isCancelled = false;
    // Count of starts minus cancels
    private static final AtomicInteger startCancelCounter = new AtomicInteger();

    public Pipeline(ExecutorService executorService, PipelineContext<Input, Output> context) {
        this.pool = executorService;
        this.context = context;
    }

    /**
     * Starts the pipeline.
     */
    public synchronized boolean start() {
        boolean isDone = true;
        if (future == null) {
            // Counted only when work is actually scheduled; cancel decrements only when a future
            // exists.
            startCancelCounter.incrementAndGet();
            currentOperation = firstOperation;
            // future is never reset, so a pipeline runs at most once; later starts only report
            // completion.
            future = new FutureTask(this, new Object());
            pool.execute(future);
        } else {
            if (isCancelled) {
                DebugAssert.assertMsg("Programmatic error. We should try to start already cancelled pipeline");
            }
            // Returns false while the scheduled work is still running.
            if (!(future.isDone() || future.isCancelled()))
                isDone = false;
        }
        return isDone;
    }

    @Override
    public void run() {
        try {
            // Cancel is checked between operations only; a running operation finishes unless it
            // responds to interruption.
            while (currentOperation != null && !isCancelled) {
                currentOperation.run();
                currentOperation = currentOperation.nextOperation;
            }
            if(!isCancelled)
               onSuccess();

        } catch (Exception e) {
            GLogger.ex(TAG, "Exception during pipeline processing", e);
        }
    }

    /**
     * Stops the pipeline, essentially should keep from reading any more data.
     * Cancel must cancel the current task if not null.  This can be called before running the pipeline.
     */
    public synchronized void cancel() {
        isCancelled = true;
        if (future != null) {
            startCancelCounter.decrementAndGet();
            // true interrupts the worker thread if the task is running.
            future.cancel(true);
        }
    }

    /**
     * Sets the first operation in the pipeline and links the rest of the pipeline.
     */
    public final void setFirstOperation(StageOperation firstOp) {
        // The context is set before linking the chain so the first operation passes it to every
        // linked operation.
        firstOp.setContext(context);
        currentOperation = firstOp;
        firstOperation = firstOp;
    }

    public final Output get() {
        return context.getOutput();
    }

    public final Input getInput() {
        return context.getInput();
    }

    /**
     * Can be called from any thread.
     */
    public final boolean isCancelled() {
        return isCancelled;
    }

    /**
     * A hook called when pipeline completes without getting cancelled.
     */
    protected void onSuccess() {
    }
}
