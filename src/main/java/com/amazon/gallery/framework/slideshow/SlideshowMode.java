/*
 * Contexts a slideshow can run in: screensaver, plain slideshow, or one of two previews.
 */
package com.amazon.gallery.framework.slideshow;

public enum SlideshowMode {
    SCREENSAVER,
    SLIDESHOW,
    SCREENSAVER_SETTINGS_PREVIEW,
    SET_AS_SCREENSAVER_PREVIEW,
}
