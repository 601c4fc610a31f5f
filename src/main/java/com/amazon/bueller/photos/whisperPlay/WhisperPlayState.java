/*
 * Plain mutable record of one Whisperplay session: the slideshow and repeat flags, the current
 * photo, the accepted and pending devices, and three listener sets. WhisperPlayStateHolder owns
 * the single instance and reads and writes its package-private fields under its class lock. This
 * class itself only adds and removes disconnect listeners. The two device fields are volatile, so
 * a thread that reads them directly sees the latest reference without taking that lock.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.photos.services.AddPhoto;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Data Structure that holds the state of whisperPlay.
 * @see WhisperPlayStateHolder
 */
public final class WhisperPlayState {
    /**
     * Keeps the state of sliding.
     * true -> playing
     */
    boolean slide;

    /**
     * Keeps the state of repeat.
     * true -> repeat
     */
    boolean repeat;

    /**
     * Currently set photo.
     * Carries profile information about the device that sent this, as well.
     */
    AddPhoto addPhoto;

    /**
     * Currently accepted device.
     */
    volatile DeviceInformation deviceInformation;

    /**
     * Device that is not yet accepted.
     */
    volatile DeviceInformation connectingDevice;

    /**
     * Collection of the currently registered video state listeners.
     */
    Set<VideoStateListener> videoStateListeners;

    /**
     * Collection of the currently registered sliding state listeners.
     */
    Set<SlidingStateListener> slidingStateListeners;

    /**
     * Collection of the currently registered disconnect listeners.
     */
    Set<DisconnectListener> disconnectListeners;

    /**
     * Set by WhisperPlayState_MembersInjector.
     */
    public Profiler profiler;

    /**
     * Creates a state with sliding and repeat off and no registered listeners.
     */
    public WhisperPlayState() {
        // Both flags start off. setSlide reports a change only when the new value differs from the
        // stored one, so the first setSlide(true) notifies listeners and setSlide(false) does not.
        slide = false;
        repeat = false;
        // Copy-on-write sets let the holder loop over the listeners while other threads add or
        // remove entries, without ConcurrentModificationException. Each loop walks a snapshot, so
        // a listener removed during a notification may still get that one call. Because these are
        // sets, registering the same listener twice keeps one entry.
        videoStateListeners = new CopyOnWriteArraySet<>();
        slidingStateListeners = new CopyOnWriteArraySet<>();
        disconnectListeners = new CopyOnWriteArraySet<>();
    }

    /**
     * @return the photo or video the sender set last, or null before the first one
     */
    public AddPhoto getAddPhoto() {
        return addPhoto;
    }

    /**
     * Register an object that will hear when the sender starts or stops the slideshow.
     */
    public void registerSlidingStateListener(final SlidingStateListener slidingStateListener) {
        slidingStateListeners.add(slidingStateListener);
    }

    public void deregisterSlidingstateListener(final SlidingStateListener slidingStateListener) {
        slidingStateListeners.remove(slidingStateListener);
    }

    /**
     * Register an object that will listen for disconnect events.
     * Note: We keep strong references to DisconnectListeners for two reasons:
     *   - It is unlikely that a large number of objects will register as DisconnectListener.
     *   - There isn't an easy hook to trigger unregistration of the DisconnectListener.
     * @param disconnectListener Object that will listen for disconnect events.
     */
    public void registerDisconnectListener(final DisconnectListener disconnectListener) {
        // Runs without the holder's lock; the copy-on-write set alone keeps this add consistent
        // with a disconnect broadcast running at the same time.
        disconnectListeners.add(disconnectListener);
    }

    /**
     * Deregister an object listening for disconnects.
     * @param disconnectListener Object that will no longer listen for disconnect events.
     */
    public void deregisterDisconnectListener(final DisconnectListener disconnectListener) {
        // Removing a listener that was never registered leaves the set unchanged.
        disconnectListeners.remove(disconnectListener);
    }

    /**
     * A class that is interested in observing state of video playing.
     */
    public interface VideoStateListener {
        /**
         * Called when the video state was changed to be played.
         */
        void onVideoPlayed();

        /**
         * Called when the video state was changed to be paused.
         */
        void onVideoPaused();

        /**
         * Called when the position of the video was changed.
         * @param seekPosition The new position of the video.
         */
        void onPositionSaught(int seekPosition);
    }

    /**
     * A class that is interested in observing state of slide in sliding show.
     */
    public interface SlidingStateListener {
        /**
         * Called when the slide state was changed.
         * @param change Current value of Whisperplay state sliding.
         */
        void onSlide(boolean change);
    }

    /**
     * A class that is interested in observing disconnect events.
     */
    public interface DisconnectListener {
        /**
         * Called when a connected device disconnects.
         * Allows an object to react to the disconnect.
         * @param connectedDevice Device that was disconnected.
         */
        void onDisconnect(String connectedDevice);
    }
}
