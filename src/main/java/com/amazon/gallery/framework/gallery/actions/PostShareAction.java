package com.amazon.gallery.framework.gallery.actions;

/**
 * Callback invoked with the exception when a share does not complete.
 */
public interface PostShareAction {
    void onShareFailed(Exception e);
}
