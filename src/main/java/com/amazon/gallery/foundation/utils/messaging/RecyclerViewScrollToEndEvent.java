package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when a list has been scrolled to one of its ends.
 */
public class RecyclerViewScrollToEndEvent {
    public enum EndType {
        Top,
        Bottom
    }

    private final EndType endType;

    public RecyclerViewScrollToEndEvent(EndType endType) {
        this.endType = endType;
    }

    public EndType getEndType() {
        return endType;
    }
}
