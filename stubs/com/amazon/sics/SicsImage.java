// Stand-in for the SICS image cache: one image; steps one state at a time towards the requested state.
package com.amazon.sics;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class SicsImage implements ISicsImage {
    private final SicsCache cache;
    private final FileIdentifiers.FileId id;
    private final List<ISicsObserver> observers = new CopyOnWriteArrayList<>();
    private volatile SicsImageState previous = SicsImageState.NotLoaded;
    private volatile SicsImageState current = SicsImageState.NotLoaded;
    private volatile SicsImageState pending = SicsImageState.NotLoaded;
    private volatile SicsImageState request = SicsImageState.NotLoaded;
    private volatile long priority;
    private volatile Object userObject;
    private volatile Drawable drawable;
    private volatile boolean valid = true;
    /** A download or decode is running; touched on the main thread only. */
    private boolean busy;

    SicsImage(SicsCache cache, FileIdentifiers.FileId id) {
        this.cache = cache;
        this.id = id;
    }

    @Override
    public IFileIdentifier getFileIdentifier() {
        return id;
    }

    @Override
    public SicsImageState getImageState(SicsOperationProgress progress) {
        switch (progress) {
            case Previous:
                return previous;
            case Pending:
                return pending;
            case Request:
                return request;
            default:
                return current;
        }
    }

    private void checkValid() throws SicsIllegalStateException {
        if (!valid) {
            throw new SicsIllegalStateException("Image " + id + " was released");
        }
    }

    @Override
    public void requestImageState(SicsImageState state) throws SicsTransactionException, SicsIllegalStateException {
        checkValid();
        cache.touch(this);
        request = state;
    }

    @Override
    public void requestPriority(long priority) throws SicsTransactionException, SicsIllegalStateException {
        checkValid();
        cache.touch(this);
        this.priority = priority;
    }

    long priority() {
        return priority;
    }

    @Override
    public void registerObserver(ISicsObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void deregisterObserver(ISicsObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    @Override
    public Object getUserObject() {
        return userObject;
    }

    @Override
    public Drawable getDrawable() {
        return current == SicsImageState.Available ? drawable : null;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void release() throws SicsIllegalStateException {
        checkValid();
        if (current != SicsImageState.NotLoaded || pending != SicsImageState.NotLoaded) {
            throw new SicsIllegalStateException("Image " + id + " is " + current + ", pending " + pending);
        }
        invalidate();
        cache.remove(this);
    }

    void invalidate() {
        valid = false;
        drawable = null;
        observers.clear();
    }

    boolean isIdleAndUnused() {
        return current == SicsImageState.NotLoaded && request == SicsImageState.NotLoaded
                && pending == SicsImageState.NotLoaded && observers.isEmpty() && userObject == null;
    }

    /** Main thread: takes the next step from the current towards the requested state. */
    void advance() {
        if (!valid || busy) {
            return;
        }
        final SicsImageState target = request;
        if (target == current) {
            pending = current;
            return;
        }
        if (target.compareTo(current) > 0) {
            busy = true;
            if (current == SicsImageState.NotLoaded) {
                pending = SicsImageState.Downloaded;
                final boolean network = FileIdentifiers.isRemote(id) && !new File(id.getDlFilename()).isFile();
                cache.executor(network ? ISicsThreadingModel.TransitionType.Network : ISicsThreadingModel.TransitionType.Disk)
                        .execute(() -> {
                            try {
                                SicsCache.fetch(id);
                                finish(SicsImageState.Downloaded, null, null);
                            } catch (Exception e) {
                                finish(null, null, e);
                            }
                        });
            } else {
                pending = SicsImageState.Available;
                cache.executor(ISicsThreadingModel.TransitionType.Cpu).execute(() -> {
                    try {
                        finish(SicsImageState.Available, cache.decode(id), null);
                    } catch (Exception | OutOfMemoryError e) {
                        finish(null, null, e);
                    }
                });
            }
        } else if (current == SicsImageState.Available) {
            drawable = null;
            changeTo(SicsImageState.Downloaded);
        } else {
            // A downloaded copy of a remote image is removed; a local file is the user's and stays.
            if (FileIdentifiers.isRemote(id)) {
                new File(id.getDlFilename()).delete();
            }
            changeTo(SicsImageState.NotLoaded);
        }
    }

    private void finish(final SicsImageState reached, final Drawable decoded, final Throwable error) {
        cache.mainHandler.post(() -> {
            busy = false;
            if (!valid) {
                return;
            }
            if (error != null) {
                pending = current;
                Log.w("SicsCache", "Loading " + id + " failed", error);
                final SicsError sicsError = new SicsError(String.valueOf(error.getMessage()));
                for (ISicsObserver observer : observers) {
                    observer.onSicsError(this, sicsError);
                }
                for (ISicsObserver observer : cache.observers()) {
                    observer.onSicsError(this, sicsError);
                }
                return;
            }
            if (decoded != null) {
                drawable = decoded;
            }
            changeTo(reached);
        });
    }

    private void changeTo(SicsImageState state) {
        previous = current;
        current = state;
        pending = state;
        cache.log(id + ": " + previous + " -> " + current);
        for (ISicsObserver observer : observers) {
            observer.onSicsImageChanged(this);
        }
        for (ISicsObserver observer : cache.observers()) {
            observer.onSicsImageChanged(this);
        }
        advance();
    }
}
