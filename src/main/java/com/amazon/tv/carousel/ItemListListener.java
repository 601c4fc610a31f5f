package com.amazon.tv.carousel;

import android.widget.AdapterView;

/**
 * Callback when a {@link AdapterView} is
 * created or removed.
 */
public interface ItemListListener {

    /**
     * Called when the item list in AdapterView is being changed
     */
    void onItemListChanged(AdapterView<?> view);
}
