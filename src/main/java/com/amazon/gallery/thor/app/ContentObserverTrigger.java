package com.amazon.gallery.thor.app;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A content observer that is armed for a while, e.g. the length of a check, and remembers whether
 * any of its content changed in that time. Between {@link #startMonitor()} and
 * {@link #stopMonitor()} it is registered for its URIs (and their descendants); a change sets
 * the trigger, which {@link #isTriggered()} reports until the next start.
 */
public abstract class ContentObserverTrigger extends ContentObserver {
    public final ContentResolver resolver;
    public final List<Uri> uris;

    public volatile boolean triggered;
    public volatile int changeCount;
    public boolean monitoring;

    public ContentObserverTrigger(final ContentResolver resolver, final Handler handler, final Uri... uris) {
        super(handler);
        this.resolver = resolver;
        this.uris = Collections.unmodifiableList(Arrays.asList(uris));
    }

    /**
     * Clears the trigger and starts watching the URIs. Calling it while already watching only
     * clears the trigger.
     */
    public synchronized void startMonitor() {
        triggered = false;
        changeCount = 0;
        if (!monitoring) {
            for (final Uri uri : uris) {
                resolver.registerContentObserver(uri, true, this);
            }
            monitoring = true;
        }
    }

    /**
     * Stops watching; the trigger keeps its state so it can still be read.
     */
    public synchronized void stopMonitor() {
        if (monitoring) {
            resolver.unregisterContentObserver(this);
            monitoring = false;
        }
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    /**
     * @return whether the content changed since the last start
     */
    public boolean isTriggered() {
        return triggered;
    }

    /**
     * @return how many changes were seen since the last start
     */
    public int getChangeCount() {
        return changeCount;
    }

    @Override
    public void onChange(final boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(final boolean selfChange, final Uri uri) {
        triggered = true;
        changeCount++;
        onTriggered(uri);
    }

    /**
     * Called on the observer's handler after each change; the uri may be null.
     */
    public void onTriggered(final Uri uri) {
    }
}
