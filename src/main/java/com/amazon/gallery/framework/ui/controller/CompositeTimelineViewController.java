/*
 * Forwards timeline clicks and long clicks to each wrapped controller in array order, stopping at
 * the first that returns true. The same array is also handed to the superclass, so ordinary item
 * clicks follow the same first-consumer-wins chain.
 */
package com.amazon.gallery.framework.ui.controller;

import android.view.View;

import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;

/**
 * Composite implementation of the TimelineViewController interface. Effectively chains
 * the interactions of all the timeline view controllers passed in.
 * The inner composite controllers must implement TimelineViewController.
 */
public class CompositeTimelineViewController<T> extends CompositeViewController<T> implements TimelineViewController<T> {
    /**
     * Kept with the timeline type because the superclass field is typed only as ViewController and
     * cannot reach the timeline methods.
     */
    public final TimelineViewController<T>[] controllers;

    public TimelineViewController<T>[] getControllers() {
        return controllers;
    }

    @SafeVarargs
    public CompositeTimelineViewController(TimelineViewController<T> ... controllers) {
        super(controllers);
        this.controllers = controllers;
    }



    @Override
    public boolean onTimelineClick(View view, TimelineSelectionSource<T> source, TimelineEntry<T> entry, int position) {
        // Returns false when no controller consumes the event, which includes an empty array.
        for (TimelineViewController<T> controller : controllers) {
            if (controller.onTimelineClick(view, source, entry, position)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onTimelineLongClick(View view, TimelineSelectionSource<T> source, TimelineEntry<T> entry, int position) {
        for (TimelineViewController<T> controller : controllers) {
            if (controller.onTimelineLongClick(view, source, entry, position)) {
                return true;
            }
        }
        return false;
    }
}
