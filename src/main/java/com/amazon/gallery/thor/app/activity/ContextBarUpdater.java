/*
 * Declares a single callback that starts action mode.
 */
package com.amazon.gallery.thor.app.activity;

public interface ContextBarUpdater {
    void startActionMode();
}
