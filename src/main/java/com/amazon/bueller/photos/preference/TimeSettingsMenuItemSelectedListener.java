/*
 * Reacts to row selection, such as focus moving through the list, by moving the ListView's
 * selection to that row and asking the settings menu manager to add its auto-hide callback.
 */
package com.amazon.bueller.photos.preference;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class TimeSettingsMenuItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final TimeSettingsMenu menu;
    final ListView listView;

    TimeSettingsMenuItemSelectedListener(
            final TimeSettingsMenu menu,
            final ListView listView) {
        this.menu = menu;
        this.listView = listView;
    }

    public final void onItemSelected(
            final AdapterView<?> adapterView,
            final View view,
            final int position,
            final long id) {
        listView.setSelection(position);
        menu.settingsMenuManager.addAutoHideCallback();
    }

    /**
     * Losing the selection needs no action here.
     */
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
