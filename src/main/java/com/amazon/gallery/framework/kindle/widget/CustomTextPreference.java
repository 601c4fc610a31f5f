/*
 * Preference that adds its own TextView to the default preference layout and styles it from its
 * fields: -1 color or size and empty text mean unset, and underline applies only to non-empty
 * text.
 */
package com.amazon.gallery.framework.kindle.widget;

import android.content.Context;
import android.preference.Preference;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Customizable text preference
 */
public class CustomTextPreference extends Preference {

    /**
     * -1 means unset, so a color whose int value is -1 is never applied.
     */
    private int textColor = -1;
    private int textSize = -1;
    private String text = "";
    private boolean underline = false;
    TextView titleView;

    public CustomTextPreference(Context context, AttributeSet attrs) {
        // Uses the platform's default preferenceStyle attribute.
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    public CustomTextPreference(Context context, AttributeSet attrs,
                    int defStyle) {
            super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // Assumes the superclass view is a LinearLayout whose second child is a RelativeLayout;
        // any other layout makes these casts throw ClassCastException.
        View v = super.onCreateView(parent);
        //The main preference layout.
        LinearLayout container = (LinearLayout) v;

        //This is the inner layout of the main preference layout.
        RelativeLayout widgetFrameParent = (RelativeLayout) container.getChildAt(1);

        //Create the custom text view and add it to widgetFrameParent.
        titleView = new TextView(getContext());
        // Added before reading its layout params, since the parent assigns RelativeLayout params
        // on add; beforehand getLayoutParams would return null.
        widgetFrameParent.addView(titleView);

        //Center the text view vertically and align it to the left.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleView.setLayoutParams(lp);

        // Reads the style fields together under the object's own lock.
        synchronized (this) {
            if (textColor != -1) {
                titleView.setTextColor(textColor);
            }

            if (textSize != -1) {
                titleView.setTextSize(textSize);
            }

            if (!text.isEmpty()) {
                if (underline) {
                    SpannableString content = new SpannableString(text);
                    // The underline span covers the whole text.
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    titleView.setText(content);
                } else {
                    titleView.setText(text);
                }
            }
        }

        return v;
    }
}
