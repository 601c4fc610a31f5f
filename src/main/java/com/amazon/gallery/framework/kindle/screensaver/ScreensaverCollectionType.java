package com.amazon.gallery.framework.kindle.screensaver;

/**
 * The kind of collection handed to the device's screensaver settings; its name travels with the
 * collection id.
 */
public enum ScreensaverCollectionType {
    ALBUM,
    FOLDER,
    GROUP,
    PREDETERMINED
}
