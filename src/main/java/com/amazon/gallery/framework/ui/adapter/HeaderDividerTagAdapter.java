/*
 * Adds fixed header rows in front of the tag list drawn by DividerTagAdapter. Each HeaderView is
 * stored under an integer key that is also its view type and item id. headerPositions keeps those
 * keys sorted, so adapter position i below the header count shows the header with the i-th
 * smallest key. Every later position has the header count subtracted before it reaches the
 * superclass. Holder creation, binding and ids send only types 10 and 13 to a HeaderView.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

public class HeaderDividerTagAdapter extends DividerTagAdapter {

    /**
     * Header views keyed by the value passed to addHeader, which is also the view type reported
     * for that header's row.
     */
    public SortedMap<Integer, HeaderView> headers = new TreeMap<Integer, HeaderView>();
    /**
     * Same keys as headers, kept in ascending order; the index of a key in this list is the
     * adapter position of its header.
     */
    public ArrayList<Integer> headerPositions = new ArrayList<Integer>(1);

    public HeaderDividerTagAdapter(ViewFactory<Tag> viewFactory,
                                   TagDao tagDao,
                                   ViewController<Tag> viewController,
                                   AccountStateManager accountStateManager) {
        super(viewFactory, tagDao, viewController, accountStateManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header holders come from the HeaderView registered under the view type, not from the tag
        // view factory.
        if (viewType == 10
                || viewType == 13) {
            return headers.get(viewType).onCreateHeaderHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewTypeForPosition(position);
        if (viewType == 10
                || viewType == 13) {
            headers.get(viewType).onBindHeaderHolder(holder);
        } else {
            // Tag rows are bound with the header count subtracted, e.g. with two headers adapter
            // position 5 binds tag 3.
            super.onBindViewHolder(holder, getAdjustedPosition(position));
        }
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // No position is given here, so the header is found by the holder's own view type; every
        // holder, header or not, is then passed to the superclass.
        if (headers.containsKey(holder.getItemViewType())) {
            headers.get(holder.getItemViewType()).onViewDetachedFromWindow(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeForPosition(position);
    }

    public boolean isHeaderViewType(int viewType) {
        return viewType == 10 ||
               viewType == 13;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headers.size();
    }

    @Override
    public long getItemId(int position) {
        int viewType = getItemViewTypeForPosition(position);
        if (viewType == 10
                || viewType == 13) {
            // A header's id is its view type, while tag ids come from the superclass at the
            // shifted position.
            return viewType;
        } else {
            position = getAdjustedPosition(position);
            return super.getItemId(position);
        }
    }

    public void addHeader(HeaderView header, int position) {
        // A duplicate key is ignored with no notification; after an insert the list is resorted,
        // so adding 13 then 10 gives [10, 13], and everything is refreshed because every tag row
        // moves down one.
        if (!headers.containsKey(position)) {
            headers.put(position, header);
            headerPositions.add(position);
            Collections.sort(headerPositions);
            notifyDataSetChanged();
        }
    }

    public void removeHeader(int position) {
        if (headers.containsKey(position)) {
            headers.remove(position);
            // Integer.valueOf selects remove(Object), so the key is removed rather than the
            // element at that index.
            headerPositions.remove(Integer.valueOf(position));
            notifyDataSetChanged();
        }
    }

    public int getAdjustedPosition(int dataPosition) {
        return dataPosition - headers.size();
    }

    public int getNumHeaders() {
        return headers != null ? headers.size() : 0;
    }

    /**
     * Header positions are checked first; the superclass is asked only when none matches, and then
     * with the header-adjusted position.
     */
    private int getItemViewTypeForPosition(int position) {
        int viewType = getHeaderForPosition(position);
        if(viewType == -1) {
            viewType = super.getItemViewType(getAdjustedPosition(position));
        }
        return viewType;
    }

    public int getHeaderForPosition(int position) {
        // Positions 0 to header count minus one are headers and -1 marks the rest, e.g. with [10,
        // 13] position 1 gives 13 and position 2 gives -1.
        if (position >= 0 && position < headerPositions.size()) {
            return headerPositions.get(position);
        }
        return -1;
    }
}
