/*
 * Lets callers ask whether an activity is in WhisperPlay mode.
 */
package com.amazon.gallery.framework.kindle.activity;

public interface WhisperPlayActivity {
    boolean isWhisperPlayModeEnabled();

}
