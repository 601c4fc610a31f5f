package com.amazon.gallery.foundation.utils.messaging;

/**
 * Keeps the latest event of one class published on the global bus, for code that needs the current
 * value rather than each change. {@link #get()} is null until the first such event.
 */
public class ContentFetcher<T> {
    private final PausableDisposableObserver<T> observer;
    private volatile T latest;

    public ContentFetcher(GlobalBusHelper globalBusHelper, Class<T> eventClass) {
        this.observer = globalBusHelper.subscribe(eventClass, event -> latest = event);
    }

    public T get() {
        return latest;
    }
}
