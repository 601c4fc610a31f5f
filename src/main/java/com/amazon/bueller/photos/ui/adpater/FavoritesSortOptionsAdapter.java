/*
 * Adds nothing to SortOptionsAdapter except picking the favorites order: the constructor passes
 * the manager's current favorites sort order as the initially selected option.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;

import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;

import java.util.List;

public final class FavoritesSortOptionsAdapter extends SortOptionsAdapter {
    public FavoritesSortOptionsAdapter(Context context, List<SortOrderManager.MediaSortOrder> photoSortOptions, PhotosSortOrderManager playbackManager) {
        super(context, photoSortOptions, playbackManager, playbackManager.currentFavoritesSortOrder);
    }
}
