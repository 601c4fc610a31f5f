/*
 * Exposes a lazily paged list. size() calls loadSize once and caches the result. get works out the
 * page of an index, starts a loader for that page if none is cached, then blocks until the load
 * finishes. Pages are cached as futures keyed by page number, and a failed page is removed so that
 * a later get retries it. All instances share one single-threaded executor, so page loads from
 * every list run one after another.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * A read-only list whose items are loaded a page at a time, when an item of the page is first
 * asked for; pages load on a shared background thread unless a subclass runs them in place.
 */
public abstract class AsyncCursorList<E> extends AbstractList<E> {

    /**
     * Static and single-threaded: loads from different lists queue behind each other on one
     * thread.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private final int pageSize;
    /**
     * Holds pending or finished loads by page number; an entry is removed only when its load
     * fails.
     */
    private final Map<Integer, Future<List<E>>> pages = new ConcurrentHashMap<Integer, Future<List<E>>>();
    /**
     * A value of -1 means not yet loaded. The field is volatile so that a size cached on one
     * thread is seen by the others.
     */
    private volatile int size = -1;

    /**
     * Loads one page of items.
     */
    public class AsyncLoader implements java.util.concurrent.Callable<List<E>> {

        private final int index;
        private final int count;

        AsyncLoader(int index, int count) {
            this.index = index;
            this.count = count;
        }

        @Override
        public List<E> call() {
            return loadItems(index, count);
        }
    }

    protected AsyncCursorList(int pageSize) {
        this.pageSize = pageSize;
    }

    protected abstract int loadSize();

    protected abstract List<E> loadItems(int index, int count);

    protected Future<List<E>> enqueueRequest(AsyncLoader loader) {
        return LOADER.submit(loader);
    }

    /**
     * Runs the loader on the calling thread and returns an already finished future, so get never
     * waits on the executor for it.
     */
    protected final Future<List<E>> executeSynchronously(AsyncLoader loader) {
        FutureTask<List<E>> task = new FutureTask<List<E>>(loader);
        task.run();
        return task;
    }

    @Override
    public int size() {
        if (size < 0) {
            size = loadSize();
        }
        return size;
    }

    @Override
    public E get(int location) {
        if (location < 0 || location >= size()) {
            throw new IndexOutOfBoundsException("Index " + location + " of " + size());
        }
        // With pageSize 20, location 45 falls on page 2, which is loaded from index 40 with count
        // 20, and offset 5 within it.
        int page = location / pageSize;
        Future<List<E>> future = pages.get(page);
        if (future == null) {
            future = enqueueRequest(new AsyncLoader(page * pageSize, pageSize));
            pages.put(page, future);
        }
        try {
            List<E> items = future.get();
            int offset = location - page * pageSize;
            // A page shorter than pageSize, as at the end of the list, gives null for offsets past
            // its end rather than throwing.
            return offset < items.size() ? items.get(offset) : null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up the stack can
            // still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while loading item " + location, e);
        } catch (ExecutionException e) {
            // The failed future is dropped so that the next get for this page submits a fresh load
            // instead of rethrowing the cached failure.
            pages.remove(page);
            throw new IllegalStateException("Could not load item " + location, e.getCause());
        }
    }
}
