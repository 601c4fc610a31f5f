/*
 * Maps a touch position in a RecyclerView to selection details for the recyclerview-selection
 * library. The view under the event is resolved to its holder, and only a
 * DpsCollectionPickerViewHolder supplies real details. Any other case, including a touch on empty
 * space, yields one shared sentinel whose key is -1, and isSelectionKeySelectable later rejects
 * that key.
 */
package com.amazon.gallery.thor.app.fragment.personalization.collections;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lookup queries the RecyclerView to find the view under the motion event and
 * then extracts the {@link ItemDetailsLookup.ItemDetails} from the view holder.
 */
public class DpsCollectionDeviceDetailsLookup extends ItemDetailsLookup<Long> {
    /**
     * Sentinel key. The adapter's observer treats keys as positions, so a negative value never
     * matches an item.
     */
    public static final Long NOT_SELECTABLE_ITEM_KEY = -1L;

    public static final ItemDetails<Long> NOT_SELECTABLE_ITEM_DETAIL = new ItemDetails<Long>() {
        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        @Nullable
        public Long getSelectionKey() {
            return NOT_SELECTABLE_ITEM_KEY;
        }
    };

    public final RecyclerView recyclerView;

    public DpsCollectionDeviceDetailsLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    @Nullable
    public ItemDetails<Long> getItemDetails(@NonNull MotionEvent e) {
        // A non-null sentinel is returned instead of null, so gestures outside any row still get
        // details.
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view == null) {
            return NOT_SELECTABLE_ITEM_DETAIL;
        }

        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder instanceof DpsCollectionPickerViewHolder) {
            DpsCollectionPickerViewHolder rvHolder = (DpsCollectionPickerViewHolder) holder;
            return rvHolder.getItemDetail();
        }
        else {
            return NOT_SELECTABLE_ITEM_DETAIL;
        }
    }

    /**
     * Compares with equals on the boxed Long, so a null key counts as selectable and every key
     * other than -1 passes.
     */
    public static boolean isSelectionKeySelectable(Long key) {
        return  !NOT_SELECTABLE_ITEM_KEY.equals(key);
    }
}
