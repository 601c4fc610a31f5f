/*
 * Renders album sort orders as menu rows titled through getTagLocalized and checks the row whose
 * order matches currentSortOrder. That order is taken from the manager's currentAlbumSortOrder
 * once, at construction. Drawing the checked row records its position in the base adapter.
 * setSelectedItem changes the checked order and then triggers a redraw.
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

public final class TagSortOptionsAdapter extends SortOptionsMenuAdapter<SortOrderManager.TagSortOrder> {

    private final Context context;
    private final PhotosSortOrderManager sortOrderManager;
    private final LayoutInflater inflater;
    private SortOrderManager.TagSortOrder currentSortOrder;

    public TagSortOptionsAdapter(Context context, List<SortOrderManager.TagSortOrder> sortOrders, PhotosSortOrderManager sortOrderManager) {
        this.context = context;
        this.sortOrderManager = sortOrderManager;
        this.sortOptions = sortOrders;
        // Read only here, so later changes to currentAlbumSortOrder show up in this adapter only
        // if onSetSelectedItem is called.
        currentSortOrder = sortOrderManager.currentAlbumSortOrder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating afresh each time means padding set on an unchecked row cannot leak into a
        // checked one.
        convertView = inflater.inflate(R.layout.amazon_preference_sort_filter, parent, false);

        SortOrderManager.TagSortOrder tagSortOrder = getItem(position);
        TextView textView = (TextView) convertView.findViewById(android.R.id.title);
        textView.setText(sortOrderManager.getTagLocalized(tagSortOrder));

        if (currentSortOrder == tagSortOrder) {
            CheckBox checkBox = (CheckBox) convertView.findViewById(android.R.id.checkbox);
            checkBox.setChecked(true);
            // The base adapter's selected position changes only when this row is drawn.
            setSelectedSortId(position);
        } else {
            // Unchecked entries get an extra start padding on the title.
            Resources resources = context.getResources();
            // The resource value is already scaled to pixels for the display density, so it is
            // used as the left padding as is.
            int padding = (int) resources.getDimension(R.dimen.sort_order_popup_tab);
            textView.setPadding(padding, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        }

        return convertView;
    }

    @Override
    public SortOrderManager.TagSortOrder getSelectedItem() {
        return currentSortOrder;
    }

    @Override
    public void onSetSelectedItem(int position) {
        // getItem clamps the position, so -1 selects the first order.
        this.currentSortOrder = getItem(position);
    }
}
