package com.amazon.gallery.framework.gallery.actions;

/**
 * Told how a share ended: with the exception when it did not complete.
 */
public interface PostShareAction {
    void onShareFailed(Exception e);

    /** Called once the items have been handed to the receiving app. */
    default void onShareSuccess() {
    }

    /** Called when the customer backs out of the share before it completes. */
    default void onShareCanceled() {
    }
}
