/*
 * Declares two no-argument void callbacks, retry and cancel.
 */
package com.amazon.reactnative;

public interface ReactErrorHandler {
    void retry();

    void cancel();
}
