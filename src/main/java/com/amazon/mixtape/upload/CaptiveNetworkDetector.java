package com.amazon.mixtape.upload;

/**
 * Tells whether the connected network is held behind a sign-in page; a result is kept for the given time.
 */
public class CaptiveNetworkDetector {
    private final long mResultLifetimeMillis;

    public CaptiveNetworkDetector(long resultLifetimeMillis) {
        mResultLifetimeMillis = resultLifetimeMillis;
    }
}
