/*
 * Settings-screen row that shows the user's profile name from a GetPreferencesResponse and exposes
 * the text it currently displays. onBindViewHolder finds the name TextView, and onDataLoaded
 * writes the response name into it. onLoadStarted shows the row, and onLoadError or onDataEmpty
 * hide it.
 */
package com.amazon.gallery.thor.app.groups.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GetPreferencesResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.ui.base.view.BaseView;

public class GroupProfileNamePreference extends Preference implements BaseView<GetPreferencesResponse> {
    public static final String TAG = GroupProfileNamePreference.class.getName();
    /**
     * Null until onBindViewHolder runs; getCurrentName and onDataLoaded both dereference it, so
     * they need the row bound first.
     */
    public TextView nameTextView = null;

    public GroupProfileNamePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GroupProfileNamePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GroupProfileNamePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupProfileNamePreference(Context context) {
        super(context);
    }

    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.nameTextView = (TextView) holder.itemView.findViewById(R.id.nameTextView);
    }

    /**
     * Returns what the view currently displays, not the last response value, so it reflects any
     * later setText on the view; null text yields an empty string.
     */
    public String getCurrentName() {
        return this.nameTextView.getText() != null ? this.nameTextView.getText().toString() : "";
    }

    public void onLoadStarted() {
        setVisible(true);
    }

    public void onDataLoaded(GetPreferencesResponse getPreferencesResponse) {
        // Overwrites whatever the view showed, including text set after an earlier load.
        this.nameTextView.setText(getPreferencesResponse.getName());
    }

    public void onLoadError(Throwable throwable) {
        GLogger.ex(TAG, "Error loading name from profile", throwable);
        setVisible(false);
    }

    public void onDataEmpty(GetPreferencesResponse getPreferencesResponse) {
        setVisible(false);
    }
}
