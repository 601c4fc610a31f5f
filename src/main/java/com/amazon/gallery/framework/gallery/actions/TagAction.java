package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

/**
 * Base for tag actions; it only keeps the activity passed in.
 */
public abstract class TagAction {

    protected Activity context;

    public TagAction(Activity context) {
        this.context = context;
    }
}
