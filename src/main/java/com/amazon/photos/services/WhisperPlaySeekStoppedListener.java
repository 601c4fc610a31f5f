/*
 * Receives the integer position passed when a seek stops.
 */
package com.amazon.photos.services;

public interface WhisperPlaySeekStoppedListener {
	public void onSeekStopped(int position);
}
