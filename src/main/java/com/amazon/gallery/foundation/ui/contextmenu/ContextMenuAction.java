/*
 * Base for one context-menu entry: ContextMenu asks each action whether it applies to the pressed
 * item, uses its label as the menu row, and calls execute with that item when the row is chosen.
 */
package com.amazon.gallery.foundation.ui.contextmenu;

import android.app.Activity;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;

@SuppressWarnings("unused")
public abstract class ContextMenuAction {

    protected final int resourceLabelId;

    public final Activity context;

    public ContextMenuAction(Activity context, int resourceLabelId) {
        this.context = context;
        this.resourceLabelId = resourceLabelId;
    }

    public abstract void execute(LayoutItem item);

    public abstract boolean isValid(LayoutItem item);

    public abstract String getMenuItemLabel(LayoutItem item);
}
