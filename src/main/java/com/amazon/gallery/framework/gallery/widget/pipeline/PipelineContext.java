package com.amazon.gallery.framework.gallery.widget.pipeline;

/**
 * Interface representing the context required for a Pipeline.
 */
public interface PipelineContext<Input, Output> {

    /**
     * The value a pipeline starts from.
     */
    Input getInput();

    Output getOutput();

}
