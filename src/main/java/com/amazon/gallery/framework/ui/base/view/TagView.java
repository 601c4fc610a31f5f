/*
 * Binds a TagPresenter's album data to a grid RecyclerView. init attaches this view to the
 * presenter and builds the grid, after which onDataLoaded and onDataEmpty swap the adapter's
 * cursor, timeline and family and switch between the list and the optional empty view.
 * TagSpanSizeLookup decides the span of each position, giving some view types the whole row.
 * Change notifications are posted through a Handler on the main looper, so the adapter is only
 * notified on the UI thread. init must run before any data callback, because those callbacks use
 * recyclerView.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerViewHelper;
import com.amazon.gallery.framework.kindle.recyclerview.TagGridSpacingDecorator;
import com.amazon.gallery.framework.ui.adapter.GalleryTagAdapter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

/**
 * Abstract View class for album data (Tag Presenter)
 */
public abstract class TagView implements BaseView<TagGalleryData> {

    public static final String TAG = TagView.class.getName();
    public ContentEmptyView emptyView;
    public final GalleryTagAdapter adapter;
    public final Context context;
    public final TagPresenter presenter;
    public RecyclerView recyclerView;
    /**
     * Bound to the main looper at construction, so the consume methods can be called from any
     * thread and still touch the adapter on the UI thread.
     */
    public final Handler mainHandler;
    /**
     * Optional. It receives true after data loads and false when the result is empty; while it is
     * null nobody is told.
     */
    public AlbumsLoadStatusListener albumsLoadStatusListener;

    /**
     * Only this constructor sets emptyView; with the other one it stays null, and every use checks
     * for that.
     */
    public TagView(Context context, TagPresenter presenter, GalleryTagAdapter adapter, ContentEmptyView emptyView) {
        this(context, presenter, adapter);
        this.emptyView = emptyView;
    }

    public TagView(Context context, TagPresenter presenter, GalleryTagAdapter adapter) {
        this.context = context;
        this.presenter = presenter;
        this.adapter = adapter;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void init(ViewGroup parent) {
        presenter.attach(this);

        // The parent layout must contain a view with this id; every later step and callback relies
        // on recyclerView being set here.
        recyclerView = parent.findViewById(R.id.recycler_view);
        RecyclerViewHelper.setSupportsChangeAnimations(recyclerView, false);

        // This must come before setAdapter at the end of init, because RecyclerView.Adapter throws
        // if stable ids change once the adapter has observers.
        adapter.setHasStableIds(hasStableIds());

        // The column count comes from resources and can differ per configuration;
        // TagSpanSizeLookup reads the same integer, so full-width rows span exactly one row.
        int numCols = context.getResources().getInteger(R.integer.GRID_ALBUM_NUM_COLUMNS);

        final ConfigurableGridLayoutManager.Builder builder = new ConfigurableGridLayoutManager.Builder();
        builder.setContext(context);
        builder.setSpanCount(numCols);

        builder.setSpanSizeLookup(new TagSpanSizeLookup(adapter));
        // The lambda reads recyclerView's height each time it is asked, not once at init, so the
        // value matches the current layout.
        builder.setExtraSpaceLookup((start, orientation) -> recyclerView.getHeight());

        final ConfigurableGridLayoutManager gridLayoutManager = builder.build();

        recyclerView.setLayoutManager(gridLayoutManager);

        final TagGridSpacingDecorator gridMarginDecorator = new TagGridSpacingDecorator(context, numCols, R.dimen.GRID_ALBUM_HORIZONTAL_SPACING, adapter.getVerticalSpacing());
        // The orientation is checked only here, so the spacing decoration is added only if init
        // runs in landscape.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.addItemDecoration(gridMarginDecorator);
        }

        recyclerView.setAdapter(adapter);
    }

    public void addLoadListener(AlbumsLoadStatusListener albumsLoadStatusListener) {
        this.albumsLoadStatusListener = albumsLoadStatusListener;
    }

    public void removeLoadListener() {
        this.albumsLoadStatusListener = null;
    }

