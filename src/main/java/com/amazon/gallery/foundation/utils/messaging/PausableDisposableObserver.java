package com.amazon.gallery.foundation.utils.messaging;

import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.function.Supplier;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * An observer of the global bus that hands each event to its callback until it is disposed.
 * While paused, events are dropped, not queued: a screen that was paused re-reads the state it
 * needs when it resumes. A new observer is live (not paused).
 */
public class PausableDisposableObserver<T> extends DisposableObserver<T> {
    private static final String TAG = PausableDisposableObserver.class.getSimpleName();

    private final Consumer<? super T> callback;
    private volatile boolean paused;

    public PausableDisposableObserver(Consumer<? super T> callback) {
        this.callback = callback;
    }

    /**
     * Returns {@code existing} while it is still subscribed, else a new observer from {@code factory}.
     * This keeps one subscription per owner even when its setup runs more than once.
     */
    public static <T> PausableDisposableObserver<T> newIfDisposed(PausableDisposableObserver<T> existing,
            Supplier<PausableDisposableObserver<T>> factory) {
        if (existing != null && !existing.isDisposed()) {
            return existing;
        }
        return factory.get();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onNext(T event) {
        if (paused || isDisposed()) {
            return;
        }
        try {
            callback.accept(event);
        } catch (Exception e) {
            GLogger.ex(TAG, "Event handler failed for " + event, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        GLogger.ex(TAG, "Global bus stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
