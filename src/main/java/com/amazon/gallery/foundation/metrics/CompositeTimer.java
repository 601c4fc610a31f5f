/*
 * Calls go to the held timers in the order they were passed to the constructor. An exception from
 * one timer ends the loop, so the timers after it miss that call.
 */
package com.amazon.gallery.foundation.metrics;

/**
 * One timer that drives several: each call goes to every timer it holds.
 */
public final class CompositeTimer implements Timer {
    private final Timer[] timers;

    public CompositeTimer(Timer... timers) {
        // Keeps the varargs array itself, not a copy. With no arguments, every call does nothing.
        this.timers = timers;
    }

    @Override
    public void start() {
        for (Timer timer : timers) {
            timer.start();
        }
    }

    @Override
    public void stop() {
        for (Timer timer : timers) {
            timer.stop();
        }
    }

    @Override
    public void stop(boolean overrideNonSynced) {
        for (Timer timer : timers) {
            timer.stop(overrideNonSynced);
        }
    }

    @Override
    public void remove() {
        for (Timer timer : timers) {
            timer.remove();
        }
    }

    @Override
    public void addExtra(String key, String value) {
        for (Timer timer : timers) {
            timer.addExtra(key, value);
        }
    }
}
