/*
 * Callback interface notified when the user taps an exit button.
 */
package com.amazon.bueller.photos.preference;

/**
 * Interface for listening to user to tap exit button
 */
public interface ExitListener {

    void onExitClicked();
}
