/*
 * Renders a list of media sort orders as menu rows, each titled with its localized name from
 * PhotosSortOrderManager, and checks the row that matches currentSortOrder. The base
 * SortOptionsMenuAdapter supplies clamped item lookup and the selected-position field. getView
 * writes that position whenever it draws the checked row. setSelectedItem changes currentSortOrder
 * through onSetSelectedItem and then asks the list to redraw.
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

public class SortOptionsAdapter extends SortOptionsMenuAdapter<SortOrderManager.MediaSortOrder>
{
    private final Context context;
    private final PhotosSortOrderManager sortOrderManager;
    private final LayoutInflater inflater;
    /**
     * The single order shown as checked; it starts as the constructor argument and changes only
     * through onSetSelectedItem.
     */
    private SortOrderManager.MediaSortOrder currentSortOrder;

    public SortOptionsAdapter(Context context, List<SortOrderManager.MediaSortOrder> sortOrders, PhotosSortOrderManager sortOrderManager, SortOrderManager.MediaSortOrder currentSortOrder) {
        this.context = context;
        this.sortOrderManager = sortOrderManager;
        this.sortOptions = sortOrders;
        this.currentSortOrder = currentSortOrder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so checkbox state and
        // padding from another row never carry over.
        convertView = inflater.inflate(R.layout.amazon_preference_sort_filter, parent, false);

        SortOrderManager.MediaSortOrder mediaSortOrder = getItem(position);
        TextView textView = (TextView)convertView.findViewById(android.R.id.title);
        textView.setText(sortOrderManager.getMediaLocalized(mediaSortOrder));

        // Enum constants are singletons, so identity comparison picks out the rows holding exactly
        // the chosen order.
        if (currentSortOrder == mediaSortOrder) {
            CheckBox checkBox = (CheckBox)convertView.findViewById(android.R.id.checkbox);
            checkBox.setChecked(true);
            // The selected position is recorded only while this row is drawn, so getSelectedSortId
            // reflects a new choice only after the checked row has been rendered.
            setSelectedSortId(position);
        } else {
            // Unchecked entries get an extra start padding on the title.
            Resources resources = context.getResources();
            // The resource value is already scaled to pixels for the display density, so it is
            // used as the left padding as is.
            int padding = (int)resources.getDimension(R.dimen.sort_order_popup_tab);
            textView.setPadding(padding, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        }

        return convertView;
    }

    @Override
    public final SortOrderManager.MediaSortOrder getSelectedItem() {
        return currentSortOrder;
    }

    @Override
    public final void onSetSelectedItem(int position) {
        // getItem clamps the position, so position 7 in a three-item list selects the last order.
        this.currentSortOrder = getItem(position);
    }
}
