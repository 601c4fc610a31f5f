/*
 * Owns the one WhisperPlayState instance and is the single gateway for changing it and for
 * broadcasting changes. Setters update its fields, while the play, pause, seek, slide and
 * disconnect calls fan out to the listener sets stored in that state. Every method is static and
 * synchronized on the class, so updates and notifications are serialized, and listeners run on the
 * caller's thread while the lock is held. Most methods create the state on first use, but
 * setSlide, setRepeat and disconnect act only when it already exists. clearState drops the
 * instance, so the next lazy call starts fresh with no listeners or devices.
 */
package com.amazon.bueller.photos.whisperPlay;

import com.amazon.photos.services.AddPhoto;
import com.amazon.photos.services.PhotoService;

/**
 * This is the holder of the entire whisperplay state.
 * The state is a lazily initialized singleton.
 * All public methods are static and synchronize internally.
 *
 * @see com.amazon.bueller.photos.whisperPlay.WhisperPlayState
 */
public final class WhisperPlayStateHolder {

    /**
     * Instance of the singleton.
     */
    private static WhisperPlayState whisperplayState = null;

    /**
     * Client of the sender's photo service, used to end the session from this side.
     */
    private static PhotoService.Iface photoServiceCallback = null;

    public static synchronized void setPhotoServiceCallback(PhotoService.Iface callback) {
        photoServiceCallback = callback;
    }

    /**
     * @return the sender's photo service client, or null while no sender has connected
     */
    public static synchronized PhotoService.Iface getPhotoServiceCallback() {
        return photoServiceCallback;
    }

    /**
     * Set the photo in the whisperplay state.
     * If the value changed, then the method returns true, else it returns false.
     *
     * @param photo Photo to hold.
     * @return True if the value updated, False otherwise.
     */
    public static synchronized boolean setPhoto(AddPhoto photo) {
        // A null photo is ignored and returns false. Equality uses AddPhoto.equals, so resending
        // an equal photo returns false and keeps the reference already stored.
        lazyInitializeWhisperplayState();
        if (photo != null && (!photo.equals(whisperplayState.addPhoto))) {
            whisperplayState.addPhoto = photo;
            return true;
        }
        return false;
    }

    /**
     * Set the slide state in the Whisperplay state.
     * If the value changed, then the method returns true, else it returns false.
     *
     * @param slide The slide state.
     * @return True if the value changed, false otherwise.
     */
    public static synchronized boolean setSlide(boolean slide) {
        // Does not create the state: before any lazy-initializing call, or after clearState, this
        // returns false and no listener is told. Example: with false stored, setSlide(true) stores
        // true, calls onSlide(true) on each listener and returns true; a second setSlide(true)
        // returns false.
        if (whisperplayState != null && (whisperplayState.slide != slide)) {
            whisperplayState.slide = slide;
            // Listeners run while the class lock is held, so a listener calling back into this
            // holder from another thread blocks until the loop ends. Calls from the same thread
            // re-enter, because the lock is reentrant.
            for (WhisperPlayState.SlidingStateListener stateListener : whisperplayState.slidingStateListeners) {
                stateListener.onSlide(slide);
            }
            return true;
        }
        return false;
    }

    /**
     * Get the whisper Whisperplay state.
     *
     * @return WhisperPlayState object.
     */
    public static synchronized WhisperPlayState getWhisperPlayState() {
        // Returns the live instance, not a copy, so callers share its fields and listener sets.
        lazyInitializeWhisperplayState();
        return whisperplayState;
    }

    /**
     * Set the repeat state, if the Whisperplay state exists.
     *
     * @param setRepeat True iff the state of repeat is ON.
     */
    public static synchronized void setRepeat(boolean setRepeat) {
        // Does nothing if the state has not been created, and never notifies anyone.
        if (whisperplayState != null) {
            whisperplayState.repeat = setRepeat;
        }
    }

    /**
     * Call this method to start playing video.
     */
    public static synchronized void playVideo() {
        lazyInitializeWhisperplayState();
        // With no video listeners registered, the call only makes sure the state exists.
        for (WhisperPlayState.VideoStateListener videoStateListener : whisperplayState.videoStateListeners) {
            videoStateListener.onVideoPlayed();
        }
    }

