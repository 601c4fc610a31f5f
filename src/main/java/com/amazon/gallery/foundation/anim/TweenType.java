package com.amazon.gallery.foundation.anim;

/**
 * How an animated value moves from its start to its end over the progress of an animation.
 */
public enum TweenType {
    LINEAR,
    EASEIN_CUBIC,
    EASEOUT_CUBIC
}
