package com.amazon.gallery.framework.kindle.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.loading.PreloadConfig;
import com.amazon.gallery.framework.gallery.view.ViewNotificationManager;
import com.amazon.gallery.framework.gallery.widget.BaseCursorAdapter;
import com.amazon.gallery.framework.gallery.widget.GridStatus;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.activity.OnSortingChangedListener;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.albums.AlbumAwareCursorLoader;
import com.amazon.gallery.thor.app.activity.ThorActionBar;
import com.nytimes.android.external.store3.base.impl.Store;

/**
 * Fragment that shows the items of a content configuration through a cursor adapter. It loads
 * them with a cursor loader, first a small preload slice when the subclass asks for one and then
 * everything, reloads when the configuration changes, and tells an activity that implements
 * {@link DataLoadListener} how loading goes.
 *
 * @param <T> type of the items
 */
public abstract class AdapterFragment<T extends Persistable> extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int LOADER_ID = 0;

    /**
     * Told when loading starts and whether it found anything.
     */
    public interface DataLoadListener {
        void onLoadStarted();

        void onDataLoaded();

        void onDataEmpty();
    }

    public Store<SearchKeyResponse, StoreSearchKey> searchDataStore;
    public FamilyMembersCache familyMembersCache;
    public GlobalBusHelper globalBusHelper;

    public ContentConfiguration<T> contentConfiguration;
    public ViewFactory<T> mViewFactory;
    public BaseCursorAdapter<T> mCursorAdapter;
    public final GridStatus<T> mGridStatus = new GridStatus<>();
    public PreloadConfig preloadConfig;
    public ViewNotificationManager viewNotificationManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRestoreState(savedInstanceState);
        preloadConfig = createPreloadConfig();
        init();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contentConfiguration != null) {
            notifyLoadStarted();
            LoaderManager.getInstance(this).initLoader(LOADER_ID, preloadConfig.getPreloadArgs(), this);
        }
    }

    /**
     * Sets the fragment up before its view is made; subclasses add their own setup.
     */
    public void init() {
    }

    /**
     * Restores what the subclass saved; called before {@link #init()}.
     */
    public void onRestoreState(final Bundle savedInstanceState) {
    }

    public abstract BaseCursorAdapter<T> createCursorAdapter();

    public abstract PreloadConfig createPreloadConfig();

    public final void createAndSetCursorAdapter() {
        mCursorAdapter = createCursorAdapter();
    }

    /**
     * Shows the items of another configuration, loading them anew.
     */
    public void setContentConfiguration(final ContentConfiguration<T> contentConfiguration) {
        this.contentConfiguration = contentConfiguration;
        if (isAdded()) {
            notifyLoadStarted();
            LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
        }
    }

    /**
     * The data behind the configuration changed; reloads it. A hard reset drops the items shown
     * until the new ones arrive.
     */
    public void onDataInvalidated(final boolean hardReset) {
        if (hardReset && mCursorAdapter != null) {
            mCursorAdapter.swapCursor(null);
        }
        if (isAdded() && contentConfiguration != null) {
            LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
        }
    }

    /**
     * Position of the first item on screen.
     */
    public abstract int getFirstVisiblePosition();

    public ViewNotificationManager getViewNotificationManager() {
        return viewNotificationManager;
    }

    public OnSortingChangedListener getSortingChangedListener() {
        return null;
    }

    /**
     * Hook to put the fragment's actions into the activity's decor view.
     */
    public void createActionBar(final ViewGroup decoratorView) {
    }

    /**
     * Hook to show the sort of the items in the activity's action bar.
     */
    public void setUpActionBar(final ThorActionBar decorator, final int sortField, final int sortOrder,
                               final OnSortingChangedListener sortingChangedListener) {
    }

    public boolean isInNavBarDecorMode() {
        return false;
    }

    public boolean hasConfigToRestore() {
        return false;
    }

    public boolean hasContent(final Cursor data) {
        return data != null && data.getCount() > 0;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        Uri uri = contentConfiguration.getContentUri();
        final boolean isPreloading = PreloadConfig.isPreloadEnabled(args);
        if (isPreloading) {
            preloadConfig.setIsPreloading(true);
            uri = preloadConfig.getPreloadUri(uri, args);
        }
        return new AlbumAwareCursorLoader(getContext(),
                uri,
                contentConfiguration.getProjection(),
                contentConfiguration.getSelection(),
                contentConfiguration.getSelectionArgs(),
                contentConfiguration.getSortType() != null
                        ? contentConfiguration.getSortType().getSortOrder().getOrderByString() : null,
                isPreloading);
    }

    /**
     * A preload slice is shown at once and then replaced by the full load.
     */
    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (mCursorAdapter != null) {
            mCursorAdapter.swapCursor(data);
        }
        if (preloadConfig.isPreloadCursor(loader)) {
            LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
        } else {
            preloadConfig.setIsPreloading(false);
        }

        final DataLoadListener listener = getDataLoadListener();
        if (listener != null) {
            if (hasContent(data)) {
                listener.onDataLoaded();
            } else {
                listener.onDataEmpty();
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        if (mCursorAdapter != null) {
            mCursorAdapter.swapCursor(null);
        }
    }

    public final void notifyLoadStarted() {
        final DataLoadListener listener = getDataLoadListener();
        if (listener != null) {
            listener.onLoadStarted();
        }
    }

    public final DataLoadListener getDataLoadListener() {
        final Activity activity = getActivity();
        return activity instanceof DataLoadListener ? (DataLoadListener) activity : null;
    }
}
