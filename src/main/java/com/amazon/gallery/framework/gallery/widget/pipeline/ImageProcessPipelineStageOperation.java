package com.amazon.gallery.framework.gallery.widget.pipeline;

/**
 * Abstract stage operation that is used by Image Processing Pipeline.
 * Only used as base class for Image Processing Pipelines.
 * Subclasses implement execute(), which run() invokes when no cached output exists.
 */
public abstract class ImageProcessPipelineStageOperation extends StageOperation {

    private ImageProcessPipelineContext context;

    @Override
    public void run() {
        // Skipping on cached output lets a restarted or prefilled context pass through stages
        // already done.
        if (!isOutputCached(context)) {
            if (isInputValid(context)) {
                execute(context);
            } else {
                // Failing here stops the loop in Pipeline.run, so onSuccess is not called.
                throw new StageOperation.OperationException("Previous operation unsuccessful. Current operation is " + this.getClass().getSimpleName()
                        + ". Context is " + context.toString());
            }
        }
    }

    @Override
    public final void setContext(PipelineContext<?,?> context) {
        super.setContext(context);
        // The cast fails with ClassCastException for any other context type.
        this.context = (ImageProcessPipelineContext) context;
    }

    /**
     * Method is invoked by pipeline only if cached output is not found.
     * This method defines the stage operation processing steps.
     */
    protected abstract void execute(ImageProcessPipelineContext context);

    /**
     * Method to check if the pipeline context state is right for this operation.
     */
    protected abstract boolean isInputValid(ImageProcessPipelineContext context);

    /**
     * Checks whether operation output is available for processing.
     * Assumes that if operation output is available then all previous operation outputs will be available too.
     * Behavior will be flawed if assumption is incorrect - some operation output cleared after a downstream operation.
     */
    protected abstract boolean isOutputCached(ImageProcessPipelineContext context);
}
