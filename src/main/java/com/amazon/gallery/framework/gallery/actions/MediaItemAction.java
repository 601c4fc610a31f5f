package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.ui.contextmenu.ContextMenuAction;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts context-menu layout items to media actions: only MediaItemDrawable items are executed,
 * labeled or validated by subclasses.
 */
public abstract class MediaItemAction extends ContextMenuAction implements SelectionAction {

    protected final ViewManager viewManager;
    protected final NetworkConnectivity networkConnectivity;
    protected final PhotosDemoManager photosDemoManager;

    public MediaItemAction(final Activity activity, final ViewManager viewManager,
                              final NetworkConnectivity networkConnectivity, final PhotosDemoManager photosDemoManager,
                              final int resourceLabelId) {
        super(activity, resourceLabelId);
        this.viewManager = viewManager;
        this.networkConnectivity = networkConnectivity;
        this.photosDemoManager = photosDemoManager;
    }

    /**
     * Final so subclasses cannot bypass the type check; non-MediaItemDrawable items, including
     * null, are silently ignored.
     */
    @Override
    public final void execute(final LayoutItem layoutItem) {
        if (layoutItem instanceof MediaItemDrawable) {
            execute((MediaItemDrawable) layoutItem);
        }
    }

    /**
     * Falls back to the plain resource label when the item is not a MediaItemDrawable, so a label
     * is produced even for null.
     */
    @Override
    public final String getMenuItemLabel(final LayoutItem layoutItem) {
        if (layoutItem instanceof MediaItemDrawable) {
            return getMenuItemLabel((MediaItemDrawable) layoutItem);
        }
        return context.getString(resourceLabelId);
    }

    /**
     * Anything other than a MediaItemDrawable, including null, is never valid, so the menu entry
     * is not offered for it.
     */
    @Override
    public final boolean isValid(final LayoutItem layoutItem) {
        if (layoutItem instanceof MediaItemDrawable) {
            return isValid((MediaItemDrawable) layoutItem);
        }
        return false;
    }

    /**
     * Wraps the single item in a one-element list so single and multi-select paths share the
     * list-based execute.
     */
    public void execute(final MediaItemDrawable mediaItemDrawable) {
        final List<MediaItem> items = new ArrayList<MediaItem>();
        items.add(mediaItemDrawable.getMediaItem());
        execute(items);
    }

    protected abstract String getMenuItemLabel(final MediaItemDrawable mediaItemLayoutItem);

    protected abstract boolean isValid(MediaItemDrawable mediaItemDrawable);
}
