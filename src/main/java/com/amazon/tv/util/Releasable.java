/*
 * Declares a single no-argument release() method for implementing types to provide.
 */
package com.amazon.tv.util;

public interface Releasable {
    void release();
}
