/*
 * Kinds of focus a drawable can hold, several at once.
 */
package com.amazon.gallery.framework.gallery;

public enum FocusType {
    WHISPER_PLAY, ACCESSIBILITY, NAVIGATION
}
