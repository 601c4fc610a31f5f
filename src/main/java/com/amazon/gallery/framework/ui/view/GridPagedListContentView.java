/*
 * Shows search results as a grid of media items backed by a Paging library list. The constructor
 * subscribes to two LiveData streams from the view model. New paged lists go straight to the inner
 * adapter's submitList. View-state changes are forwarded to an attached CompositeView, so
 * attachCompositeView must run before a state arrives, or that state is only logged. Cells come
 * from a badge-decorating view factory, show a loading drawable for positions not yet paged in,
 * and report their visibility to launch-time metrics on bind and recycle. Selection, focus,
 * slideshow and item-count changes leave the view as events, and each is dropped when no event
 * listener is set.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.accessibility.utils.ContentDescriptionHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.MediaItemDiffCallback;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.view.event.MediaItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.NumItemsFoundEvent;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.photos.BuildConfig;

public class GridPagedListContentView extends AbstractGridContentView<MediaItem, PagedList<MediaItem>> {

    public static final String TAG = "GridPagedListContentView";
    public CompositeView compositeView;

    public GridPagedListContentView(@NonNull Context context, SearchResultsViewModel viewModel, LifecycleOwner owner) {
        super(context, new GridConfig(3));
        // Subscribes during construction, and LiveData stops delivering to both observers once the
        // owner's lifecycle is destroyed.
        setUpViewModel(viewModel, owner);
    }

    public final void setUpViewModel(SearchResultsViewModel viewModel, LifecycleOwner owner) {
        // Each list posted by the view model replaces the adapter's current list, and
        // PagedListAdapter diffs old against new using the callback given in createGridAdapter.
        viewModel.getPagedSearchResults().observe(owner, getAdapter()::submitList);
        viewModel.getViewState().observe(owner, state -> {
            // A state that arrives before attachCompositeView, or after detachCompositeView, is
            // lost rather than queued.
            if (compositeView == null) {
                GLogger.e(TAG, "CompositeView should be attached at this point!");
            } else if (state != null) {
                switch (state) {
                    case FULL_LOADING:
                        compositeView.onLoadStarted();
                        break;
                    case LOADED:
                        // Passes whatever paged list the view model currently holds, which is null
                        // if none has been posted yet.
                        compositeView.onDataLoaded(viewModel.getPagedSearchResults().getValue());
                        break;
                    case EMPTY:
                        // The empty state carries no data, so null is passed.
                        compositeView.onDataEmpty(null);
                        break;
                    case ERROR:
                        // The state has no exception of its own, so one is built whose message is
                        // the state's name, for example "ERROR".
                        compositeView.onLoadError(new Throwable(state.name()));
                        break;
                }
            }
        });
    }

    @Override
    public void injectThis(TvAppComponent tvAppComponent) {
    }

    @Override
    public int maxOffscreenSmoothScrollDistance() {
        return 50;
    }

    @Override
    public int furthestAllowableOffscreenFocusDistance() {
        return 10;
    }

    @Override
    public RecyclerView.Adapter createGridAdapter(@NonNull Context context) {
        // Cells are made by the photo grid factory, then wrapped so the badge checker can add
        // badges to each cell.
        ViewFactory<MediaItem> viewFactory = new PhotoGridViewFactory(context, new PhotoGridCoverViewFactory(), this);
        ViewFactory<MediaItem> badgeableFactory = new BadgeableItemViewFactory<>(context,
                viewFactory,
                new PhotoGridBadgeChecker(false));
        return new PagedListGridAdapter(new MediaItemDiffCallback(), badgeableFactory);
    }

    public PagedListGridAdapter getAdapter() {
        // The cast holds only because createGridAdapter returns a PagedListGridAdapter; another
        // adapter type there would make this throw.
        return (PagedListGridAdapter) adapter;
    }

    public void attachCompositeView(CompositeView compositeView) {
        this.compositeView = compositeView;
    }

    public void detachCompositeView() {
        compositeView = null;
    }

    @Override
    public void onDataLoaded(PagedList<MediaItem> data) {
        super.onDataLoaded(data);
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            // The count is read from the adapter after the base class has handled the data, so it
            // reflects the list last submitted to the adapter.
            eventListener.onViewEvent(new NumItemsFoundEvent(adapter.getItemCount()));
        }
    }

    @Override
    public void notifyItemSelected(MediaItem item, int position) {
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new MediaItemSelectedEvent(item, position));
        }
    }

    @Override
    public void notifySlideshowTriggered(MediaItem item, int position) {
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            // Only the position is sent; the slideshow event does not carry the item.
            eventListener.onViewEvent(new SlideshowSelectedEvent(position));
        }
    }

    @Override
    public void notifyItemFocused(MediaItem item) {
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new MediaItemFocusedEvent(item));
        }
    }

    /**
     * Adapter driven by submitList, which pages items in lazily, so getItem may return null for
     * positions whose data has not loaded yet.
     */
    public class PagedListGridAdapter extends PagedListAdapter<MediaItem, PhotoGridViewHolder> {

        public final ViewFactory<MediaItem> viewFactory;
        public final LaunchTimeMetrics launchTimeMetrics;
        
        public PagedListGridAdapter(@NonNull DiffUtil.ItemCallback<MediaItem> diffCallback,
                ViewFactory<MediaItem> viewFactory) {
            super(diffCallback);
            this.viewFactory = viewFactory;
            // Metrics are fetched once from the application component and shared by all holders of
            // this adapter.
            this.launchTimeMetrics = GalleryApplication.getTvAppComponent().getLaunchTimeMetrics();
        }

        @NonNull
        @Override
        public PhotoGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The factory creates a view with no parent, and the holder is read back from the
            // view's tag, so the factory must store a PhotoGridViewHolder there; parent and
            // viewType are ignored.
            View v = viewFactory.createView(null);
            return (PhotoGridViewHolder) v.getTag();
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoGridViewHolder holder, int position) {
            MediaItem item = getItem(position);

            // If the item is null then it has not been loaded yet. In this case,
            // a placeholder is created and new data will be loaded asynchronously.
            // The placeholder is automatically replaced by onBindViewHolder() once the data is loaded.
            if (item == null) {
                holder.clear(getLoadingStateDrawable());
            } else {
                // Binding order: fill the cell, set its accessibility text, apply the focus
                // highlight, then mark it visible for launch metrics.
                viewFactory.getView(position, item, holder.itemView);
                setContentDescription(holder.itemView);
                updateFocusState(holder, position);
                launchTimeMetrics.updateViewHolderVisibility(holder, true);
            }
        }

        public final Drawable getLoadingStateDrawable() {
            final Context itemContext = context;
            // Returns null when the outer view has no context, so clear() then gets no drawable.
            return itemContext != null ? itemContext.getDrawable(R.drawable.ic_img_loading) : null;
        }

        public final void setContentDescription(View view) {
            MediaItem mediaItem = ContentDescriptionHelper.getMediaItemFromView(view);
            // The description is set only in builds with the automation flag on, and only when the
            // view resolves to a media item.
            if (mediaItem != null && BuildConfig.AUTOMATION_FIELDS_ENABLED) {
                view.setContentDescription(ContentDescriptionHelper.getContentDescription(mediaItem));
            }
        }

        public final void updateFocusState(RecyclerView.ViewHolder holder, int position) {
            ((PhotoGridViewHolder) holder).updateFocusState(getCurrentlyFocusedPosition() == position);
        }

        @Override
        public void onViewRecycled(@NonNull PhotoGridViewHolder holder) {
            // Recycling mirrors binding: the holder resets, the factory releases the cell, and
            // metrics mark it no longer visible.
            holder.onHolderRecycled();
            viewFactory.onViewDestroy(holder.itemView);
            launchTimeMetrics.updateViewHolderVisibility(holder, false);
        }
    }
}
