/*
 * Exposes a Cursor's rows as a read-only List, turning a row into an element on each access
 * through a CursorProcessor. size comes straight from the cursor's row count. get moves the shared
 * cursor to the requested row before handing it to the processor, so elements are built fresh on
 * every call and never cached. Every mutating method throws UnsupportedOperationException.
 */
package com.amazon.bueller.photos.metadata.container;

import android.database.Cursor;

import java.util.AbstractList;
import java.util.Collection;

public final class CursorBasedList<E> extends AbstractList<E> {

    private final CursorProcessor<E> cursorProcessor;
    private final Cursor cursor;

    public CursorBasedList(final Cursor cursor, CursorProcessor<E> cursorProcessor) {
        this.cursor = cursor;
        this.cursorProcessor = cursorProcessor;
    }

    @Override
    public synchronized final E get(int index) {
        this.cursor.moveToPosition(index);
        return this.cursorProcessor.get(this.cursor);
    }

    @Override
    public final int size() {
        return this.cursor.getCount();
    }

    @Override
    public final boolean add(E object) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    public final E set(int location, E object) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    public final void add(int location, E object) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    public final E remove(int location) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    public final boolean addAll(int location, Collection<? extends E> collection) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    protected final void removeRange(int start, int end) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("I'm afraid I can't do that.");
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("I am immutable.");
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException("I am immutable.");
    }

}
