/*
 * Callback reporting whether the Alexa share section ended up empty.
 */
package com.amazon.gallery.thor.app.groups.list.alexa;

public interface AlexaShareLoadObserver {
    void onAlexaShareDataLoaded(boolean isEmpty);
}
