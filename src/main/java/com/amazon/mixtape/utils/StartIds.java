package com.amazon.mixtape.utils;

import java.util.TreeSet;

/**
 * The start ids of the commands a service is working on, so that it stops only with the latest.
 */
public final class StartIds {
    private final TreeSet<Integer> ids = new TreeSet<>();

    public synchronized void add(int startId) {
        ids.add(startId);
    }

    /**
     * @return whether no command is left
     */
    public synchronized boolean remove(int startId) {
        ids.remove(startId);
        return ids.isEmpty();
    }

    public synchronized boolean isEmpty() {
        return ids.isEmpty();
    }

    /**
     * The latest start id, or -1 when there is none.
     */
    public synchronized int getLast() {
        return ids.isEmpty() ? -1 : ids.last();
    }
}
