package com.amazon.gallery.framework.gallery.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Gives the tabs of the gallery's tab bars their custom view: the tab's title in a text view that
 * takes the tab bar's text colours, so the selected tab is told apart by the selected state.
 */
public final class GalleryTabLayout {

    private GalleryTabLayout() {
    }

    public static void setGalleryTabCustomViews(TabLayout tabs) {
        // Hidden tab bars (a single page) keep their plain tabs.
        if (tabs == null || tabs.getVisibility() == View.GONE) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(tabs.getContext());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab == null) {
                continue;
            }
            View customTabView = inflater.inflate(R.layout.default_tab, null);
            TextView tabText = customTabView.findViewById(R.id.tab_title);
            tabText.setText(tab.getText());
            tabText.setTextColor(tabs.getTabTextColors());
            tab.setCustomView(customTabView);
        }

        TabLayout.Tab selected = tabs.getTabAt(tabs.getSelectedTabPosition());
        if (selected != null && selected.getCustomView() != null) {
            selected.getCustomView().setSelected(true);
        }
    }
}
