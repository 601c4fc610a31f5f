package com.amazon.mixtape.utils;

import android.app.Service;

import java.util.TreeSet;

/**
 * The start ids of the commands a service is working on, so that it stops only with the latest.
 */
public final class StartIds {
    private final TreeSet<Integer> ids = new TreeSet<>();
    private int latestId = -1;
    private final Service service;

    /**
     * @param service stopped with the last start id once no command is left
     */
    public StartIds(Service service) {
        this.service = service;
    }

    public synchronized void add(int startId) {
        ids.add(startId);
        latestId = Math.max(latestId, startId);
    }

    /**
     * @return whether no command is left
     */
    public synchronized boolean remove(int startId) {
        ids.remove(startId);
        if (ids.isEmpty() && service != null) {
            service.stopSelf(latestId);
        }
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
