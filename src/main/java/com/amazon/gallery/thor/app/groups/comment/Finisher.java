package com.amazon.gallery.thor.app.groups.comment;

/**
 * Something that can close the screen it is shown in.
 */
public interface Finisher {

    void finish();
}
