/*
 * Reports whether the app is currently running in demo mode.
 */
package com.amazon.gallery.framework.gallery.demo;

public interface PhotosDemoManager {
    boolean isInDemoMode();
}
