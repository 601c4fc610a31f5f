package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.List;

/**
 * Base for tag actions: an action on a selection of tags (albums, folders, people), which runs
 * when something is selected.
 */
public abstract class TagAction extends SelectionAction<Tag> {

    protected Activity context;
    public final Profiler profiler;

    public TagAction(Activity context) {
        this(context, 0, null);
    }

    public TagAction(Activity context, int titleResourceId, Profiler profiler) {
        super(context, titleResourceId);
        this.context = context;
        this.profiler = profiler;
    }

    @Override
    public boolean canExecute(List<Tag> tags) {
        return tags != null && !tags.isEmpty();
    }
}
