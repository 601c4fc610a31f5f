/*
 * Holds preference titles and switches, styling switch text from XML attributes or resource
 * defaults. It keeps its own list of the switches added through addSwitch so they can be enabled
 * or disabled together; titles are children but are not in that list. createPreferenceSwitch only
 * builds a switch, and the caller must pass it to addSwitch to show and track it.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple custom view for displaying switch groups.
 */
public class GroupPreferenceSettingsView extends LinearLayout {
    public int switchTextColor;
    public int switchTextSize;

    public List<Switch> preferenceSwitches;

    public GroupPreferenceSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                com.amazon.photos.R.styleable.GroupPreferenceSettingsView, 0, 0);
        // The TypedArray is recycled in finally so it is released even if a lookup throws; unset
        // attributes fall back to the resource defaults.
        try {
            switchTextColor = a.getColor(0,
                    context.getResources().getColor(R.color.primary_text_color));
            switchTextSize = a.getDimensionPixelSize(1,
                    context.getResources().getDimensionPixelSize(R.dimen.display_text_size_large));
        } finally {
            a.recycle();
        }
        init();
    }

    public final void init() {
        preferenceSwitches = new ArrayList<>();
    }

    /**
     * Empties the switch list and all child views together, keeping the two in step.
     */
    public void clear() {
        preferenceSwitches.clear();
        removeAllViews();
    }

    public void updateSwitchesEnable(boolean shouldEnable) {
        for (Switch switchToEdit : preferenceSwitches) {
            switchToEdit.setEnabled(shouldEnable);
        }
    }

    public void addSwitch(Switch toAdd) {
        addView(toAdd);
        preferenceSwitches.add(toAdd);
    }

    public Switch createPreferenceSwitch(Context context, LinearLayout.LayoutParams params, String title) {
        Switch retSwitch = new Switch(context);
        retSwitch.setBackgroundResource(R.color.primary_color);
        int switchPadding = context.getResources().getDimensionPixelSize(
                R.dimen.group_settings_notifications_switch_padding_vertical);
        int switchTextMargin = context.getResources().getDimensionPixelSize(
                R.dimen.group_settings_text_margin_start);
        // The start margin is applied on both sides as horizontal padding, and the vertical
        // padding goes above and below.
        retSwitch.setPadding(switchTextMargin, switchPadding, switchTextMargin, switchPadding);
        retSwitch.setTextColor(switchTextColor);
        // The size is already in pixels from getDimensionPixelSize, so it is set with
        // COMPLEX_UNIT_PX rather than being scaled again as sp.
        retSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, switchTextSize);
        retSwitch.setShowText(false);
        retSwitch.setLayoutParams(params);
        retSwitch.setText(title);

        return retSwitch;
    }

    public TextView createAndAddPreferenceTitle(Context context, LinearLayout.LayoutParams params,
            String title) {
        // Unlike a switch, a title is added to the layout at once and is not tracked, so
        // updateSwitchesEnable leaves it alone.
        TextView titleView = new TextView(context, null, 0,
                R.style.GroupsSettingsNotificationsPreferenceCategory);
        titleView.setLayoutParams(params);
        titleView.setText(title);
        titleView.setTextColor(context.getResources().getColor(R.color.primary_text_color_light));

        addView(titleView);
        return titleView;
    }
}
