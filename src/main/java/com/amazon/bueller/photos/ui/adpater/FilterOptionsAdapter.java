/*
 * Backs the list of filter choices for one carousel type. It starts from the manager's current
 * filter for that carousel. Each row shows the localized filter name beside a freshly inflated
 * toggle, which is checked only for the current filter. Choosing a row acts as a toggle: picking
 * the active filter falls back to NO_FILTER, and picking any other filter makes it active.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.fragment.CarouselType;

import java.util.List;

public final class FilterOptionsAdapter extends SortOptionsMenuAdapter {
    private final CarouselType carouselType;
    private final Context context;
    private FilterManager.FilterOptions currentFilter;
    private final FilterManager filterManager;
    private final LayoutInflater inflater;

    @Override
    public final Enum getSelectedItem() {
        return currentFilter;
    }

    public FilterOptionsAdapter(Context ctx, List<FilterManager.FilterOptions> sortOptions, FilterManager manager, CarouselType carouselType) {
        context = ctx;
        filterManager = manager;
        this.sortOptions = sortOptions;
        this.carouselType = carouselType;
        currentFilter = manager.getCurrentFilter(carouselType);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call builds a new row.
        View itemView = inflater.inflate(R.layout.action_bar_sort_options_item, parent, false);
        FilterManager.FilterOptions filterOption = (FilterManager.FilterOptions) getItem(position);
        TextView title = (TextView) itemView.findViewById(android.R.id.title);
        title.setText(this.filterManager.getFilterLocalized(filterOption));
        ViewGroup container = (ViewGroup) itemView.findViewById(android.R.id.widget_frame);
        // A new toggle goes into each new row's widget frame, so the frame always holds exactly
        // one.
        ToggleButton toggle = (ToggleButton) this.inflater.inflate(R.layout.action_bar_toggle, container, false);
        container.addView(toggle);
        // Only the toggle state is set here; no selected sort id is recorded for the row.
        if (currentFilter == filterOption) {
            toggle.setChecked(true);
        }
        return itemView;
    }

    /**
     * Picking the same filter twice clears it, giving NO_FILTER; picking a different one replaces
     * the current filter outright.
     */
    public final void onSetSelectedItem(int position) {
        FilterManager.FilterOptions filterOption = (FilterManager.FilterOptions) getItem(position);
        if (currentFilter == filterOption) {
            currentFilter = FilterManager.FilterOptions.NO_FILTER;
        } else {
            currentFilter = filterOption;
        }
    }
}
