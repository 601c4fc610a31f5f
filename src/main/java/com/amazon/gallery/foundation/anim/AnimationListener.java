/*
 * Start and stop callbacks, both no-ops by default.
 */
package com.amazon.gallery.foundation.anim;

public interface AnimationListener {
    default void onStart() {
    }

    default void onStop() {
    }
}
