/*
 * Marks a pipeline as a Runnable that a worker thread executes.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

public interface IPipeline extends Runnable {

}
