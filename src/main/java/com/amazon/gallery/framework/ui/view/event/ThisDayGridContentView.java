/*
 * A photo grid content view that, after the base class handles newly loaded data, reports the
 * adapter's item count to its event listener as a this-day items-loaded event.
 */
package com.amazon.gallery.framework.ui.view.event;

import android.content.Context;

import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;

public class ThisDayGridContentView extends GalleryGridPhotoContentView {
    public ThisDayGridContentView(Context context, MediaItemGalleryPresenter.ContentType contentType) {
        super(context, contentType);
    }

    @Override
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        super.onDataLoaded(mediaGalleryData);
        ViewEventListener viewEventListener = getEventListener();
        // The listener is optional, so when none is set the count is simply not reported.
        if (viewEventListener != null) {
            // For example, if the adapter holds 12 items at this point, the listener receives an
            // event whose total is 12.
            viewEventListener.onViewEvent(new ThisDayNumItemsInYearLoadedEvent(adapter.getItemCount()));
        }
    }
}
