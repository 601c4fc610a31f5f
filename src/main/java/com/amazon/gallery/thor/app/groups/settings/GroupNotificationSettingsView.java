/*
 * Binds a group's notification preferences to the screen and turns switch taps into preference
 * updates. After construction, attach wires up the preference list view, group name,
 * pull-to-refresh, mute notice and snackbar, attaches itself to the presenter and starts a load.
 * The base class then rebuilds the switches and calls setSwitchActions with the fresh map. Each
 * tap sends a single-preference patch through the presenter and records two metrics. While the
 * GLOBAL_NOTIFICATIONS_MUTED switch is checked, the titles and switches of every set other than
 * GLOBAL are hidden and the mute notice is shown; detach releases the presenter.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupPreferenceSetUpdate;
import com.amazon.clouddrive.extended.model.GroupPreferenceUpdate;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.notification.GalleryNotificationMetricRecorder;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Responsible for managing the notifications settings for the given group
 */
public class GroupNotificationSettingsView extends GroupPreferenceSettingsBaseView {
    public static final String TAG = GroupNotificationSettingsView.class.getName();
    public final GroupSettingsPresenter presenter;
    public final GalleryGroup group;
    public final GalleryNotificationMetricRecorder notificationMetricRecorder;

    public GroupViewMetricsHelper groupViewMetricsHelper;
    public SnackbarShower snackbarShower;
    /**
     * Shown only while the mute switch was checked at the last rebuild.
     */
    public View muteInfo;
    public SwipeRefreshLayout swipeRefreshView;


    public GroupNotificationSettingsView(GroupSettingsPresenter presenter, GalleryGroup group,
                                  GroupViewMetricsHelper groupViewMetricsHelper,
                                  GalleryNotificationMetricRecorder notificationMetricRecorder) {
        this.presenter = presenter;
        this.group = group;
        this.notificationMetricRecorder = notificationMetricRecorder;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    public void attach(GroupPreferenceSettingsView preferenceSettingsView,
            TextView groupNameView,
            SwipeRefreshLayout swipeRefreshView,
            View muteView,
            SnackbarShower snackbarShower) {
        // The fields are set before the presenter is attached and asked to load, because
        // setLoadingState, onLoadError and setSwitchActions read preferenceSettingsView,
        // swipeRefreshView, snackbarShower and muteInfo.
        attach(preferenceSettingsView);
        this.muteInfo = muteView;
        this.snackbarShower = snackbarShower;
        this.swipeRefreshView = swipeRefreshView;
        presenter.attach(this);
        groupNameView.setText(group.getName());
        // A pull gesture reruns the same load, and setLoadingState stops the spinner when the base
        // class finishes, whether on success or on error.
        swipeRefreshView.setOnRefreshListener(
                presenter::loadPreferences);
        presenter.loadPreferences();
    }

    public void detach() {
        presenter.detach();
    }

    @Override
    public void onLoadError(Throwable t) {
        // The base call rebuilds the switches from the last loaded sets before the error message
        // is shown.
        super.onLoadError(t);
        snackbarShower.show(R.string.adrive_gallery_group_settings_notifications_preference_error, false);
    }

    @Override
    public void setLoadingState(boolean shouldDisplayLoadingDialog) {
        super.setLoadingState(shouldDisplayLoadingDialog);
        swipeRefreshView.setRefreshing(shouldDisplayLoadingDialog);
    }

    @Override
    public void setSwitchActions(Map<String, PreferenceSettingViewGroup> switches) {
        // Switches and titles of sets other than GLOBAL are collected here so they can be hidden
        // together while mute is on.
        List<Switch> modifiableSwitches = new ArrayList<>();
        List<TextView> titleViews = new ArrayList<>();
        // Read from the mute switch's checked state at binding time; the click handlers below do
        // not change any visibility.
        boolean muteSwitchValue = false;
        for (Map.Entry<String, PreferenceSettingViewGroup> entry : switches.entrySet()) {
            String groupId = entry.getKey();
            if (!"GLOBAL".equals(groupId)) {
                titleViews.add(entry.getValue().getTitleView());
            }
            for (Map.Entry<String, PreferenceViewState> idEntry :
                    entry.getValue().getIdsToViewStates().entrySet()) {
                final Switch switchPreference = idEntry.getValue().getSwitchPreference();

                // groupId and idEntry are captured per switch, so each handler patches exactly the
                // preference it was built for.
                switchPreference.setOnClickListener((view) -> {
                    String groupValue = null;
                    Switch modifiedSwitch = (Switch) view;
                    // An ENUM switch falls through to the default branch: it shows the error
                    // snackbar and logs, but sends nothing because groupValue stays null.
                    switch (idEntry.getValue().getPreferenceKind()) {
                        case BOOL:
                            groupValue = String.valueOf(modifiedSwitch.isChecked());
                            break;
                        case ENUM:
                            //TODO add support for enum inputs if applicable
                        default:
                            snackbarShower.show(R.string.adrive_gallery_group_settings_notifications_preference_error, false);
                            GLogger.ex(TAG, "Error setting group notifications",
                                    new UnsupportedOperationException(
                                            "Unsupported value kind: " +
                                                    idEntry.getValue().getPreferenceKind().name()));
                    }
                    if (groupValue != null) {
                        presenter.patchPreference(new GroupPreferenceSetUpdate.Builder().withId(groupId)
                                .withPreferences(Collections.singletonList(new GroupPreferenceUpdate.Builder()
                                        .withId(idEntry.getKey())
                                        .withValue(groupValue)
                                        .build())).build());
                        groupViewMetricsHelper.trackChangeNotificationPreferences(idEntry.getKey());
                        // Worked cases: an ordinary switch turned on gives true == false, so
                        // opt-in; turned off it gives false == false, so opt-out; the mute switch
                        // turned on gives true == true, so opt-out.
                        notificationMetricRecorder.trackEvent(
                                // Turning a preference on or turning the mute switch off counts as opting in
                                Boolean.valueOf(groupValue) == isMuteSwitch(idEntry) ? "NotificationOptOut" : "NotificationOptIn",
                                "GROUPS",
                                idEntry.getKey());
                    }
                });

                if (isMuteSwitch(idEntry)) {
                    muteSwitchValue = switchPreference.isChecked();
                }

                if (!"GLOBAL".equals(groupId)) {
                    modifiableSwitches.add(switchPreference);
                }
            }
        }
        // For example, with GLOBAL holding a checked mute switch, the notice appears and every
        // other set's title and switches become GONE; with mute off they are all VISIBLE.
        muteInfo.setVisibility(muteSwitchValue ? View.VISIBLE : View.GONE);
        updateViewsVisibility(modifiableSwitches, !muteSwitchValue);
        updateViewsVisibility(titleViews, !muteSwitchValue);
    }

    /**
     * Identifies the mute switch by preference id alone, whichever set holds it.
     */
    public static boolean isMuteSwitch(Map.Entry<String, PreferenceViewState> idEntry) {
        return "GLOBAL_NOTIFICATIONS_MUTED".equals(idEntry.getKey());
    }

    public static void updateViewsVisibility(List<? extends View> views, boolean isVisible) {
        for (View view : views) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
