/*
 * A photo grid that builds media items from cursor rows, forwards user actions as view events, and
 * links image loading to navigation load-time metrics. PhotoGridAdapter turns each cursor row into
 * a MediaItem through the injected DAO. It marks each holder as visible in the metrics when bound
 * and as hidden when recycled. On each grid scroll, every visible photo holder whose unfinished
 * image request has a stale priority is cancelled and reloaded at the new priority. The injected
 * mediaItemDao and gridViewNavigationMetrics are used on these paths, so both must be set before
 * binding or events begin.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.gallery.accessibility.utils.ContentDescriptionHelper;
import com.amazon.gallery.framework.gallery.metrics.GridViewNavigationLoadTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.glide.MediaImageLoader;
import com.amazon.gallery.framework.glide.PhotoGridViewImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.event.GridViewScrolledEvent;
import com.amazon.gallery.framework.ui.view.event.MediaItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.photos.BuildConfig;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

import javax.inject.Inject;

public abstract class AbstractGridPhotoContentView<T>
        extends AbstractGridGalleryContentView<MediaItem, T> {

    /**
     * Shared loader used by notifyGridScrolled to cancel and restart visible photo loads; it is
     * given this view and the fade-in animation.
     */
    public final MediaImageLoader imageLoader = new PhotoGridViewImageLoader(this, R.anim.photo_fade_in);

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public GridViewNavigationLoadTimeMetrics gridViewNavigationMetrics;

    public AbstractGridPhotoContentView(final Context context, final GridConfig gridConfig) {
        // Delegates with a null content type, which the superclass receives unchanged.
        this(context, gridConfig, null);
    }

    public AbstractGridPhotoContentView(Context context, GridConfig gridConfig,
            final MediaItemGalleryPresenter.ContentType contentType) {
        super(context, gridConfig, contentType);
    }

    @Override
    public void initView() {
        super.initView();

        // Size the pool of recycled photo views (view type 0) relative to the number of rows.
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        // With 3 rows the pool keeps up to 3 * 8 * 2 + 10 = 58 spare views of type 0, so more
        // holders can be reused instead of inflated.
        recycledViewPool.setMaxRecycledViews
                (0, gridConfig.numRows * 8 * 2 + 10);
    }

    @Override
    public void onRecyclerViewScrolled(GridViewScrolledEvent event) {
        super.onRecyclerViewScrolled(event);

        // A scroll event that changes the apparent row invalidates the navigation metrics session.
        if (lastTimelineValidFocusedItemPosition / gridConfig.numRows
                != lastValidFocusedItemPosition / gridConfig.numRows) {
            // Integer division maps a position to its row index. With 4 rows, positions 9 and 11
            // both give 2 and keep the session, while 9 and 12 give 2 and 3 and end it.
            gridViewNavigationMetrics.invalidateSession();
        }
    }

    @Override
    public void handleEvent(ViewEvent viewEvent) {
        switch (viewEvent.getName()) {
            case TIMELINE_ITEM_FOCUSED:
                // Enable load time metrics tracking for the navigation session.
                gridViewNavigationMetrics.onNavigated(ViewContext.get(), GridViewNavigationLoadTimeMetrics.NavigationSource.Timeline);
                break;
            default:
                break;
        }

        // The superclass runs after the switch, so the metrics session is already started when the
        // base class handles the focus event.
        super.handleEvent(viewEvent);
    }

    @SuppressWarnings("unchecked")
    public class PhotoGridAdapter extends GridAdapter<MediaItem> {

        public PhotoGridAdapter(ViewFactory<MediaItem> viewFactory, AbstractGridPhotoContentView view) {
            super(view);
            this.viewFactory = viewFactory;
        }

        @Override
        public ViewFactory<MediaItem> getItemViewFactory() {
            return viewFactory;
        }

        public final ViewFactory<MediaItem> viewFactory;

        @Override
        public MediaItem getItemFromCursor(final Cursor cursor) {
            // Each row is turned into a MediaItem through the injected DAO, so binding fails if
            // mediaItemDao has not been injected.
            return SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
        }

        @Override
        public void setContentDescription(final View view) {
            MediaItem item = ContentDescriptionHelper.getMediaItemFromView(view);
            // The description is set only when the view carries a media item and the build flag is
            // on; otherwise the view keeps what it had.
            if (item != null && BuildConfig.AUTOMATION_FIELDS_ENABLED) {
                final String contentDescription = ContentDescriptionHelper.getContentDescription(item);
                view.setContentDescription(contentDescription);
            }
        }

        @Override
        public void bindViewHolderFromCursor(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
            super.bindViewHolderFromCursor(holder, cursor, position);
            // Runs after the base bind, so the holder is counted as visible only once it shows its
            // item; the cast assumes every holder here is an ItemViewHolder.
            gridViewNavigationMetrics.updateViewHolderVisibility((ItemViewHolder) holder, true);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);

            // A null holder skips only the metrics update; the superclass call above still
            // receives it.
            if (holder != null) {
                gridViewNavigationMetrics.updateViewHolderVisibility((ItemViewHolder) holder, false);
            }
        }
    }

    @Override
    public void notifyItemSelected(MediaItem item, int position) {
        ViewEventListener eventListener = getEventListener();
        if (eventListener == null) {
            return;
        }
        // With no listener set, selection, slideshow and focus notifications are all dropped
        // silently.
        eventListener.onViewEvent(new MediaItemSelectedEvent(item, position));
    }

    @Override
    public void notifySlideshowTriggered(MediaItem item, int position) {
        ViewEventListener eventListener = getEventListener();
        if (eventListener == null) {
            return;
        }
        // Only the position is sent; the item argument is not used.
        eventListener.onViewEvent(new SlideshowSelectedEvent(position));
    }

    @Override
    public void notifyItemFocused(MediaItem item) {
        ViewEventListener eventListener = getEventListener();
        if (eventListener == null) {
            return;
        }
        eventListener.onViewEvent(new MediaItemFocusedEvent(item));
    }

    @Override
    public void notifyGridScrolled(GridViewScrolledEvent gridViewScrolledEvent) {
        super.notifyGridScrolled(gridViewScrolledEvent);

        // Checks the status of all loads for each visible item and
        // cancels and reloads items whose load priority has changed
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childView = recyclerView.getChildAt(i);

            if( childView != null){
                // Holders are found through the view tag, so views without an ItemViewHolder tag
                // fail this cast.
                ItemViewHolder childViewType = (ItemViewHolder) childView.getTag();

                // Only need to update priorities for photo item views
                if (childViewType instanceof PhotoGridViewHolder) {

                      PhotoGridViewHolder photoGridViewHolder = (PhotoGridViewHolder) childViewType;

					// The priority is recomputed from the holder's current adapter position, which
					// changes as the grid scrolls.
					Priority priority = calculateImageLoadingPriority(photoGridViewHolder.getAdapterPosition());

					Target imageViewTarget = photoGridViewHolder.getImageViewTarget();
					Request request = null;
					if( imageViewTarget != null) {
						request = imageViewTarget.getRequest();
					}

					// Reload only when a request exists, has not finished, and was started at a
					// different priority; completed loads and unchanged priorities are left alone.
					if (request != null &&
							!(request.isComplete()) &&
							photoGridViewHolder.getPriority() != priority) {

						imageLoader.cancelLoad(photoGridViewHolder.getImageView(), photoGridViewHolder.getImageViewTarget(), photoGridViewHolder.getItem());
						// The load restarts for the same item and holder at the new priority.
						PhotoGridViewFactory.loadImage(photoGridViewHolder.getAdapterPosition(), photoGridViewHolder.getItem(), photoGridViewHolder, priority, imageLoader);
					}
				}
			}
		}
	}

    @Override
    public int furthestAllowableOffscreenFocusDistance() {
        return 10;
    }

    @Override
    public int maxOffscreenSmoothScrollDistance() {
        return 50;
    }
}
