/*
 * Wraps one public, reassignable NavDirection field set through the constructor; the final class
 * holds no other state.
 */
package com.amazon.gallery.framework.gallery.video;

import com.amazon.gallery.foundation.ui.controller.NavDirection;

public final class PlaybackSettings {

    public NavDirection postVideoNavigation;

    public PlaybackSettings(NavDirection postVideoNavigation) {
        this.postVideoNavigation = postVideoNavigation;
    }
}
