/*
 * Keeps a bread crumb ribbon's item index and category title count in step with an adapter view.
 * Selection updates both values, a list change updates only the count, and the ribbon redraws its
 * navigation state only while it is visible.
 */
package com.amazon.tv.carousel;

import android.view.View;
import android.widget.AdapterView;

import com.amazon.tv.util.BreadCrumbRibbon;

/**
 * Updates the bread crumb ribbon with the selected item index and the number of titles
 * in the category.
 */

public final class UpdateRibbonItemListHandler implements AdapterView.OnItemSelectedListener, ItemListListener {

    private final BreadCrumbRibbon mBreadCrumbRibbon;

    public UpdateRibbonItemListHandler(BreadCrumbRibbon breadCrumb) {
        mBreadCrumbRibbon = breadCrumb;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is used as the index, narrowed to int.
        mBreadCrumbRibbon.setItemIndexInCategory((int) id);
        mBreadCrumbRibbon.setNumTitlesInCategory(parent.getAdapter().getCount());
        updateUI();
    }

    /**
     * Clearing the selection leaves the ribbon unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemListChanged(AdapterView<?> parent) {
        mBreadCrumbRibbon.setNumTitlesInCategory(parent.getAdapter().getCount());
        updateUI();
    }

    private void updateUI() {
        // Counts are stored even while the ribbon is hidden, but it redraws only while visible.
        if (mBreadCrumbRibbon.getVisibility() == View.VISIBLE) {
            mBreadCrumbRibbon.displayUiNavigationState();
        }
    }
}
