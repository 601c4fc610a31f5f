/*
 * Gives androidx selection keys for the RecyclerView items whose views are attached right now. A
 * child-attach listener registered in the constructor adds each attached holder's position and
 * item id to two maps that mirror each other, and removes them when the view detaches. getKey and
 * getPosition then just look up these maps, so a row whose view is not attached has no key and no
 * position.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * KeyProvider implementation
 */
public class SelectionKeyProvider extends ItemKeyProvider<Long> {

    /**
     * These two maps mirror each other: an entry goes into both on attach and leaves both on
     * detach.
     */
    public final SparseArray<Long> positionToKey = new SparseArray<>();
    public final Map<Long, Integer> keyToPosition = new HashMap<>();
    public final RecyclerView recyclerView;

    public SelectionKeyProvider(@NonNull RecyclerView recyclerView) {
        // SCOPE_CACHED tells the selection library that only items near the visible area can be
        // mapped, which matches the attach-based caching below.
        super(ItemKeyProvider.SCOPE_CACHED);
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                onAttached(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                onDetached(view);
            }
        });
    }

    public final void onAttached(@NonNull View view) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
        // Views that do not belong to a holder are ignored.
        if (viewHolder == null) return;
        int position = viewHolder.getAdapterPosition();
        long key = viewHolder.getItemId();
        // A holder with no adapter position, or an adapter without stable ids (where getItemId is
        // NO_ID), is not recorded.
        if (position == RecyclerView.NO_POSITION || key == RecyclerView.NO_ID) return;
        positionToKey.put(position, key);
        keyToPosition.put(key, position);
    }

    public final void onDetached(@NonNull View view) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
        if (viewHolder == null) return;
        int position = viewHolder.getAdapterPosition();
        long key = viewHolder.getItemId();
        if (position == RecyclerView.NO_POSITION || key == RecyclerView.NO_ID) return;
        // The position and id are read again at detach, so if they changed since attach, this
        // removes the new pair and the old entries stay.
        positionToKey.delete(position);
        keyToPosition.remove(key);
    }

    @Nullable
    @Override
    public Long getKey(int position) {
        // Returns null for any position whose view is not attached now.
        return positionToKey.get(position, null);
    }

    @Override
    public int getPosition(@NonNull Long key) {
        // Returns NO_POSITION for keys that are not cached, and also for a key mapped to a null
        // value.
        if (!keyToPosition.containsKey(key)) {
            return RecyclerView.NO_POSITION;
        }
        Integer res = keyToPosition.get(key);
        return res != null ? res : RecyclerView.NO_POSITION;
    }
}
