package com.amazon.photos.services;

public interface WhisperPlayUIHandler$SeekStoppedListener {
	/**
	 * Reports where a seek ended, in the same units as VideoState.seekPosition.
	 */
	public void onSeekStopped(int position);
}
