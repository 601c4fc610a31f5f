/*
 * Wraps a platform MenuItem with an optional secondary title and an opaque tag. Title, id, submenu
 * and enabled state all read from or write through to the wrapped MenuItem, so setEnabled here
 * changes the underlying menu's item.
 */
package com.amazon.gallery.framework.ui.menu;

import android.view.MenuItem;
import android.view.SubMenu;

public class TvMenuItem {

    public final MenuItem menuItem;
    /**
     * When this is null, the adapter hides the row's second text line.
     */
    public final CharSequence secondaryTitle;
    public final Object tag;

    public TvMenuItem(MenuItem menuItem, CharSequence secondaryTitle) {
        this(menuItem, secondaryTitle, null);
    }

    public TvMenuItem(MenuItem menuItem, CharSequence secondaryTitle, Object tag) {
        this.menuItem = menuItem;
        this.secondaryTitle = secondaryTitle;
        this.tag = tag;
    }

    public CharSequence getPrimaryTitle() {
        return menuItem.getTitle();
    }
    public CharSequence getSecondaryTitle() {
        return secondaryTitle;
    }
    public boolean hasSubMenu() {
        return menuItem.hasSubMenu();
    }
    public SubMenu getSubMenu() {
        return menuItem.getSubMenu();
    }
    public int getItemId() {
        return menuItem.getItemId();
    }

    public void setEnabled(boolean enabled) {
        menuItem.setEnabled(enabled);
    }
    public boolean isEnabled() {
        return menuItem.isEnabled();
    }
}
