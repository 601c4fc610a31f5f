/*
 * Tracks which item position in a collection has focus and publishes each change on a subject as
 * an event holding the old and new positions and the cause. Key codes map to focus key events, and
 * handleFocusKeyEvent asks the strategy for the next position. View focus changes and collection
 * size changes choose a position through the strategy's default and validity checks. Every change
 * of position goes through setCurrentFocus, which accepts -1 as "nothing focused" and rejects any
 * other position the strategy calls invalid.
 */
package com.amazon.gallery.framework.ui.widget;

import android.view.KeyEvent;

import io.reactivex.subjects.PublishSubject;

public class FocusManagement {
    public final FocusStrategy focusStrategy;
    public PublishSubject<FocusChangeEvent> focusChangeSubject = PublishSubject.create();
    /**
     * -1 means no item has focus, and that is the starting state.
     */
    public int currentlyFocusedPosition = -1;

    public FocusManagement(FocusStrategy focusStrategy) {
        this.focusStrategy = focusStrategy;
    }

    public int getCurrentlyFocusedPosition() {
        return this.currentlyFocusedPosition;
    }

    public boolean hasCurrentlyFocusedPosition() {
        return getCurrentlyFocusedPosition() != -1;
    }

    public PublishSubject<FocusChangeEvent> getFocusChangeSubject() {
        return this.focusChangeSubject;
    }

    /**
     * Maps the D-pad arrows to single-item moves and rewind or fast-forward to page moves; any
     * other key code yields null.
     */
    public static FocusKeyEvent keyCodeToFocusKeyEvent(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return FocusKeyEvent.ItemUp;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return FocusKeyEvent.ItemDown;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return FocusKeyEvent.ItemLeft;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return FocusKeyEvent.ItemRight;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            return FocusKeyEvent.PageLeft;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            return FocusKeyEvent.PageRight;
        }
        return null;
    }

    /**
     * Losing focus always clears the position to -1. Gaining focus with -1 uses the strategy
     * default. An invalid position such as 12 in a 10-item collection also falls back to the
     * default. If the default is invalid too, for example in an empty collection, the result is
     * -1.
     */
    public void handleViewFocusEvent(boolean isFocused, int newPosition) {
        int positionToFocus = -1;
        if (isFocused) {
            if (newPosition == -1) {
                positionToFocus = this.focusStrategy.getDefaultFocusPosition();
            } else {
                positionToFocus = newPosition;
                if (!this.focusStrategy.isPositionValidForFocus(positionToFocus)) {
                    positionToFocus = this.focusStrategy.getDefaultFocusPosition();
                }
            }
            if (!this.focusStrategy.isPositionValidForFocus(positionToFocus)) {
                positionToFocus = -1;
            }
        }
        setCurrentFocus(positionToFocus, FocusChangeSource.GeneralPositionRequest);
    }

    public boolean handleFocusKeyEvent(FocusKeyEvent focusKeyEvent, boolean isContinuousNav) {
        FocusStrategy.FocusResult result = this.focusStrategy.manipulateFocus(this.currentlyFocusedPosition, focusKeyEvent);
        // -2 from the strategy means the move is refused, so the position stays and no event is
        // sent.
        if (result.focusedPosition == -2) {
            return false;
        }
        FocusChangeSource source = isContinuousNav ? FocusChangeSource.ContinuedNavigation : FocusChangeSource.SingleNavigation;
        setCurrentFocus(result.focusedPosition, source);
        // Returns true even when setCurrentFocus rejects the new position.
        return true;
    }

    public boolean setCurrentFocus(int newPosition, FocusChangeSource source) {
        // -1 skips the validity check so that focus can always be cleared.
        if (newPosition != -1 && !this.focusStrategy.isPositionValidForFocus(newPosition)) {
            return false;
        }
        int oldPosition = this.currentlyFocusedPosition;
        this.currentlyFocusedPosition = newPosition;
        // The event is emitted even when the old and new positions are equal.
        sendFocusEvent(oldPosition, newPosition, source);
        return true;
    }

    public void onCollectionSizeChanged(int newCollectionSize) {
        // The strategy clamps the position to the new size; the grid strategy, for instance,
        // returns -1 when the size drops to 0, which clears focus.
        int newFocusPosition = this.focusStrategy.onCollectionSizeChanged(this.currentlyFocusedPosition, newCollectionSize);
        setCurrentFocus(newFocusPosition, FocusChangeSource.GeneralPositionRequest);
    }

    public final void sendFocusEvent(int oldPosition, int newPosition, FocusChangeSource source) {
        FocusChangeEvent event = new FocusChangeEvent(oldPosition, newPosition, source);
        this.focusChangeSubject.onNext(event);
    }

    /**
     * In this event, -1 in either position means no item had or has focus.
     */
    public static class FocusChangeEvent {
        public final int currentlyFocusedPosition;
        public final int previouslyFocusedPosition;
        public final FocusChangeSource source;

        public FocusChangeEvent(int previouslyFocusedPosition, int currentlyFocusedPosition, FocusChangeSource source) {
            this.previouslyFocusedPosition = previouslyFocusedPosition;
            this.currentlyFocusedPosition = currentlyFocusedPosition;
            this.source = source;
        }

        public boolean hasValidPreviouslyFocused() {
            return this.previouslyFocusedPosition != -1;
        }

        public boolean hasValidCurrentlyFocused() {
            return this.currentlyFocusedPosition != -1;
        }
    }

    public enum FocusKeyEvent {
        ItemLeft,
        ItemRight,
        ItemUp,
        ItemDown,
        PageLeft,
        PageRight
    }

    public enum FocusChangeSource {
        SingleNavigation,
        ContinuedNavigation,
        GeneralPositionRequest
    }
}
