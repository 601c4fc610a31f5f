package com.amazon.gallery.framework.gallery.widget.pipeline;

/**
 * Linked to one another and executed by the pipeline.
 */
public abstract class StageOperation implements Runnable {


    public static final class OperationException extends RuntimeException {
        public OperationException(String message) {
            super(message);
        }
    }

    StageOperation nextOperation;
    protected PipelineContext<?, ?> pipelineContext;

    @Override
    /**
     * SUBTYPE:
     * This must be implemented in subclass and do the ops to move the pipe line.
     */
    public abstract void run() throws OperationException;

    public void setContext(PipelineContext<?, ?> context) {
        this.pipelineContext = context;
        // Propagates down the chain, so setting the first operation's context reaches all later
        // ones.
        if (nextOperation != null) {
            nextOperation.setContext(context);
        }
    }

    /**
     * sets the context as well.
     */
    public final StageOperation setNextOperation(StageOperation operation) {
        // Returns the given operation so calls chain, each link taking the current context.
        operation.setContext(pipelineContext);
        nextOperation = operation;
        return operation;
    }
}
