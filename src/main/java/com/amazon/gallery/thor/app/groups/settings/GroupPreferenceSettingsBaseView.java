/*
 * Turns loaded group preference sets into switches and manages their loading state. Loaded data,
 * load errors and empty data all end in loadComplete, which clears the loading state and rebuilds
 * the switch list from scratch. It then passes the fresh id-to-views map to the subclass's
 * setSwitchActions. On error or empty data, the last successfully loaded sets are drawn again.
 * attach must run first, since each of these paths uses preferenceSettingsView.
 */
package com.amazon.gallery.thor.app.groups.settings;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.amazon.clouddrive.extended.model.GroupPreference;
import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.ui.base.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Shows the loaded group preferences as a list of switches.
 */
public abstract class GroupPreferenceSettingsBaseView implements BaseView<List<GroupPreferenceSet>> {
    public static final String TAG = GroupPreferenceSettingsBaseView.class.getName();

    /**
     * Holds the last successfully loaded sets; it starts empty, so an error before any load draws
     * nothing.
     */
    public List<GroupPreferenceSet> preferenceSets = new ArrayList<>();
    public GroupPreferenceSettingsView preferenceSettingsView;

    public void attach(GroupPreferenceSettingsView preferenceSettingsView) {
        this.preferenceSettingsView = preferenceSettingsView;
    }

    @Override
    public void onLoadStarted() {
        setLoadingState(true);
    }

    @Override
    public void onDataLoaded(List<GroupPreferenceSet> data) {
        preferenceSets = data;
        loadComplete(preferenceSets);
    }

    @Override
    public void onLoadError(Throwable t) {
        // Redraws the previous data so that, after a failed refresh, the screen stays filled and
        // its switches are enabled again.
        loadComplete(preferenceSets);
        GLogger.ex(TAG, "Unable to load member preferences", t);
    }

    @Override
    public void onDataEmpty(List<GroupPreferenceSet> data) {
        onLoadError(new IllegalStateException("data is empty: " + data));
    }

    public final void loadComplete(List<GroupPreferenceSet> preferenceSets) {
        // Turning off the loading state first re-enables the old switches; the rebuild below then
        // replaces them with new switches, which are enabled when created.
        setLoadingState(false);
        // Keyed by set id; each value pairs the set's title view (null if untitled) with its
        // preference ids mapped to their switches.
        HashMap<String, PreferenceSettingViewGroup> switchMap = new HashMap<>();

        updateSwitches(preferenceSettingsView,
                preferenceSets,
                switchMap);
        setSwitchActions(switchMap);
    }

    public void setLoadingState(boolean shouldDisplayLoadingDialog) {
        preferenceSettingsView.updateSwitchesEnable(!shouldDisplayLoadingDialog);
    }

    public static void updateSwitches(GroupPreferenceSettingsView preferenceSettingsView,
                                       List<GroupPreferenceSet> preferenceSets,
                                       Map<String, PreferenceSettingViewGroup> switchMap) {
        // Clears both the child views and the tracked switch list, so repeated loads never
        // duplicate rows.
        preferenceSettingsView.clear();
        Context context = preferenceSettingsView.getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        for (GroupPreferenceSet preferenceSet : preferenceSets) {
            TextView titleView = null;
            if (!TextUtils.isEmpty(preferenceSet.getTitle())) {
                titleView = preferenceSettingsView.createAndAddPreferenceTitle(context, params, preferenceSet.getTitle());
            }

            Map<String, PreferenceViewState> idsToViewStates = new HashMap<>();
            // A set with no preferences still gets an entry, so its title can be hidden along with
            // the rest.
            if (CollectionUtils.isEmpty(preferenceSet.getPreferences())) {
                switchMap.put(preferenceSet.getId(), new PreferenceSettingViewGroup(titleView, idsToViewStates));
                continue;
            }

            for (GroupPreference preference : preferenceSet.getPreferences()) {
                Switch switchButton = preferenceSettingsView.createPreferenceSwitch(context, params, preference.getTitle());
                String kind = preference.getValueKind();
                try {
                    // An unknown kind string makes valueOf throw IllegalArgumentException; that
                    // switch is then neither added to the layout nor mapped, and the loop moves on
                    // to the next preference.
                    switch (PreferenceValueKind.valueOf(kind)) {
                        case BOOL:
                            // Boolean.valueOf is true only for "true" in any letter case; null or
                            // any other text leaves the switch off.
                            switchButton.setChecked(Boolean.valueOf(preference.getValue()));
                            break;
                        case ENUM:
                            // For example, a value of PUBLIC checks the switch, while PRIVATE or
                            // anything else leaves it off.
                            switchButton.setChecked(PreferenceValueEnumValue.PUBLIC.name().equals(preference.getValue()));
                            break;
                    }
                    preferenceSettingsView.addSwitch(switchButton);
                    idsToViewStates.put(preference.getId(),
                            new PreferenceViewState(switchButton, PreferenceValueKind.valueOf(kind)));
                } catch (IllegalArgumentException ex) {
                    GLogger.ex(TAG, "Error setting checked status for switch", ex);
                }
            }
            // A repeated set id replaces the earlier entry in the map, though the earlier set's
            // views stay on screen.
            switchMap.put(preferenceSet.getId(), new PreferenceSettingViewGroup(titleView, idsToViewStates));
        }

        preferenceSettingsView.invalidate();
        preferenceSettingsView.requestLayout();
    }

    public abstract void setSwitchActions(Map<String, PreferenceSettingViewGroup> switches);

    @Data
    public static class PreferenceSettingViewGroup {
        public final TextView titleView;
        public final Map<String, PreferenceViewState> idsToViewStates;
    }

    @Data
    public static class PreferenceViewState {
        public final Switch switchPreference;
        public final PreferenceValueKind preferenceKind;
    }

    public enum PreferenceValueKind {
        BOOL, ENUM;
    }

    public enum PreferenceValueEnumValue {
        PUBLIC, PRIVATE;
    }
}
