/*
 * Copies a stack's elements once, bottom to top, and then makes each mutating method it overrides
 * throw UnsupportedOperationException. mSealed becomes true only as the constructor's last step,
 * so filling the copy is allowed while the fields are still at their defaults. Reads such as peek,
 * get, size and iteration are inherited unchanged. Changes made later to the source stack do not
 * reach the copy, because only its elements at construction time are added.
 */
package amazon.fluid.widget;

import java.util.Collection;
import java.util.Stack;

/**
 * A read-only copy of a stack: every change throws {@link UnsupportedOperationException}.
 */
public final class UnmodifiableStack<E> extends Stack<E> {

    /**
     * Reads as false until the constructor assigns it, so the guard lets the initial copy through.
     */
    private final boolean mSealed;

    /**
     * Iterating a Stack runs from index 0, its bottom, so the copy has the same order and the same
     * top element; an empty source gives an empty stack.
     */
    private UnmodifiableStack(final Stack<E> stack) {
        for (final E element : stack) {
            super.addElement(element);
        }
        mSealed = true;
    }

    /**
     * A null stack throws NullPointerException in the constructor's loop.
     */
    public static <E> Stack<E> createUnmodifiableStack(final Stack<E> stack) {
        return new UnmodifiableStack<>(stack);
    }

    /**
     * Called first in each override, so a rejected change fails before any element is touched.
     */
    private void checkModifiable() {
        if (mSealed) {
            throw new UnsupportedOperationException("This stack cannot be modified");
        }
    }

    @Override
    public E push(final E item) {
        checkModifiable();
        return super.push(item);
    }

    @Override
    public synchronized E pop() {
        checkModifiable();
        return super.pop();
    }

    @Override
    public synchronized void addElement(final E obj) {
        checkModifiable();
        super.addElement(obj);
    }

    @Override
    public synchronized boolean add(final E e) {
        checkModifiable();
        return super.add(e);
    }

    @Override
    public void add(final int index, final E element) {
        checkModifiable();
        super.add(index, element);
    }

    @Override
    public synchronized boolean addAll(final Collection<? extends E> c) {
        checkModifiable();
        return super.addAll(c);
    }

    @Override
    public synchronized E set(final int index, final E element) {
        checkModifiable();
        return super.set(index, element);
    }

    @Override
    public synchronized E remove(final int index) {
        checkModifiable();
        return super.remove(index);
    }

    @Override
    public boolean remove(final Object o) {
        checkModifiable();
        return super.remove(o);
    }

    @Override
    public void clear() {
        checkModifiable();
        super.clear();
    }

    @Override
    public synchronized void removeElementAt(final int index) {
        checkModifiable();
        super.removeElementAt(index);
    }

    @Override
    public synchronized void insertElementAt(final E obj, final int index) {
        checkModifiable();
        super.insertElementAt(obj, index);
    }

    @Override
    public synchronized void setElementAt(final E obj, final int index) {
        checkModifiable();
        super.setElementAt(obj, index);
    }

    @Override
    public synchronized boolean removeElement(final Object obj) {
        checkModifiable();
        return super.removeElement(obj);
    }

    @Override
    public synchronized void removeAllElements() {
        checkModifiable();
        super.removeAllElements();
    }

    /**
     * Guarded too because setSize can drop elements or add null ones at the end.
     */
    @Override
    public synchronized void setSize(final int newSize) {
        checkModifiable();
        super.setSize(newSize);
    }

    @Override
    public synchronized boolean addAll(final int index, final Collection<? extends E> c) {
        checkModifiable();
        return super.addAll(index, c);
    }

    @Override
    public synchronized boolean removeAll(final Collection<?> c) {
        checkModifiable();
        return super.removeAll(c);
    }

    @Override
    public synchronized boolean retainAll(final Collection<?> c) {
        checkModifiable();
        return super.retainAll(c);
    }
}
