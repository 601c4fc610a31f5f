/*
 * Builds and binds filter rows for a RecyclerView without itself extending RecyclerView.Adapter;
 * the caller supplies the item and the collection of selected items. Only DEFAULT_TYPE is handled,
 * so a subclass that returns another type from getViewType must also override
 * onCreateViewHolderObject and the four-argument onBindViewHolder, or both throw
 * IllegalStateException.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

/***
 * Adapter to populate a RecyclerView with a list of Filter items
 */
public class FilterItemAdapter<FI extends FilterItem> {
    public static final int DEFAULT_TYPE = R.id.f_filteritemadapter_default;

    /**
     * Row layout for DEFAULT_TYPE; its title, selected and submenu views are each optional, since
     * binding checks them for null.
     */
    public final int mDefaultLayoutResId;

    public FilterItemAdapter(int defaultLayoutResId) {
        mDefaultLayoutResId = defaultLayoutResId;
    }

    public FilterItemAdapter() {
        this(R.layout.f_filtersort_list_item);
    }

    public RecyclerView.ViewHolder onCreateViewHolderObject(ViewGroup parent, int viewType) {
        if (DEFAULT_TYPE == viewType) {
            // Inflated with no parent, so the row is not attached here.
            View v = View.inflate(parent.getContext(), mDefaultLayoutResId, null);
            FilterItemViewHolder vh = new FilterItemViewHolder(v);
            return vh;
        } else {
            throw new IllegalStateException("Method needs to be overridden for non-default viewType: " + viewType);
        }
    }

    /**
     * Final, so the type always comes from getViewType; subclasses customise through getViewType
     * and the four-argument overload instead.
     */
    public final void onBindViewHolder(FI filterItem, RecyclerView.ViewHolder holder, Collection<FilterItem> selectedFilterItems) {
        final int type = getViewType(filterItem);
        onBindViewHolder(filterItem, holder, selectedFilterItems, type);
    }

    public void onBindViewHolder(FI filterItem, RecyclerView.ViewHolder holder, Collection<FilterItem> selectedFilterItems, int type) {
        if (DEFAULT_TYPE == type) {
            if (!(holder instanceof FilterItemViewHolder)) {
                throw new IllegalStateException("View holder was not of expected type: " + holder +
                        ", expected: " + FilterItemViewHolder.class);
            }
            FilterItemViewHolder vh = (FilterItemViewHolder)holder;
            if (vh.mItemTitle != null) {
                vh.mItemTitle.setText(filterItem.getTitle());
                vh.mItemTitle.setContentDescription(filterItem.getContentDescription());
            }
            if (vh.mSelectedIcon != null) {
                // FilterItem defines no equals, so unless a subclass does, an item counts as
                // selected only if that same instance is in the collection.
                if (selectedFilterItems.contains(filterItem)) {
                    vh.mSelectedIcon.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
                    vh.mSelectedIcon.setVisibility(View.GONE);
                }
            }
            if (vh.mSubMenuIcon != null) {
                if (filterItem.hasChildren()) {
                    vh.mSubMenuIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.mSubMenuIcon.setVisibility(View.GONE);
                }
            }
        } else {
            throw new IllegalStateException("Method needs to be overridden for non-default viewType: " + type);
        }

    }

    public int getViewType(FI item) {
        return DEFAULT_TYPE;
    }

	public static class FilterItemViewHolder extends SelectableViewHolder {
		public final TextView mItemTitle;
		public final View mSelectedIcon;
		public final View mSubMenuIcon;

		public FilterItemViewHolder(View v) {
			super(v);
			// findViewById returns null for an id missing from the layout, which the null checks
			// in binding allow.
			mItemTitle = (TextView)v.findViewById(R.id.f_filtersort_item_title);
			mSelectedIcon = v.findViewById(R.id.f_filtersort_item_selected_indicator);
			mSubMenuIcon = v.findViewById(R.id.f_filtersort_item_submenu_indicator);
		}
	}
}
