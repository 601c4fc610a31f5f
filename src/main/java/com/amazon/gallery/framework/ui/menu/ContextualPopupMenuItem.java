/*
 * Pairs a MenuItem with the title shown in its popup row. The item id, enabled state and icon are
 * read from the MenuItem on each call, so later changes to it show through.
 */
package com.amazon.gallery.framework.ui.menu;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public class ContextualPopupMenuItem {
    public final CharSequence primaryTitle;
    public final MenuItem menuItem;

    public ContextualPopupMenuItem(MenuItem menuItem, CharSequence primaryTitle) {
        this.menuItem = menuItem;
        this.primaryTitle = primaryTitle;
    }

    public CharSequence getPrimaryTitle() {
        return primaryTitle;
    }

    public int getItemId() { return menuItem.getItemId(); }

    public boolean isEnabled() { return  menuItem.isEnabled(); }

    public Drawable getIcon() { return menuItem.getIcon(); }
}