    /**
     * Call this method to pause the video.
     */
    public static synchronized void pauseVideo() {
        lazyInitializeWhisperplayState();
        for (WhisperPlayState.VideoStateListener videoStateListener : whisperplayState.videoStateListeners) {
            videoStateListener.onVideoPaused();
        }
    }

    /**
     * Call this method to set current seek position on the video.
     *
     * @param position The seek position.
     */
    public static synchronized void seekVideo(int position) {
        lazyInitializeWhisperplayState();
        for (WhisperPlayState.VideoStateListener videoStateListener : whisperplayState.videoStateListeners) {
            // The position is passed through unchanged; no range check is done here.
            videoStateListener.onPositionSaught(position);
        }
    }

    /**
     * Register an object that will listen for video state events.
     * When the object is done with listening it can call deregister.
     *
     * @param videoStateListener Object that will listen for video state events.
     */
    public static synchronized void registerVideoStateListener(WhisperPlayState.VideoStateListener videoStateListener) {
        lazyInitializeWhisperplayState();
        whisperplayState.videoStateListeners.add(videoStateListener);
    }

    /**
     * Deregister an object listening for video state events.
     *
     * @param videoStateListener Object that will no longer listen for video state changes.
     */
    public static synchronized void deregisterVideoStateListener(
            WhisperPlayState.VideoStateListener videoStateListener) {
        // Creates the state if needed, even though its set is then empty, so deregistering after
        // clearState does no harm.
        lazyInitializeWhisperplayState();
        whisperplayState.videoStateListeners.remove(videoStateListener);
    }

    /**
     * Call this method to set disconnect state in the current whisper Whisperplay state.
     *
     * @param deviceId The device to disconnect.
     */
    public static synchronized void disconnect(String deviceId) {
        // With no existing state there are no listeners to tell, so nothing happens.
        if (whisperplayState != null) {
            // If the accepted deviceInformation matches the deviceId we are disconnecting then clear the
            // accepted and connecting deviceInformation.
            if (whisperplayState.deviceInformation != null &&
                    deviceId.equals(whisperplayState.deviceInformation.deviceId)) {
                whisperplayState.deviceInformation = null;
                whisperplayState.connectingDevice = null;
            }

            // Listeners hear of every disconnect, including ids that did not match the accepted
            // device.
            for (WhisperPlayState.DisconnectListener disconnectListener : whisperplayState.disconnectListeners) {
                disconnectListener.onDisconnect(deviceId);
            }
        }
    }

    /**
     * Get the accepted deviceInformation.
     *
     * @return DeviceInformation.
     */
    public static synchronized DeviceInformation getAcceptedDevice() {
        lazyInitializeWhisperplayState();
        return whisperplayState.deviceInformation;
    }

    /**
     * Sets the device that is being accepted.
     *
     * @param deviceInformation DeviceInformation.
     */
    public static synchronized void acceptDevice(DeviceInformation deviceInformation) {
        lazyInitializeWhisperplayState();
        // Accepting a device ends any pending connection, so getConnectingDevice returns null
        // afterwards; passing null clears both fields.
        whisperplayState.deviceInformation = deviceInformation;
        whisperplayState.connectingDevice = null;
    }

    /**
     * Sets the device that is undergoing connection.
     *
     * @param deviceInformation DeviceInformation.
     */
    public static synchronized void connectingDevice(DeviceInformation deviceInformation) {
        lazyInitializeWhisperplayState();
        // Replaces any earlier pending device and leaves the accepted device alone.
        whisperplayState.connectingDevice = deviceInformation;
    }


    /**
     * Device that is undergoing connection.
     *
     * @return DeviceInformation.
     */
    public static synchronized DeviceInformation getConnectingDevice() {
        lazyInitializeWhisperplayState();
        return whisperplayState.connectingDevice;
    }

    /**
     * Lazy Instantiation of whisperPlayState.
     */
    private static synchronized void lazyInitializeWhisperplayState() {
        // Every caller already holds the same class lock, so the check and the creation cannot
        // race.
        if (whisperplayState == null) {
            whisperplayState = new WhisperPlayState();
        }
    }

    /**
     * Clear the state of Whisperplay.
     */
    public static synchronized void clearState() {
        // Dropping the instance also drops every registered listener and device. Code still
        // holding the old instance from getWhisperPlayState keeps a detached object that no later
        // broadcast reaches.
        whisperplayState = null;
        photoServiceCallback = null;
    }
}
