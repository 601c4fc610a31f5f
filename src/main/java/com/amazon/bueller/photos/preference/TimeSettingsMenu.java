/*
 * Holds the state the time-setting listeners share: the context used to save a choice, the tracker
 * that records it, the settings menu manager used for auto-hide, and startTime, the last choice
 * the click listener applied. Fields are package-private so those listeners read and write them
 * directly.
 */
package com.amazon.bueller.photos.preference;

import amazon.widget.PopupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amazon.bueller.photos.preference.metrics.PreferenceTracker;

public final class TimeSettingsMenu {
    final Context context;
    final SettingsMenuManager settingsMenuManager;
    final LayoutInflater layoutInflater;
    View containerView;
    StartTime startTime;
    PopupWindow popupWindow;
    final PreferenceTracker preferenceTracker;

    public TimeSettingsMenu(
            final Context context,
            final SettingsMenuManager settingsMenuManager,
            final PreferenceTracker preferenceTracker) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.settingsMenuManager = settingsMenuManager;
        this.preferenceTracker = preferenceTracker;
    }
}
