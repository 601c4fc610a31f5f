/*
 * A grid for searchable content, such as people or places groups, that is fed from an in-memory
 * list rather than a cursor. Loaded data goes to the list adapter before the base class runs, and
 * a count event then reports how many items were found. A load error clears the adapter and
 * records error metrics tagged with the subclass's SearchView. SearchableContentGridAdapter
 * inflates one layout per item and starts an image load only when a holder's content changes; on
 * recycle it cancels that load and clears the item. Subclasses supply the search view, component
 * name, holder creation and item name.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.ui.adapter.RecyclerViewListAdapter;
import com.amazon.gallery.framework.ui.view.event.NumItemsFoundEvent;
import com.amazon.gallery.framework.ui.view.event.SearchableContentSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.bumptech.glide.Priority;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract grid content view class for searchable content (eg people albums or places groups)
 */
public abstract class AbstractGridSearchableContentView<T extends SearchableContent>
        extends AbstractGridListContentView<T, List<T>> {

    /**
     * getComponent() is called while this class's fields are being initialized, before any
     * subclass field initializers run, so an override must not depend on subclass fields.
     */
    public final MinervaComponentProfiler profiler =
            new MinervaComponentProfiler(
                    PhotosApplication.getAppComponent().getProfiler(),
                    getComponent(),
                    GalleryApplication.getTvAppComponent().getMinervaMetrics(),
                    GalleryApplication.getTvAppComponent().getLogger());

    public AbstractGridSearchableContentView(final Context context, final GridConfig gridConfig){
        super(context, gridConfig);
    }

    public abstract SearchView getSearchView();

    /**
     * toString adds a leading underscore so a value can be appended directly as a suffix:
     * PeopleRow gives "_PeopleRow".
     */
    public enum SearchView {
        PeopleRow,
        PlacesRow,
        PeopleTab,
        PlacesTab;

        @Override
        public String toString() {
            return "_" + this.name();
        }
    }

    public enum SearchViewMetricEvent {
        SearchViewError
    }

    public enum SearchViewMetricSuffix {
        NullException;

        @Override
        public String toString() {
            // NullException becomes "_NullException" when concatenated, matching the SearchView
            // suffix style.
            return "_" + this.name();
        }
    }

    @Override
    public void notifySlideshowTriggered(T selectedItem, int position) {
        final ViewEventListener eventListener = getEventListener();
        // Nothing is sent when there is no listener or no selected item.
        if (eventListener == null || selectedItem == null) {
            return;
        }
        eventListener.onViewEvent(new SearchableContentSlideshowSelectedEvent(selectedItem));
    }

    @Override
    public int getGridItemWidth(final Context context, final int numRows) {
        final Resources resources = context.getResources();
        // The item width comes from a fixed dimension resource, so numRows has no effect on it.
        return resources.getDimensionPixelSize(R.dimen.tv_searchable_content_item_width);
    }

    @Override
    public GridSpacingDecoration createItemDecoration(final Context context) {
        return new SearchableContentGridDecoration(context);
    }


    @Override
    public void onDataLoaded(final List<T> data) {
        // The adapter holds the new list before the base class runs, so the count sent below
        // reflects this load.
        getAdapter().onDataLoaded(data);
        super.onDataLoaded(data);
        final ViewEventListener eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onViewEvent(new NumItemsFoundEvent(adapter.getItemCount()));
        }
    }

    @Override
    public void onLoadError(final Throwable e) {
        // The adapter is given null so it no longer holds the previous list.
        getAdapter().onDataLoaded(null);
        super.onLoadError(e);

        //Something went wrong. Record error metrics.
        recordErrorMetrics(e);
    }

    @Override
    public void onDataEmpty(final List<T> data) {
        // Empty data is passed to the adapter just like loaded data, but no count event is sent on
        // this path.
        getAdapter().onDataLoaded(data);
        super.onDataEmpty(data);
    }

    public final void recordErrorMetrics(final Throwable e) {
        final Map<String, String> dimensions = new HashMap<>();
        // The dimension uses name() and has no underscore; the event names below use toString()
        // and do have one.
        dimensions.put("SearchView", getSearchView().name());
        profiler.trackEvent(SearchViewMetricEvent.SearchViewError, dimensions);


        // For PlacesTab with an IllegalStateException, this records fatal
        // "SearchViewError_PlacesTab" and then "SearchViewError_IllegalStateException"; with a
        // null throwable, the second event is "SearchViewError_NullException".
        profiler.trackFatalEvent(SearchViewMetricEvent.SearchViewError.name() + getSearchView());

        if (e != null) {
            profiler.trackEvent(SearchViewMetricEvent.SearchViewError.name() + "_" + e.getClass().getSimpleName());
        } else {
            profiler.trackEvent(SearchViewMetricEvent.SearchViewError.name() + SearchViewMetricSuffix.NullException);
        }
    }

    public abstract String getComponent();

    public abstract class SearchableContentGridAdapter extends RecyclerViewListAdapter<T> {

        public final ImageLoader<T> imageLoader;
        public final LaunchTimeMetrics launchTimeMetrics;

        public SearchableContentGridAdapter(final ImageLoader<T> imageLoader) {
            this.imageLoader = imageLoader;
            this.launchTimeMetrics = GalleryApplication.getTvAppComponent().getLaunchTimeMetrics();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The view is not attached to the parent here, because RecyclerView attaches item
            // views itself.
            View v = inflater.inflate(R.layout.item_searchable_content, parent, false);
            GridAdapter.GridViewHolder recyclerViewHolder = createViewHolder(v);
            // The tag lets code that walks child views get the holder back from a view.
            v.setTag(recyclerViewHolder);

            return recyclerViewHolder;
        }

        public abstract GridAdapter.GridViewHolder<T> createViewHolder(View v);

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            SearchableContentGridViewHolder viewHolder = (SearchableContentGridViewHolder) holder;

            SearchableContent searchableContent = this.getData().get(position);
            // Only rebind and reload the image when the holder shows different content
            if (!searchableContent.equals(viewHolder.getItem())) {
                viewHolder.bind((T) searchableContent, position);
                // The priority is computed from the bound position before the load starts.
                Priority priority = calculateImageLoadingPriority(position);
                imageLoader.loadImage((T) searchableContent, (ExtendedRequestListener) viewHolder, viewHolder.getImageView(), position,
                        priority);
            }

            //Update the views focus state
            int currentlyFocusPosition = getCurrentlyFocusedPosition();
            // Focus is refreshed on every bind, including when the content is unchanged, because
            // the focused position can move independently of the data.
            viewHolder.updateFocusState(position == currentlyFocusPosition);

            // Update metrics
            launchTimeMetrics.updateViewHolderVisibility(viewHolder, true);
        }

        @Override
        public void onViewRecycled(@NonNull final RecyclerView.ViewHolder viewHolder) {
            SearchableContentGridViewHolder holder = (SearchableContentGridViewHolder) viewHolder;
            // The in-flight load for this holder's item is cancelled so it cannot finish into a
            // reused view.
            imageLoader.cancelLoad(holder.getImageView(), holder.getImageViewTarget(), holder.getItem());

            // Update metrics
            launchTimeMetrics.updateViewHolderVisibility(holder, false);

            // Clear the item so a later bind to the same content reloads the image.
            holder.setItem(null);
        }
    }

    public abstract class SearchableContentGridViewHolder extends GridAdapter.GridViewHolder<T> {

        public View contentFrame;
        public ImageView thumbnail;
        public TextView nameTextView;
        public TextView numPhotosTextView;

        public SearchableContentGridViewHolder(final View itemView) {
            super(null, itemView);
            contentFrame = itemView.findViewById(R.id.contentFrame);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            nameTextView = itemView.findViewById(R.id.name);
            numPhotosTextView = itemView.findViewById(R.id.count);
        }

        @Override
        public void updateFocusState(boolean isFocused) {
            // The frame background switches between the focused and unfocused colors; the base
            // focus handling then runs after it.
            int contentFrameBg = isFocused ? R.color.tv_searchable_content_item_bg_focused : R.color.tv_searchable_content_item_bg;
            contentFrame.setBackgroundResource(contentFrameBg);

            super.updateFocusState(isFocused);
        }

        public abstract String getName(T item);

        public void bind(final T content, final int position) {
            setItem(content);
            setImageView(thumbnail);

            nameTextView.setText(getName(content));

            Context context = numPhotosTextView.getContext();
            // The count picks the plural form and is also the format argument, so a count of 1 and
            // a count of 5 can use different wording.
            String subTitle = context.getResources().getQuantityString(R.plurals.searchable_content_count_subtitle, content.getCount(), content.getCount());
            numPhotosTextView.setText(subTitle);
        }
    }

    public static class SearchableContentGridDecoration extends GridSpacingDecoration {

        public final int spacing;

        public SearchableContentGridDecoration(final Context context) {
            super(context);

            Resources resources = context.getResources();
            // A single dimension is used both as the horizontal spacing and as the per-item
            // offset.
            spacing = resources.getDimensionPixelSize(R.dimen.tv_searchable_content_grid_spacing_decoration);
        }

        @Override
        public int getHorizontalSpacingDecoration() {
            return spacing;
        }

        @Override
        public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
            // Only the right and bottom offsets are set, so each item gets a gap after it and
            // below it. With a spacing of 20 px, neighbouring items sit 20 px apart.
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }
}
