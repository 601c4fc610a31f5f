/*
 * Plain holder of a video's duration, seek position and play state, printed as 120|30|true.
 */
package com.amazon.photos.services;

public final class VideoState {
	
	public int duration = 0;

	public boolean isPlaying = false;
	
	public int seekPosition = 0;
	
	@Override
	public final String toString() {
		return duration + "|" + seekPosition + "|" + isPlaying;
	}
}
