package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

/**
 * Action applied to a set of items chosen together in the gallery.
 *
 * @param <T> type of the selected items
 */
public abstract class SelectionAction<T> {

    /**
     * Which copies a selection of media items refers to: cloud only, device only, both (unified),
     * or family vault content.
     */
    public enum ContentSelectionType {
        CLOUD_ONLY,
        DEVICE_ONLY,
        UNIFIED,
        FAMILY_VAULT
    }

    public final Activity activity;
    public final int titleResourceId;

    public SelectionAction(final Activity activity, final int titleResourceId) {
        this.activity = activity;
        this.titleResourceId = titleResourceId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public abstract boolean canExecute(List<T> selection);

    public abstract void execute(List<T> selection);

    /**
     * Runs the action with extra arguments; actions that take none run as with no arguments.
     */
    public void execute(final List<T> selection, final Bundle args) {
        execute(selection);
    }
}
