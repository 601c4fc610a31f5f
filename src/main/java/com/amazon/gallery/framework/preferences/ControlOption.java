package com.amazon.gallery.framework.preferences;

/**
 * A choice of a slideshow control, shown by its title.
 */
public interface ControlOption {

    int getTitleResourceId();
}
