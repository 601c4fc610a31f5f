package com.amazon.gallery.thor.app.groups.tabs;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Sets custom layouts on {@link TabLayout} tabs.
 */
public class CustomTabLayoutManager {
    public static final String TAG = CustomTabLayoutManager.class.getName();

    /**
     * Applies custom Tab views to the TabLayout.  The custom views will be located from inflating the resources
     * provided in the customTabs
     * @param tabLayout TabLayout to apply the custom view to
     * @param customTabs List of custom views to apply to the TabLayout's tabs
     */
    public static void setCustomTabViews(TabLayout tabLayout, List<CustomTab> customTabs) {

        // Each tab needs a matching CustomTab by index, so too short a list leaves every tab
        // untouched rather than styling only some.
        if (customTabs.size() < tabLayout.getTabCount()) {
            GLogger.w(TAG, "Insufficient number of CustomTabs provided for TabLayout");
            return;
        }

        // Extra CustomTabs beyond the tab count are ignored; the list is matched to tabs by
        // position, not by the position field.
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(index);
            applyCustomTabView(tabLayout, currentTab, customTabs.get(index));
        }

        // Sets proper tab colors
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        // Re-marking the selected custom view as selected lets selector-based text colors show the
        // current tab, since the new view starts unselected.
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                view.setSelected(true);
            }
        }
    }

    /**
     * Applies a custom tab view to the current Tab
     * @param tabLayout The TabLayout that the view will be part of
     * @param currentTab The Tab to set the view on
     * @param customTab custom tab settings
     */
    public static void applyCustomTabView(TabLayout tabLayout, TabLayout.Tab currentTab, CustomTab customTab) {
        // generate the view at run time
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        // Inflated without a parent because the tab attaches the view itself in setCustomView.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(customTab.getCustomView_ResId(), null);

        // apply the custom layout
        ((TextView)view.findViewById(R.id.tab_title)).setText(currentTab.getText());
        ((TextView)view.findViewById(R.id.tab_title)).setTextColor(tabLayout.getTabTextColors());
        // The layout must contain a TextView with id tab_title, or the lookups above throw a
        // NullPointerException.
        currentTab.setCustomView(view);
    }

    /**
     * Enables or disables the tab views.  Note, this does not change the value of {@link TabLayout#setEnabled(boolean)}.
     * @param tabLayout Parent tab layout
     * @param enabled True to enable the views, false to disable them.
     */
    public static void enableTabs(TabLayout tabLayout, boolean enabled) {
        // Only the child tab views are toggled, so the TabLayout's own enabled state stays as it
        // was.
        ViewGroup tabViewGroup = getTabViewGroup(tabLayout);
        if (tabViewGroup != null) {
            for (int i = 0; i < tabViewGroup.getChildCount(); i++) {
                View tabView = tabViewGroup.getChildAt(i);
                tabView.setEnabled(enabled);
            }
        }
    }

    /**
     * Determines the ViewGroup that contains the tab views.
     * @param tabLayout Parent tab layout
     * @return tab ViewGroup
     */
    public static ViewGroup getTabViewGroup(TabLayout tabLayout) {
        // The first child is taken as the strip holding the tab views; null is returned when it is
        // missing or not a ViewGroup.
        if (tabLayout.getChildCount() > 0) {
            View slidingTabStrip = tabLayout.getChildAt(0);
            if (slidingTabStrip != null && slidingTabStrip instanceof ViewGroup) {
                return (ViewGroup) slidingTabStrip;
            }
        }
        return null;
    }
}
