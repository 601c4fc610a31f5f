package com.amazon.reactnative;

/**
 * Event to indicate a ReactError occurrence. This event will be triggered in case of a fatal in the
 * React Native layer.
 *
 */
public class ReactErrorEvent {

    public final String message;

    public ReactErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
