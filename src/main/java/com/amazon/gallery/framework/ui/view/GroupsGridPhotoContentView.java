/*
 * Paged photo grid for one group's media, reading items from the cursor inside MediaGalleryData.
 * The group and DAO are injected from the group details activity's component. The view's context
 * must therefore be a GroupDetailsActivity whose component is a GroupsTvActivityComponent, or
 * injectThis throws ClassCastException. Cells come from a badge-decorating photo factory inside a
 * PagedPhotoGridAdapter. After each load, the page-load direction is reset and the adapter's item
 * count is reported as an event.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.amazon.bueller.photos.activity.GroupDetailsActivity;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewDataAdapter;
import com.amazon.gallery.framework.ui.view.event.NumItemsFoundEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.dagger.GroupsTvActivityComponent;
import com.amazon.gallery.thor.dagger.TvAppComponent;

import javax.inject.Inject;

public class GroupsGridPhotoContentView extends PagedGridPhotoContentView<MediaGalleryData> {

    @Inject
    public GalleryGroup group;
    @Inject
    public GroupsDAO groupsDAO;

    public GroupsGridPhotoContentView(@NonNull Context context, PagedAdapterDelegate.PageBoundaryReachedListener pageBoundaryReachedListener) {
        super(context, new GridConfig(3), pageBoundaryReachedListener);
    }

    @Override
    public void injectThis(TvAppComponent tvAppComponent) {
        ((GroupsTvActivityComponent) ((GroupDetailsActivity) context).getTvActivityComponent()).inject(this);
    }


    @Override
    public void onDataLoaded(MediaGalleryData data) {
        super.onDataLoaded(data);
        // Reset only after the base class has handled the loaded page.
        currPageLoadDirection = null;
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new NumItemsFoundEvent(adapter.getItemCount()));
        }
    }

    @Override
    public Cursor getCursor(MediaGalleryData data) {
        // The base class reads rows from the cursor carried in the data.
        return data.getCursor();
    }

    @Override
    public RecyclerViewDataAdapter createGridAdapter(@NonNull Context context) {
        ViewFactory<MediaItem> viewFactory = new PhotoGridViewFactory(context, new PhotoGridCoverViewFactory(), this);
        ViewFactory<MediaItem> badgeableFactory = new BadgeableItemViewFactory<>(context,
                viewFactory,
                new PhotoGridBadgeChecker(false));
        // The adapter is given this view along with the factory.
        return new PagedPhotoGridAdapter(badgeableFactory, this);
    }
}
