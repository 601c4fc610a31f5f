/*
 * A checkbox preference with the small Amazon layout, initially unchecked and not persisted, so
 * its checked state lives only in memory.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;

import com.amazon.bueller.photos.R;

public final class BuellerPreferenceCheck extends CheckBoxPreference {
    public BuellerPreferenceCheck(Context context) {
        super(context);
        setLayoutResource(R.layout.amazon_preference_small);
        setDefaultValue(Boolean.valueOf(false));
        setPersistent(false);
    }
}
