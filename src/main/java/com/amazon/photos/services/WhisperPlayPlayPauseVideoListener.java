/*
 * Receives play and pause calls, and each implementer decides what they do.
 */
package com.amazon.photos.services;

public interface WhisperPlayPlayPauseVideoListener {
	public void play();
	public void pause();
}
