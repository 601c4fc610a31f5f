// Stand-in for the WhisperPlay SDK: told when WhisperPlay becomes usable and when it stops.
package com.amazon.whisperplay;

public abstract class LifecycleListener {
    public void onReady() {
    }

    public void onNotReady() {
    }
}
