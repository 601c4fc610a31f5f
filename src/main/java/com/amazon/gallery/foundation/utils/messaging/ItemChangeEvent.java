package com.amazon.gallery.foundation.utils.messaging;

/**
 * Published when shown items changed: one item at a position, or (without a position) all of them.
 */
public class ItemChangeEvent {
    private static final int ALL_ITEMS = -1;

    public final int position;

    public ItemChangeEvent() {
        this(ALL_ITEMS);
    }

    public ItemChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSingleItemChange() {
        return position != ALL_ITEMS;
    }
}
