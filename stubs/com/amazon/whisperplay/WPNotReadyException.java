// Stand-in for the WhisperPlay SDK: WhisperPlay is not started yet.
package com.amazon.whisperplay;

public class WPNotReadyException extends Exception {
    public WPNotReadyException(String message) {
        super(message);
    }
}
