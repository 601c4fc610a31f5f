/*
 * Inflates one info view from a layout at construction and lets callers show it with a string
 * resource or hide it; callers place the view from getInfoView in their own layout.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

/**
 * Component for managing and displaying info view for Dashboard Row.
 */
public class DashboardRowInfoViewManager {

    public View infoView;

    public DashboardRowInfoViewManager(Context context) {

        // With a null root the layout's own root layout parameters are not applied; the parent
        // that adds the view supplies them.
        infoView = LayoutInflater.from(context).inflate(R.layout.photo_grid_dashboard_info_view, null);
    }

    public View getInfoView() {
        return infoView;
    }

    /**
     * The text view is looked up again on every call rather than cached.
     */
    public void showInfo(int textResId) {
        infoView.setVisibility(View.VISIBLE);
        ((TextView)infoView.findViewById(R.id.textView)).setText(textResId);
    }

    public void hideInfo() {
        infoView.setVisibility(View.GONE);
    }
}