    /**
     * Releases the empty view, clears the adapter's three data sources and then detaches from the
     * presenter.
     */
    public void destroy() {
        if (emptyView != null) {
            emptyView.destroy();
        }
        resetAdapter();
        presenter.detach();
    }

    /**
     * Depends only on the adapter's item count, so it reflects whatever data the adapter last
     * received.
     */
    public boolean hasData() {
        return adapter.getItemCount() > 0;
    }

    public void onSortChanged(int sortOrder) {
        presenter.reloadContent(sortOrder);
    }

    public TagContentConfiguration getConfiguration() {
        return presenter.getConfiguration();
    }

    @Override
    public void onDataLoaded(TagGalleryData data) {
        recyclerView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.hide();
        }

        // All three sources are replaced before one full notify, so the grid redraws once with a
        // consistent set of data.
        adapter.changeCursor(data.getCursor());
        adapter.changeTimeline(data.getTimeline());
        adapter.changeFamily(data.getFamily());
        adapter.notifyDataSetChanged();

        if (albumsLoadStatusListener != null) {
            albumsLoadStatusListener.onAlbumsLoaded(true);
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // Errors are only logged; the list, the empty view and the listener are left as they were.
        GLogger.ex(TAG, "Failed to load data", throwable);
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onDataEmpty(TagGalleryData data) {
        // This mirrors onDataLoaded: the list is hidden, the empty view is shown, the adapter data
        // is cleared and the listener is told false.
        recyclerView.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.show();
        }

        resetAdapter();

        if (albumsLoadStatusListener != null) {
            albumsLoadStatusListener.onAlbumsLoaded(false);
        }
    }

    /**
     * This overload and consumeCabVisibilityNotification both post a full refresh, because they
     * carry no position.
     */
    public void consumeItemChangeEvent() {
        mainHandler.post(() -> adapter.notifyDataSetChanged());
    }

    public void consumeCabVisibilityNotification() {
        mainHandler.post(() -> adapter.notifyDataSetChanged());
    }

    public void consumeItemChangeEvent(final ItemChangeEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A single-item event redraws only its position; any other event falls back to a
                // full refresh.
                if (event.isSingleItemChange()) {
                    adapter.notifyItemChanged(event.getPosition());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Nulls all three data sources; destroy and onDataEmpty both go through here.
     */
    public void resetAdapter() {
        adapter.changeCursor(null);
        adapter.changeTimeline(null);
        adapter.changeFamily(null);
    }

    // Set true by default!
    public boolean hasStableIds() {
        // Read once in init before the adapter is set, so an override takes effect only if it
        // returns its value by that time.
        return true;
    }

    /**
     * Gives a position the full column count when its view type matches a divider, page-limit or
     * header code, and 1 otherwise. For example, with 3 columns a header at position 0 spans 3 and
     * a photo at position 1 spans 1.
     */
    public class TagSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        /**
         * init passes in the same adapter the outer view uses, so span decisions follow that
         * adapter's view types.
         */
        public GalleryTagAdapter adapter;

        public TagSpanSizeLookup(GalleryTagAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int pos) {
            if (isDivider(pos) || isPageLimit(pos) || isHeader(pos)) {
                // This uses the same resource as init's span count, so these rows fill the row
                // width exactly.
                return context.getResources().getInteger(R.integer.GRID_ALBUM_NUM_COLUMNS);
            }

            return 1;
        }

        public final boolean isDivider(int pos) {
            return adapter.getItemViewType(pos) == 0;
        }

        public final boolean isPageLimit(int pos) {
            // View types 100 and 200 are both treated as page limits.
            return adapter.getItemViewType(pos) == 100 || adapter.getItemViewType(pos) == 200;
        }

        public final boolean isHeader(int pos) {
            // View types 10 and 13 are both treated as headers.
            return adapter.getItemViewType(pos) == 10 || adapter.getItemViewType(pos) == 13;
        }
    }

    /**
     * onDataLoaded calls it with true and onDataEmpty calls it with false.
     */
    public interface AlbumsLoadStatusListener {
        void onAlbumsLoaded(boolean hasAlbums);
    }
}
