/*
 * Backs the list of sort choices for album contents. Each row is inflated fresh and labelled with
 * the localized name of its sort order. A row is either checked, when it matches the current
 * order, or indented with extra left padding. Checking a row also records its position as the
 * selected sort id. Choosing a row replaces the current order, and getSelectedItem reports it.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;

import java.util.List;

public final class AlbumContentSortOptionsAdapter extends SortOptionsMenuAdapter {
    private final Context context;
    private SortOrderManager.AlbumContentSortOrder currentSortOrder;
    private final LayoutInflater inflater;
    private final PhotosSortOrderManager sortOrderManager;

    @Override
    public final Enum getSelectedItem() {
        return currentSortOrder;
    }

    public AlbumContentSortOptionsAdapter(Context ctx, List<SortOrderManager.AlbumContentSortOrder> sortOptions, PhotosSortOrderManager manager, SortOrderManager.AlbumContentSortOrder currSortOrder) {
        context = ctx;
        sortOrderManager = manager;
        this.sortOptions = sortOptions;
        currentSortOrder = currSortOrder;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call inflates a new row.
        View itemView = inflater.inflate(R.layout.action_bar_sort_options_item, parent, false);
        SortOrderManager.AlbumContentSortOrder sortOrder = (SortOrderManager.AlbumContentSortOrder) getItem(position);
        TextView title = (TextView) itemView.findViewById(android.R.id.title);
        title.setText(sortOrderManager.getMediaLocalized(sortOrder));
        // Comparing with == is enough because the sort orders are enum constants.
        if (currentSortOrder == sortOrder) {
            ((CheckBox) itemView.findViewById(android.R.id.checkbox)).setChecked(true);
            setSelectedSortId(position);
        } else {
            Resources resources = context.getResources();
            // The pixel size already resolved from resources is used directly as the left
            // padding, so it is not scaled by the display density a second time.
            title.setPadding(resources.getDimensionPixelSize(R.dimen.popup_menu_subitem_padding), title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
        }
        return itemView;
    }

    public final void onSetSelectedItem(int position) {
        // Only the field changes here; rows show the new check mark the next time getView runs.
        currentSortOrder = (SortOrderManager.AlbumContentSortOrder) getItem(position);
    }
}
