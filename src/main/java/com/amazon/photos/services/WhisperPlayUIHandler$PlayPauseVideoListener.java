package com.amazon.photos.services;

/**
 * Playback hooks fed by the UI, one call to start and one to pause.
 */
public interface WhisperPlayUIHandler$PlayPauseVideoListener {
	public void play();
	public void pause();
}
