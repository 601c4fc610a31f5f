package com.amazon.gallery.thor.app.actions;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

/**
 * The sort button of the toolbar: it opens the sort choices of its menu as a sub menu, with the
 * current choice checked. The host handles the chosen item in its onOptionsItemSelected.
 */
public class SortActionProvider extends ActionProvider {
    public final Context context;
    public int sortMenuResId;
    public int checkedItemId;

    public SortActionProvider(final Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param sortMenuResId the menu holding the sort choices
     * @param checkedItemId the choice in effect
     */
    public void setupSort(final int sortMenuResId, final int checkedItemId) {
        this.sortMenuResId = sortMenuResId;
        this.checkedItemId = checkedItemId;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return sortMenuResId != 0;
    }

    @Override
    public void onPrepareSubMenu(final SubMenu subMenu) {
        subMenu.clear();
        new MenuInflater(context).inflate(sortMenuResId, subMenu);
        for (int i = 0; i < subMenu.size(); i++) {
            final MenuItem item = subMenu.getItem(i);
            item.setCheckable(true);
            item.setChecked(item.getItemId() == checkedItemId);
        }
    }
}
