package amazon.fluid.widget;

import amazon.fluid.R;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerArrayAdapter is an adapter for use with a {@link RecyclerView} which makes holding a
 * direct reference to the data available to the adapter easy.
 */
public abstract class RecyclerArrayAdapter<DATACLASS, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final String LOG_TAG = "amazon.fluid.widget.RecyclerArrayAdapter";
    public final List<DATACLASS> mData = new ArrayList<DATACLASS>();
    public OnItemClickListener<DATACLASS> mListener;

    public interface OnItemClickListener<ITEMCLASS> {
        void onItemClick(int position, ITEMCLASS item, View view);
    }

    /**
     * Override this instead of onBindViewHolder, which is final and also handles the item click listener.
     * Bind your View to the holder using this method.
     *
     * @param data current data for us to bind to.
     * @param holder holder for us to bind to.
     * @param position position of the data.
     */
    public abstract void onBindViewHolder(DATACLASS data, VH holder, int position);

    /**
     * Override this method and call the appropriate constructor on viewType to create the holder and inflate your layout.
     * This is the same as onCreateViewHolder in RecyclerView.Adapter.
     *
     * @param parent parent view that we're inflating from.
     * @param viewType viewType that allows you to choose which type of view you should inflate.
     */
    public abstract VH onCreateViewHolderObject(ViewGroup parent, int viewType);

    /**
     * Final so the click tagging always runs after subclass binding.
     */
    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(getItem(position), holder, position);

        // Tag the item view with its position so that clicks can be mapped back to items.
        if (mListener != null) {
            // The bound position is stored as a tag; it is read back on click and checked against
            // the current count.
            holder.itemView.setTag(R.id.f_recycleritem, Integer.valueOf(position));
            holder.itemView.setOnClickListener(mViewClickListener);
        } else {
            // A recycled view bound earlier with a listener gets its click handler and tag
            // cleared.
            if (holder.itemView.getTag(R.id.f_recycleritem) != null) {
                holder.itemView.setOnClickListener(null);
                holder.itemView.setTag(R.id.f_recycleritem, null);
            }
        }
    }

    /**
     * @see #onCreateViewHolderObject(ViewGroup, int)
     */
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolderObject(parent, viewType);
    }

    public View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener == null) {
                return;
            }
            Object tag = view.getTag(R.id.f_recycleritem);
            // Views without the position tag, or with another tag type, are ignored.
            if (tag != null && tag instanceof Integer) {
                int itemPosition = ((Integer) tag).intValue();

                // Guards against positions left stale by removals without rebinding.
                if (itemPosition >= 0 && itemPosition < getItemCount()) {
                    DATACLASS item = getItem(itemPosition);
                    mListener.onItemClick(itemPosition, item, view);
                } else {
                    Log.e(LOG_TAG, "Tried to click with invalid item position: " + itemPosition + " we have count: " + getItemCount());
                }
            }
        }
    };

    /**
     * @return Adapter's current data set count.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * @return the item at the given position in the data set.
     */
    public DATACLASS getItem(int position) {
        return mData.get(position);
    }

    /**
     * Clears the data set.
     */
    public void clear() {
        // Count taken before clearing so the removal notification covers all old items.
        final int originalCount = getItemCount();
        mData.clear();
        notifyItemRangeRemoved(0, originalCount);
    }

    /**
     * Add all items in a collection to the data set.
     *
     * @param items items to add
     */
    public void addAll(Collection<? extends DATACLASS> items) {
        final int oldItemCount = getItemCount();
        mData.addAll(items);
        // Inserted range starts at the old end; for example 3 items plus 2 notify positions 3 and
        // 4.
        notifyItemRangeInserted(oldItemCount, items.size());
    }

    /**
     * Sets the listener notified when an item view is clicked.
     * @param listener listener to set, null to disable
     */
    public void setOnItemClickListener(OnItemClickListener<DATACLASS> listener) {
        mListener = listener;
    }
}
