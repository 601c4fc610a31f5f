/*
 * Lays out media items in a mosaic. onCreateView inflates the layout and gives the RecyclerView a
 * MosaicLayoutManager built on a MosaicLayoutCache. It then stacks a BadgeableItemViewFactory on a
 * cover view factory, creates the MediaItemCursorAdapter and wraps it in a RecyclerAdapter.
 * Loading is inherited from AdapterFragment. Each finished load also makes the recycler adapter
 * rebind, and, in subclasses that enable it, switches between the mosaic and an empty state.
 * Positions passed between the RecyclerView and the items go through the RecyclerAdapter's start
 * and base positions.
 */
package com.amazon.gallery.framework.kindle.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.loading.PreloadConfig;
import com.amazon.gallery.framework.gallery.widget.BaseCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.ItemViewFactory;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.MediaItemCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.RecyclerViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.recyclerview.MosaicLayoutCache;
import com.amazon.gallery.framework.kindle.recyclerview.MosaicLayoutManager;
import com.amazon.gallery.framework.kindle.recyclerview.RecyclerAdapter;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.BadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Shows the media items of the content configuration as a horizontally scrolling mosaic: the
 * cursor adapter's views are bound into a RecyclerView that a mosaic layout manager lays out.
 */
public class MosaicFragment extends AdapterFragment<MediaItem> {

    public RecyclerView mRecyclerView;
    public RecyclerAdapter mAdapter;
    public MosaicLayoutManager mosaicLayoutManager;
    public MosaicLayoutCache mosaicLayoutCache;
    public ItemViewFactory<MediaItem> itemViewFactory;
    public BadgeableItemViewFactory<MediaItem> badgeableItemViewFactory;

    public int getLayoutId() {
        return R.layout.mosaic_slideshow;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Passing false for attachToRoot means the container only supplies layout params; the
        // fragment machinery adds the returned view itself.
        final ViewGroup view = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        mRecyclerView = view.findViewById(R.id.mosaic_recycler_view);
        // The cache has to exist before the layout manager, which takes it in its constructor.
        // Subclasses can supply a different cache by overriding createMosaicCache.
        mosaicLayoutCache = createMosaicCache();
        mosaicLayoutManager = new MosaicLayoutManager(mosaicLayoutCache);
        mRecyclerView.setLayoutManager(mosaicLayoutManager);

        itemViewFactory = new RecyclerViewFactory(getContext(), new MediaItemCoverViewFactory(),
                ImageLoader.ImageType.Slideshow);
        badgeableItemViewFactory = new BadgeableItemViewFactory<>(getContext(), itemViewFactory, new BadgeChecker<>());
        // Order matters here. createCursorAdapter hands mViewFactory to the new cursor adapter, so
        // mViewFactory must be set first; otherwise the adapter gets whatever mViewFactory held
        // before, which is null on first creation.
        mViewFactory = badgeableItemViewFactory;
        createAndSetCursorAdapter();
        // The cursor adapter becomes the data source of the RecyclerAdapter that the RecyclerView
        // is given, so mCursorAdapter must already be created.
        setupAdapter(mCursorAdapter, itemViewFactory, badgeableItemViewFactory);
        setupAdapterListeners();
        addScrollFullScreenListener();

        // The action bar and context bar hooks run last, after the recycler and its adapters
        // exist.
        createActionBar(view);
        setupContextBar();
        return view;
    }

    @Override
    public BaseCursorAdapter<MediaItem> createCursorAdapter() {
        // Items are read through the app component's MediaItemDao, and the adapter takes the value
        // mViewFactory holds at the moment of the call.
        final BaseCursorAdapter<MediaItem> cursorAdapter = new MediaItemCursorAdapter(getContext(),
                PhotosApplication.getAppComponent().getMediaItemDao());
        cursorAdapter.setViewFactory(mViewFactory);
        return cursorAdapter;
    }

    public MosaicLayoutCache createMosaicCache() {
        return new MosaicLayoutCache(getActivity());
    }

    /**
     * The mosaic loads its items in one go.
     */
    @Override
    public PreloadConfig createPreloadConfig() {
        // Because isPreloadCursor returns false, AdapterFragment.onLoadFinished never restarts the
        // loader for a second, full load; it clears the preloading flag instead. The null args go
        // to initLoader in onActivityCreated.
        return new PreloadConfig() {
            @Override
            public boolean isPreloadCursor(final Loader<Cursor> loader) {
                return false;
            }

            @Override
            public Bundle getPreloadArgs() {
                return null;
            }
        };
    }

    /**
     * This is a separate factory method so a subclass can supply its own RecyclerAdapter;
     * setupAdapter always gets the adapter from here.
     */
    public RecyclerAdapter createRecyclerAdapter(final BaseAdapter adapter,
                                                 final BadgeableItemViewFactory<MediaItem> itemViewFactory) {
        return new RecyclerAdapter(adapter, itemViewFactory);
    }

    public RecyclerAdapter setupAdapter(final BaseAdapter baseAdapter, final ItemViewFactory<MediaItem> itemViewFactory,
                                        final BadgeableItemViewFactory<MediaItem> badgeableItemViewFactory) {
        mAdapter = createRecyclerAdapter(baseAdapter, badgeableItemViewFactory);
        // The adapter is also kept in mAdapter. onLoadFinished, setScrollState and
        // getFirstVisiblePosition each check that field for null before using it.
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    /**
     * Hook for subclasses to listen to the items' clicks.
     */
    public void setupAdapterListeners() {
    }

    /**
     * Hook for subclasses to switch to full screen when the mosaic is scrolled.
     */
    public void addScrollFullScreenListener() {
    }

    /**
     * Hook for the contextual bar of a selection in the mosaic.
     */
    public void setupContextBar() {
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        // super swaps the new cursor into mCursorAdapter. The RecyclerAdapter wraps that adapter,
        // so it is notified only after the swap, which makes the rebind read the new cursor.
        super.onLoadFinished(loader, data);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Empty-state switching is off by default. When a subclass turns it on, the RecyclerView
        // is hidden when the cursor is null or has zero rows and shown otherwise.
        if (isEmptyViewSupported()) {
            if (hasContent(data)) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * Scrolls so that the item at the position (the first one when negative) starts the given
     * number of pixels from the left edge.
     */
    public void setScrollState(final int position, final int offset) {
        // Before onCreateView both fields are null, so an early call does nothing.
        if (mosaicLayoutManager == null || mAdapter == null) {
            return;
        }
        // getStartPosition is added to the clamped position. Example: start position 2, position
        // -5 and offset 40 give max(0, -5) = 0, so recycler position 2 is placed 40 px in.
        mosaicLayoutManager.scrollToPositionWithOffset(mAdapter.getStartPosition() + Math.max(0, position), offset);
    }

    @Override
    public int getFirstVisiblePosition() {
        if (mosaicLayoutManager == null || mAdapter == null) {
            return 0;
        }
        // NO_POSITION comes back when no item is laid out, for example in an empty mosaic. It
        // becomes 0 instead of being passed to getBasePosition, which maps a recycler position
        // back to an item position.
        final int position = mosaicLayoutManager.findFirstVisibleItemPosition();
        return position == RecyclerView.NO_POSITION ? 0 : mAdapter.getBasePosition(position);
    }

    /**
     * Subclasses return true to have onLoadFinished call hideEmptyView and showEmptyView.
     */
    public boolean isEmptyViewSupported() {
        return false;
    }

    public void hideEmptyView() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        // GONE rather than INVISIBLE, so the mosaic also gives up the space it took in the layout.
        mRecyclerView.setVisibility(View.GONE);
    }
}
