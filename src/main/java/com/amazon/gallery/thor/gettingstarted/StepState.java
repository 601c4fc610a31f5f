/*
 * Three-valued result returned by a getting-started step's evaluateState.
 */
package com.amazon.gallery.thor.gettingstarted;

public enum StepState {
    NOT_READY,
    READY,
    COMPLETED
}
