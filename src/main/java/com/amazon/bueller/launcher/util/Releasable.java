/*
 * Something whose held resources are freed by calling release.
 */
package com.amazon.bueller.launcher.util;

public interface Releasable {
    public void release();
}
