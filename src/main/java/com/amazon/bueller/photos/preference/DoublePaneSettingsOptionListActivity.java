/*
 * Base for settings screens where exactly one option is chosen from a list of checkbox
 * preferences. Subclasses fill the list through addPreference in initPreferences, and the chosen
 * key is stored in the screen's BuellerPreference. Clicks act like radio buttons. An entrance
 * metric is tracked on first creation, and a selection metric is tracked when the activity
 * finishes after the choice changed.
 */
package com.amazon.bueller.photos.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;

import javax.inject.Inject;

/**
 * Base class of the settings activity for settings with one option to be selected from a list of items.
 */
public abstract class DoublePaneSettingsOptionListActivity extends PhotosDoublePaneSettingsActivity implements Preference.OnPreferenceClickListener {
    BuellerPreference mBuellerPreference;
    PreferenceScreen preferenceScreen;
    private BuellerPreferenceCheck selectedPreference;

    @Inject
    private Profiler profiler;
    private ComponentProfiler componentProfiler;

    /**
     * Key of a changed choice, recorded for the selection metric in finish; stays null if nothing
     * was changed.
     */
    private String newSelection = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The profiler is tagged with the concrete subclass, so each settings screen reports under
        // its own class.
        componentProfiler = new ComponentProfiler(profiler, this.getClass());

        // Only a fresh start counts as an entrance; recreation with saved state does not track it
        // again.
        if (savedInstanceState == null) {
            componentProfiler.trackEvent(getEntranceEvent());
        }

        mBuellerPreference = (BuellerPreference) findPreference(getBuellerPreferenceKey());
        preferenceScreen = getPreferenceScreen();

        // initPreferences must run after mBuellerPreference and preferenceScreen are set, since
        // addPreference uses both.
        initPreferences();
        setSelection();
    }

    protected final void setSelection() {
        // Passes nothing to setInitialSelection until some option has been marked selected.
        if (selectedPreference != null) {
            setInitialSelection(selectedPreference.getKey(), false);
        }
    }

    protected abstract String getBuellerPreferenceKey();

    protected abstract Enum<?> getEntranceEvent();

    /**
     * Get the metrics event that represents the selection of an option from the list.
     *
     * @param selectionKey The key of the selected option.
     * @return The metrics event corresponding to the selection.
     */
    protected abstract Enum<?> getSelectionEvent(String selectionKey);

    /**
     * Initialize the list of options.
     */
    protected abstract void initPreferences();

    protected final void addPreference(String title, String key) {
        // Shorthand with an empty summary.
        addPreference(title, "", key);
    }

    protected final void addPreference(String title, String summary, String key) {
        // An option starts checked when its key equals the stored value; the key must be non-null,
        // as it is dereferenced here.
        boolean selected = key.equals(mBuellerPreference.getValue());
        BuellerPreferenceCheck checkPreference = new BuellerPreferenceCheck(getApplicationContext());
        title = PreferenceStringLimiter.limitLength(title);
        summary = PreferenceStringLimiter.limitLength(summary);
        checkPreference.setTitle(title);
        checkPreference.setSummary(summary);
        checkPreference.setKey(key);
        checkPreference.setOnPreferenceClickListener(this);
        preferenceScreen.addPreference(checkPreference);

        if (selected) {
            selectedPreference = checkPreference;
        }
        checkPreference.setChecked(selected);
        // Hook for subclasses, called after the option is added and its checked state set.
        onPreferenceAdded(checkPreference);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        BuellerPreferenceCheck checkPreference = (BuellerPreferenceCheck) preference;
        // Clicking a different option stores its key and unchecks the old one; newSelection is
        // only recorded when an earlier option existed, so a first pick with nothing selected
        // before leaves it null.
        if (selectedPreference != checkPreference) {
            mBuellerPreference.setValue(checkPreference.getKey());

            if (selectedPreference != null) {
                selectedPreference.setChecked(false);

                newSelection = checkPreference.getKey();
            }
            selectedPreference = checkPreference;
        }
        // Checking the clicked option again means a repeated click on the current option leaves it
        // checked.
        selectedPreference.setChecked(true);
        return true;
    }

    @Override
    public void finish() {
        super.finish();

        // only when it is finished and user has selected a preference we want to track it
        if (newSelection != null) {
            runInBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    Enum<?> event = getSelectionEvent(newSelection);
                    if (event != null) {
                        componentProfiler.trackEvent(event);
                    }
                }
            });
        }
    }
}
