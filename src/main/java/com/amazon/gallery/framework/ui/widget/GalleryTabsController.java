/*
 * Builds one custom tab view per GalleryTab value into a TabLayout, and keeps title TextViews so
 * their colors can be reapplied when tabs are selected or unselected. setup must run before
 * setTabSelected or setTabUnSelected, because those use the title views that setup stores.
 */
package com.amazon.gallery.framework.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryTab;
import com.google.android.material.tabs.TabLayout;

public class GalleryTabsController {
    public TextView familyTitleTextView;
    public final Activity hostActivity;
    public final TabLayout tabLayout;
    public TextView yoursTitleTextView;

    public GalleryTabsController(Activity hostActivity, TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        this.hostActivity = hostActivity;
    }

    public void setup() {
        for (GalleryTab t : GalleryTab.values()) {
            // Inflated with no parent, so the view has no layout params until the tab takes it as
            // its custom view.
            View customTabView = this.hostActivity.getLayoutInflater().inflate(t.customTabResId, null);
            TextView tabTitleTextView = (TextView) customTabView.findViewById(t.titleLayoutResId);
            // The position 0 title is kept as the yours title; a title at any other position
            // overwrites the family title.
            if (t.position == 0) {
                this.yoursTitleTextView = tabTitleTextView;
            } else {
                this.familyTitleTextView = tabTitleTextView;
            }
            tabTitleTextView.setText(t.titleRes);
            TabLayout.Tab currentTab = this.tabLayout.newTab();
            currentTab.setCustomView(customTabView);
            // Each tab is inserted at its own position index, in the order the enum values are
            // declared.
            this.tabLayout.addTab(currentTab, t.position);
            TextView emptyTitleTextView = (TextView) customTabView.findViewById(R.id.tab_title);
            // The tab layout's color state list is applied, so this text follows the tab's
            // selected state.
            emptyTitleTextView.setTextColor(this.tabLayout.getTabTextColors());
        }
    }

    public void setTabSelected(GalleryTab tab) {
        // getTabAt can return null for an index with no tab, in which case only the text color is
        // refreshed.
        TabLayout.Tab currentTab = this.tabLayout.getTabAt(tab.position);
        if (currentTab != null) {
            currentTab.select();
        }
        setTabTextColor(tab);
    }

    public void setTabUnSelected(GalleryTab tab) {
        setTabTextColor(tab);
    }

    public GalleryTab getSelectedTab() {
        return GalleryTab.fromPosition(this.tabLayout.getSelectedTabPosition());
    }

    /**
     * Reapplies the tab layout's color state list to the stored title view for the tab; any other
     * enum value is ignored.
     */
    public final void setTabTextColor(GalleryTab tab) {
        switch (tab) {
            case YOURS:
                this.yoursTitleTextView.setTextColor(this.tabLayout.getTabTextColors());
                return;
            case FAMILY:
                this.familyTitleTextView.setTextColor(this.tabLayout.getTabTextColors());
                return;
            default:
                return;
        }
    }
}
