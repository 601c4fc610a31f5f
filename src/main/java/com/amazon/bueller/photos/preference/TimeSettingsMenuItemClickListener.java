/*
 * Handles a tap on a time-setting row: when the tapped constant differs from the menu's startTime
 * it becomes the new startTime, is written to system settings and is tracked; in every case the
 * adapter's checkmark moves to it and the popup closes.
 */
package com.amazon.bueller.photos.preference;

import amazon.widget.PopupWindow;

import android.view.View;
import android.widget.AdapterView;

final class TimeSettingsMenuItemClickListener implements AdapterView.OnItemClickListener {
    final TimeSettingsMenu menu;
    final TimeSettingsAdapter adapter;
    final PopupWindow popup;

    TimeSettingsMenuItemClickListener(
            final TimeSettingsMenu menu,
            final TimeSettingsAdapter button,
            final PopupWindow popupWindow) {
        this.menu = menu;
        adapter = button;
        this.popup = popupWindow;
    }

    public final void onItemClick(
            final AdapterView<?> adapterView,
            final View view,
            final int position,
            final long id) {
        final StartTime time = (StartTime) adapter.getItem(position);

        // Enum constants are compared by identity; a null startTime counts as a change, and
        // re-tapping the current choice skips both the save and the metric.
        if (menu.startTime != time) {
            menu.startTime = time;
            // Save new time to preference
            menu.startTime.saveAsPreference(menu.context);
            menu.preferenceTracker.trackChangeStartTime(menu.startTime);
        }

        adapter.setSelected(menu.startTime);
        popup.dismiss();
    }
}
