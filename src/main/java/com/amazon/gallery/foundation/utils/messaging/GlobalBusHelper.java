package com.amazon.gallery.foundation.utils.messaging;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The process-wide event bus. {@link #publish(Object)} hands an event to every live subscriber of
 * its class (or a superclass). Without a scheduler a subscriber is called on the publishing thread;
 * with one, on that scheduler. Only events published after a subscription are delivered.
 */
public final class GlobalBusHelper {
    private static final GlobalBusHelper INSTANCE = new GlobalBusHelper();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private GlobalBusHelper() {
    }

    public static GlobalBusHelper getInstance() {
        return INSTANCE;
    }

    public void publish(Object event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    public <T> PausableDisposableObserver<T> subscribe(Class<T> eventClass, Consumer<? super T> callback) {
        return bus.ofType(eventClass).subscribeWith(new PausableDisposableObserver<T>(callback));
    }

    public <T> PausableDisposableObserver<T> subscribe(Class<T> eventClass, Consumer<? super T> callback,
            Scheduler scheduler) {
        Observable<T> events = bus.ofType(eventClass).observeOn(scheduler);
        return events.subscribeWith(new PausableDisposableObserver<T>(callback));
    }
}
