/*
 * Shows one preference's possible values as rows of title, description and radio button, and
 * reports the user's choice. setData rebuilds the rows from a PreferenceValueSet and remembers the
 * selected id. Checking a row's button unchecks the others, disables all of them and calls the
 * registered listener with that value's id. The tap does not change the remembered id:
 * restoreLastState returns to the id from the last setData and re-enables the buttons, so a new
 * choice becomes current only through another setData call.
 */
package com.amazon.gallery.thor.app.groups.settings;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupPreferenceValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Inspired by {@link android.widget.RadioGroup}. The reason we use this instead is
 * because all of the title, description, and radio button must be inside a large
 * rectangle. The {@link android.widget.RadioGroup} view is also more complicated than
 * we need for us. This is MUCH simpler and should support our use case.
 */
public class GroupPreferenceSettingsRadioGroup extends LinearLayout {
    /**
     * Maps each value id to its radio button, including buttons hidden because the preference is
     * disabled.
     */
    public final Map<String, RadioButton> idsToRadioButtons = new HashMap<>();

    /**
     * Changed only by setData, never by a user's tap.
     */
    public String currentSelection;
    public OnClickListener preferenceOnClickListener;

    public GroupPreferenceSettingsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreferenceOnClickListener(OnClickListener preferenceOnClickListener) {
        this.preferenceOnClickListener = preferenceOnClickListener;
    }

    public final void clear() {
        idsToRadioButtons.clear();
        removeAllViews();
    }

    public void setData(PreferenceValueSet valueSet, boolean isPreferenceEnabled) {
        // clear does not reset currentSelection, so an empty value set returns early and keeps the
        // previous selection for restoreLastState.
        clear();
        if (CollectionUtils.isEmpty(valueSet.getPreferenceValues())) {
            return;
        }
        if (valueSet.getTitle() != null) {
            createAndAddPreferenceTitle(valueSet.getTitle());
        }
        currentSelection = valueSet.getSelectedId();
        for (int i = 0; i < valueSet.getPreferenceValues().size(); ++i) {
            GroupPreferenceValue preferenceValue = valueSet.getPreferenceValues().get(i);
            // Inflated without a parent, so the row root's layout attributes from XML are not
            // applied as LayoutParams.
            @SuppressLint("InflateParams") View viewHolder = LayoutInflater.from(getContext())
                    .inflate(R.layout.group_preference_radio_button, null);

            ((TextView) viewHolder.findViewById(R.id.title)).setText(preferenceValue.getTitle());
            ((TextView) viewHolder.findViewById(R.id.description)).setText(preferenceValue.getDescription());

            RadioButton radioButton = viewHolder.findViewById(R.id.radio_button);

            if (isPreferenceEnabled) {
                radioButton.setVisibility(VISIBLE);
                // The initial check happens before the listener is attached, so it does not fire a
                // selection callback.
                radioButton.setChecked(preferenceValue.getId().equals(currentSelection));
                viewHolder.setOnClickListener((view) -> {
                    // RadioButton.toggle never unchecks a button that is already checked, so
                    // tapping the selected row does nothing.
                    radioButton.toggle();
                });
                setOnCheckedChangeListener(radioButton, preferenceValue.getId());
            } else {
                radioButton.setVisibility(GONE);
            }
            addView(viewHolder);

            idsToRadioButtons.put(preferenceValue.getId(), radioButton);

            // Separators go only between rows: three values give separators after the first and
            // the second.
            if (i < valueSet.getPreferenceValues().size() - 1) {
                View separator = new View(getContext());
                separator.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, 1));
                separator.setBackgroundResource(R.color.groups_preference_radio_text_color);
                addView(separator);
            }
        }
    }

    /**
     * Example: setData selected A and the user taps B, so B is checked and every button disabled;
     * calling this then checks A again and re-enables every button.
     */
    public void restoreLastState() {
        if (this.currentSelection != null) {
            setCheckedAndEnable(currentSelection, true);
        } else {
            // With no remembered selection, all rows are removed.
            clear();
        }
    }

    public final void createAndAddPreferenceTitle(String title) {
        TextView titleView = new TextView(getContext(), null, 0,
                R.style.GroupsSettingsNotificationsPreferenceCategory);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        titleView.setText(title);
        titleView.setTextColor(getContext().getResources().getColor(R.color.primary_text_color_light));

        addView(titleView);
    }

    public final void setCheckedAndEnable(String id, boolean enable) {
        for (Map.Entry<String, RadioButton> entry : idsToRadioButtons.entrySet()) {
            RadioButton radioButton = entry.getValue();
            // The listener is removed while the state is set, so this programmatic change does not
            // fire the callback and recurse.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(id.equals(entry.getKey()));
            setOnCheckedChangeListener(radioButton, entry.getKey());

            radioButton.setEnabled(enable);
        }
    }

    public final void setOnCheckedChangeListener(RadioButton radioButton, String id) {
        radioButton.setOnCheckedChangeListener((btn, check) -> {
            if (check) {
                // Disables every button until restoreLastState runs, so no other value can be
                // picked in the meantime.
                setCheckedAndEnable(id, false);
                // Skipped when no listener is registered.
                if (preferenceOnClickListener != null) {
                    preferenceOnClickListener.onPreferenceClicked(id);
                }
            }
        });
    }

    @Data
    public static final class PreferenceValueSet {
        public final List<GroupPreferenceValue> preferenceValues;
        public final String selectedId;
        public final String title;
    }

    public interface OnClickListener {
        void onPreferenceClicked(String id);
    }
}
