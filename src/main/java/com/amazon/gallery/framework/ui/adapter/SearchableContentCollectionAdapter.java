/*
 * Abstract RecyclerView adapter that puts one full-width header image above a list of content
 * items, but only when the list is non-empty. Position 0 is always the header, and every later
 * position maps to data index position - 1. Content views come from the view factory, which must
 * store the view's RecyclerView.ViewHolder as the view's tag. Clicks and long clicks go to the
 * view controller with the item, its data index and its current adapter position. Subclasses
 * supply the header drawable. addData either replaces the list or appends a page to it.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.ui.controller.ViewController;

import java.util.List;

public abstract class SearchableContentCollectionAdapter<T> extends RecyclerViewListAdapter<T>{

    /**
     * Returned by getItemViewType only for position 0; every other position is CONTENT_VIEW_TYPE.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int CONTENT_VIEW_TYPE = 1;

    /**
     * Creates content item views in onCreateViewHolder and fills them with an item in
     * onBindViewHolder.
     */
    public final ViewFactory<T> viewFactory;
    public final ViewController<T> viewController;

    /**
     * The context argument is accepted but not stored.
     */
    public SearchableContentCollectionAdapter(final Context context, final ViewFactory<T> galleryItemViewFactory,
        final ViewController<T> viewController) {
        this.viewFactory = galleryItemViewFactory;
        this.viewController = viewController;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull final View itemView) {
            super(itemView);
        }
    }

    /**
     * Drawable resource id placed on the header ImageView each time a header holder is created,
     * since headers are not rebound.
     */
    abstract public int getHeaderImage();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                // Inflating header view holder
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The header layout's root must be an ImageView because the next line casts it. It
                // is inflated without a parent, so the RecyclerView's layout params are not
                // applied.
                final View headerView = inflater.inflate(R.layout.search_content_header_layout, null, false);
                ((ImageView) headerView).setImageResource(getHeaderImage());
                return new HeaderViewHolder(headerView);
            case CONTENT_VIEW_TYPE:
                // Inflating content view holder
                final View view = viewFactory.createView(null);
                // The factory-made view must carry its RecyclerView.ViewHolder in its tag, or this
                // cast fails.
                return (RecyclerView.ViewHolder) view.getTag();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Header positions are skipped here because their image was set when the holder was
        // created.
        final int viewType = getItemViewType(position);
        if (viewType == CONTENT_VIEW_TYPE) {
            //Binding content item
            final int dataPosition = getDataPosition(position, viewType);
            final T contentCollectionItem = getData().get(dataPosition);
            // The factory receives the adapter position, not the data index.
            viewFactory.getView(position, contentCollectionItem, holder.itemView);
            bindViewControllerForItem(holder, contentCollectionItem, dataPosition);
        }
    }


    /**
     * Only content rows have a data position: viewPosition 1 maps to 0. The header type throws
     * IllegalArgumentException.
     */
    public int getDataPosition(final int viewPosition, final int viewType){
        if (viewType == CONTENT_VIEW_TYPE) {
            return viewPosition - 1;
        }
        throw new IllegalArgumentException("Data position is not supported for input view type");
    }

    /**
     * The listeners capture the item and its data index at bind time, but they read
     * holder.getAdapterPosition() only when the click happens, so that argument reflects any later
     * shifts.
     */
    public void bindViewControllerForItem(@NonNull final RecyclerView.ViewHolder holder,
        final T contentCollectionItem, final int position) {
        final View view = holder.itemView;
        view.setOnClickListener(v -> viewController.onClick(v, contentCollectionItem, position, holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> viewController.onLongClick(v, contentCollectionItem, position, holder
            .getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty.
        int count = ((getData() != null) ? getData().size() : 0);

        // Increasing count by 1 for header view
        count = (count > 0)? count + 1 : count;

        // Five items give 6 rows, counting the header. No items give 0, so a header is never shown
        // alone.
        return count;
    }

    @Override
    public int getItemViewType(final int position) {
        return (position == 0) ? HEADER_VIEW_TYPE : CONTENT_VIEW_TYPE;
    }

    /**
     * The header fills maxSpanSize columns, and each content item takes one column.
     */
    public int getSpanSizeForPosition(final int position, final int maxSpanSize) {
        if (getItemViewType(position) != HEADER_VIEW_TYPE) {
            return 1;
        }
        return maxSpanSize;
    }

    /**
     * Without paging, the list is replaced. With paging, the new items are appended to the current
     * list in place, or the list is set when none exists yet.
     */
    public void addData(final List<T> albumCollectionItems, final boolean isPaging) {
        if (!isPaging) {
            setData(albumCollectionItems);
        } else {
            if (getData() == null) {
                setData(albumCollectionItems);
            } else {
                // This mutates the list returned by getData, so that list must support addAll.
                getData().addAll(albumCollectionItems);
                notifyDataSetChanged();
            }
        }
    }
}
