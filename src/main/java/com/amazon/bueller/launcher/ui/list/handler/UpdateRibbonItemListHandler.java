/*
 * Keeps a breadcrumb ribbon's item index and item count in step with an adapter view. A selection
 * sets both the index and the count, while a list change refreshes only the count. Both paths then
 * share one redraw step, which runs only while the ribbon is visible.
 */
package com.amazon.bueller.launcher.ui.list.handler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.amazon.bueller.launcher.util.BreadCrumbRibbon;

/**
 * Updates the breadcrumb ribbon when the selected item or the item list
 * changes.
 */
public final class UpdateRibbonItemListHandler implements OnItemSelectedListener, ItemListListener  {

    private final BreadCrumbRibbon mBreadCrumbRibbon;
    
    public UpdateRibbonItemListHandler(final BreadCrumbRibbon ribbon) {
        mBreadCrumbRibbon = ribbon;
    }
    
    /* 
     * Sets the index and size for the BreadcrumbRibbon.
     */
    /** {@inheritDoc} */
    @Override
    public void onItemSelected(
            final AdapterView<?> parent, 
            final View view,
            final int position, 
            final long id) {
        
        // The long row id, not the adapter position, is narrowed to int and used as the index
        // within the category.
        mBreadCrumbRibbon.setItemIndexInCategory((int) id);
        mBreadCrumbRibbon.setNumTitlesInCategory(parent.getAdapter().getCount());
        updateUI();
    }

    /** {@inheritDoc} */
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {}

    /** {@inheritDoc} */    
    @Override
    public void onItemListChanged(final AdapterView<?> parent) {

        mBreadCrumbRibbon.setNumTitlesInCategory(parent.getAdapter()
                .getCount());
        updateUI();
    }
    
    private void updateUI() {
        // When the ribbon is hidden, the setters above have still stored the new values, so only
        // the redraw is skipped.
        if (mBreadCrumbRibbon.getVisibility() == View.VISIBLE) {
            mBreadCrumbRibbon.displayUiNavigationState();
        }
    }
}
