/*
 * Drives a switch-based privacy settings screen through GroupSettingsPresenter. attach wires the
 * base view and stores the caller's snackbar, title flag and metric tag. It then registers with
 * the presenter and asks it to load privacy preferences, and the presenter calls back into
 * onLoadError, onDataEmpty and setSwitchActions. setSwitchActions gives each switch a click
 * handler that turns its checked state into a preference value and sends a one-preference patch
 * through the presenter.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.widget.Switch;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.clouddrive.extended.model.GroupPreferenceSetUpdate;
import com.amazon.clouddrive.extended.model.GroupPreferenceUpdate;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GroupPrivacySettingsView extends GroupPreferenceSettingsBaseView {

    public static final String TAG = GroupNotificationSettingsView.class.getName();

    public final GroupSettingsPresenter presenter;
    /**
     * Set by attach; onLoadError and every switch click use snackbarShower, so attach must run
     * before the presenter delivers results.
     */
    public SnackbarShower snackbarShower;
    public boolean includeTitle;
    public String eventTag;

    public GroupViewMetricsHelper groupViewMetricsHelper;

    /**
     * Constructs a new instance of {@link GroupPrivacySettingsView}.
     */
    public GroupPrivacySettingsView(GroupSettingsPresenter presenter, GroupViewMetricsHelper groupViewMetricsHelper) {
        this.presenter = presenter;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    public void attach(GroupPreferenceSettingsView view,
                       SnackbarShower snackbarShower,
                       boolean includeTitle,
                       String eventTag) {
        // The fields are assigned before presenter.attach and the load request, so callbacks
        // triggered by loading already see them.
        attach(view);
        this.snackbarShower = snackbarShower;
        this.includeTitle = includeTitle;
        this.eventTag = eventTag;
        presenter.attach(this);
        // includeTitle is passed to the presenter both here and with every patch.
        presenter.loadPrivacyPreferences(includeTitle);
    }

    public void detach() {
        presenter.detach();
    }

    @Override
    public void onLoadError(final Throwable e) {
        // The base handling runs first, then the generic preference error snackbar is shown.
        super.onLoadError(e);
        snackbarShower.show(R.string.adrive_gallery_group_settings_notifications_preference_error, false);
    }

    @Override
    public void onDataEmpty(final List<GroupPreferenceSet> sets) {
        // Empty data is handled as a load error, so the user sees the same snackbar, and the sets
        // appear in the exception message.
        onLoadError(new IllegalStateException("data is empty: " + sets));
    }

    @Override
    public void setSwitchActions(final Map<String, PreferenceSettingViewGroup> group) {
        // The outer key is the preference set id and the inner keys are preference ids; each
        // switch's listener captures both for its patch.
        for (final Map.Entry<String, PreferenceSettingViewGroup> preferenceSetId : group.entrySet()) {
            final String id = preferenceSetId.getKey();
            for (final Map.Entry<String, PreferenceViewState> preference : preferenceSetId.getValue().getIdsToViewStates().entrySet()) {
                final Switch switchPref = preference.getValue().getSwitchPreference();
                // The checked state is read when the click arrives, after the switch has toggled,
                // so the value sent is the new state.
                switchPref.setOnClickListener(ignored -> {
                    final String switchValue;
                    switch (preference.getValue().getPreferenceKind()) {
                        // BOOL sends "true" or "false" from the checked state.
                        case BOOL:
                            switchValue = String.valueOf(switchPref.isChecked());
                            break;

                        // ENUM maps checked to PUBLIC and unchecked to PRIVATE, using the enum
                        // constant names.
                        case ENUM:
                            if (switchPref.isChecked()) {
                                switchValue = PreferenceValueEnumValue.PUBLIC.name();
                            } else {
                                switchValue = PreferenceValueEnumValue.PRIVATE.name();
                            }
                            break;

                        // Any other kind sends no patch; the user sees an error snackbar and the
                        // unsupported kind is logged.
                        default:
                            switchValue = null;
                            snackbarShower.show(R.string.adrive_gallery_group_settings_notifications_preference_error, false);
                            GLogger.ex(TAG, "Error setting privacy level",
                                    new UnsupportedOperationException("Unsupported value kind: " +
                                            preference.getValue().getPreferenceKind().name()));
                            break;
                    }

                    if (switchValue != null) {
                        // The metric is tracked only when a value was produced, and before the
                        // patch is sent.
                        groupViewMetricsHelper.trackPrivacySettingToggle(switchPref.isChecked(), eventTag);

                        // The patch holds only the clicked preference inside its own set, for
                        // example set S, preference P, value PUBLIC.
                        presenter.patchPrivacyPreference(new GroupPreferenceSetUpdate.Builder()
                                .withId(id)
                                .withPreferences(
                                        Collections.singletonList(new GroupPreferenceUpdate.Builder()
                                                .withId(preference.getKey())
                                                .withValue(switchValue)
                                                .build()))
                                .build(), includeTitle);
                    }
                });
            }
        }
    }
}
