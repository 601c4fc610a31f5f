/*
 * Builds the tab rows of a details menu from DetailsTabInfo entries, each a gradient text view
 * showing the tab name with its icon on the left. Colors, typeface and icon padding are loaded
 * once for all instances and applied only when a row is first inflated. Recycled rows keep that
 * styling and get only new text and icon. Every row is returned disabled, leaving the list to
 * enable the selected one.
 */
package com.amazon.tv.details;

import android.amazon.res.AmazonInternalHelper;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.amazon.tv.uilibrary.R;
import com.amazon.tv.view.GradientTextView;

import java.util.List;

final class DetailsTabAdapter extends ArrayAdapter<DetailsTabInfo> {
    /** The top tab text color states */
    private static ColorStateList sColorStateList;

    /** The bottom tab selector color states */
    private static ColorStateList sBottomStateList;

    /** The font settings */
    private static Typeface sTypeface;

    /** icon padding amount */
    private static int sIconPadding;

    private static boolean sOnce = false;

    public DetailsTabAdapter(Context context, List<DetailsTabInfo> objects) {
        // Resource id 0 is passed because getView inflates its own layout rather than using
        // ArrayAdapter's.
        super(context, 0, objects);

        // Resources come from the first adapter's context only; later adapters, even with another
        // context, reuse these statics.
        if (!sOnce) {
            final Resources res = context.getResources();
            sColorStateList = res.getColorStateList(R.color.details_page_menu_top_colors);
            sBottomStateList = res.getColorStateList(R.color.details_page_menu_bottom_colors);
            sTypeface = AmazonInternalHelper.Typeface.HELVETICA_NE_LT_45Light();
            sIconPadding = context.getResources().getDimensionPixelSize(R.dimen.detail_menu_icon_offset);
            sOnce = true;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GradientTextView view = (GradientTextView) convertView;
        if (view == null) {
            view = (GradientTextView)View.inflate(getContext(), R.layout.details_action_view, null);
            view.setGradientStyle(3);
            view.setCompoundDrawablePadding(sIconPadding);
            view.setTypeface(sTypeface);
            view.setTextColor(sColorStateList);
            view.setBottomColor(sBottomStateList);
        }

        view.setText(getItem(position).mTabName);
        view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).mIcon, 0, 0, 0);
        view.setEnabled(false);
        return view;
    }
}
