// Stand-in for the WhisperPlay SDK's Thrift: a remote call failed.
package com.amazon.whisperplay.thrift;

public class TException extends Exception {
    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }
}
