/*
 * Holds one playback command, Next, Previous, Pause or Resume, which a ControlCommand carries
 * through to a ControlAction.
 */
package com.amazon.gallery.framework.kindle.deeplink;

public class GalleryControl {

    public enum Type {

        Next,
        Previous,
        Pause,
        Resume
    }

    public final Type type;


    public Type getType() {
        return type;
    }


    public GalleryControl(Type type) {
        this.type = type;
    }
}
