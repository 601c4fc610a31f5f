/*
 * Singleton Observable holding the current priority focus, which starts as FOR_DECODE.
 * PrioritizableExecutor reads it to pick thread priority and registers as its observer.
 */
package com.amazon.gallery.foundation.utils.thread;

import java.util.Observable;

public final class Prioritizer extends Observable {

    public enum PriorityFocus {
        FOR_DECODE,
        FOR_SERVICES
    }

    private final static Prioritizer instance = new Prioritizer();

    private Prioritizer() {

    }

    public static Prioritizer getInstance() {
        return instance;
    }

    private PriorityFocus focus = PriorityFocus.FOR_DECODE;

    public final PriorityFocus getPriority() {
        return focus;
    }
}
