/*
 * A preference category whose view is an empty RelativeLayout. When attached to a preference
 * hierarchy, it loads its persisted string, falling back to the default declared in XML.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BuellerPreference extends PreferenceCategory {
    private String mValue, mDefaultValue;

    public BuellerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPersistent(true);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // onGetDefaultValue runs during inflation, before attachment, when the XML declares a
        // default; without one, mDefaultValue stays null.
        mValue = getPersistedString(mDefaultValue);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The layout is empty, so the category shows no title or summary.
        return new RelativeLayout(getContext());
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        mDefaultValue = a.getString(index);
        return mDefaultValue;
    }
}
