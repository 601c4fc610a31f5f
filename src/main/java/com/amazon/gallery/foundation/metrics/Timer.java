package com.amazon.gallery.foundation.metrics;

/**
 * Timer used to determine the time length between the start and stop of a measurement
 */
public interface Timer extends Event {

    /**
     * Start the timer. Starting the timer again will simply reset the timer.
     */
    void start();

    /**
     * Stop the timer and record its interval to the {@link Profiler} from component.
     */
    void stop();

    /**
     * Stop the timer and record its interval to the {@link Profiler} from component.
     * @param overrideNonSynced flag passed on to the profiler when recording
     */
    default void stop(boolean overrideNonSynced) {
        stop();
    }

    /**
     * Removes the timer; it must be started again in order to be stopped.
     */
    void remove();

}
