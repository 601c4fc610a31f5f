package com.amazon.gallery.foundation.anim;

/**
 * Callbacks fired on the calling thread when an animation starts and stops. Listeners implement
 * either the plain methods or the same two under the names some of them use.
 */
public interface AnimationListener {
    default void onStart() {
        onStart$5dc376fd();
    }

    default void onStop() {
        onStop$5dc376fd();
    }

    default void onStart$5dc376fd() {
    }

    default void onStop$5dc376fd() {
    }
}
