package com.amazon.gallery.thor.app.groups.single.group;

import android.view.View;

import com.amazon.gallery.framework.ui.controller.CompositeTimelineViewController;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;

/**
 * Chains the timeline controllers of a group's grid like CompositeTimelineViewController, and also
 * passes a tap on an item's heart badge along the chain to the controllers that handle it.
 */
public class GroupCompositeTimelineViewController<T> extends CompositeTimelineViewController<T>
        implements GroupViewHeartBadgeController<T> {

    @SafeVarargs
    public GroupCompositeTimelineViewController(TimelineViewController<T>... controllers) {
        super(controllers);
    }

    /**
     * Controllers are tried in constructor order and the first that handles the tap stops the
     * chain; controllers without heart badge handling are skipped.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onClickHeartBadge(View view, T item, int position, int requestCode) {
        for (TimelineViewController<T> controller : controllers) {
            if (controller instanceof GroupViewHeartBadgeController
                    && ((GroupViewHeartBadgeController<T>) controller).onClickHeartBadge(view, item, position, requestCode)) {
                return true;
            }
        }
        return false;
    }
}
