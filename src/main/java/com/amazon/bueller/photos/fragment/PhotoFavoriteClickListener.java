/*
 * Sets the centered item's favorite flag to the opposite of its current value when the
 * options-menu favorite button is clicked.
 */
package com.amazon.bueller.photos.fragment;

import android.view.View;

import com.amazon.bueller.photos.cds.MetadataModificationManager;

final class PhotoFavoriteClickListener implements View.OnClickListener {

    final SingleViewFragment fragment;

    PhotoFavoriteClickListener(SingleViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final boolean favorite = fragment.getMediaItem().isFavorite();
        // The request is tagged with the SinglePhotoView invoker.
        fragment.metadataModificationManager.performFavorite(fragment.getMediaItem(), !favorite,
                MetadataModificationManager.InvokerType.SinglePhotoView);
    }

}
