/*
 * Abstract base for screens that show searchable content in a grid, with a spinner and an
 * empty-state view that it switches between. setup finds the views, builds the grid layout,
 * resumes the context bar, attaches the presenter and prepares the empty view, and it must run
 * before loadContent. loadContent chooses, in order, between the opt-out state, reusing the data
 * already in the adapter, the no-network state, or a fresh load through the presenter. The
 * presenter then calls back onLoadStarted, onDataLoaded, onDataEmpty or onLoadError.
 * saveInstanceState and restoreInstanceState keep layout state, loaded items and the selection in
 * a Bundle as Parcelable arrays. Subclasses supply the empty view and may override the column
 * count, decoration and reuse policy.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.adapter.SearchableContentCollectionAdapter;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewImpl;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.UploadPhotosActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.BaseContextBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SearchableContentCollectionView<T extends SearchableContent> implements BaseView<List<T>>, SearchableContentEmptyViewImpl.ActionClickListener {

    public final SearchableContentCollectionAdapter<T> adapter;
    public final SearchableContentCollectionPresenter<T> presenter;
    public final NetworkConnectivity networkConnectivity;
    public final BaseContextBar<T> contextBar;
    public final SelectionTracker<T> selectionTracker;
    public final GalleryActivity activity;
    public AccountStateManager accountStateManager;
    public GalleryUploadManager uploadManager;


    public GridLayoutManager layoutManager;
    public SearchableContentEmptyViewImpl emptyView;
    public ProgressBar loadingProgressBar;

    public RecyclerView collectionContainer;
    public ContentLoadStatusListener contentLoadStatusListener;
    /**
     * Layout state read back by restoreInstanceState; saveInstanceState writes it out again only
     * when no layout manager has been built yet.
     */
    public Parcelable savedLayoutManagerState;
    /**
     * Background "your photos" count check started by onDataEmpty; it is disposed before a new
     * check starts and in destroy, so a late result cannot update views after teardown.
     */
    public Disposable yourPhotosDataDisposable;


    public SearchableContentCollectionView(final SearchableContentCollectionPresenter<T> presenter,
                                           final SearchableContentCollectionAdapter<T> adapter,
                                           final BaseContextBar<T> contextBar,
                                           final NetworkConnectivity networkConnectivity,
                                           final AccountStateManager accountStateManager,
                                           final GalleryActivity activity,
                                           final GalleryUploadManager uploadManager,
                                           SelectionTracker<T> selectionTracker) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.contextBar = contextBar;
        this.networkConnectivity = networkConnectivity;
        this.accountStateManager = accountStateManager;
        this.activity = activity;
        this.uploadManager = uploadManager;
        this.selectionTracker = selectionTracker;
    }

    public RecyclerView getRecyclerViewFromRootView(final ViewGroup root) {
        return root.findViewById(R.id.recycler_view);
    }

    public ProgressBar getLoadingSpinnerFromRootView(final ViewGroup root) {
        return root.findViewById(R.id.loading_spinner);
    }

    public abstract SearchableContentEmptyViewImpl getEmptyViewFromRoot(final ViewGroup root);

    /**
     * Column count comes from an integer resource, so it can differ by device configuration; it
     * needs collectionContainer to be set already.
     */
    public int getNumItemsInARow() {
        return collectionContainer.getContext().getResources().getInteger(R.integer.GRID_THUMBNAIL_NUM_COLUMNS);
    }

    /**
     * Returning null makes setupRecyclerView use DefaultSearchableContentGridSpacingDecorator.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public boolean shouldReusePreviousContent() {
        return false;
    }

    /**
     * The opt-out check comes first, so a DISABLED enhanced-search feature hides the grid even
     * when data is loaded; the reuse path needs both the subclass flag and items already present,
     * for example items put back by restoreInstanceState.
     */
    public void loadContent() {
        if (accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.DISABLED)) {
            emptyView.show(SearchableContentEmptyViewState.OPT_OUT);
            collectionContainer.setVisibility(View.GONE);
            return;
        }
        if (shouldReusePreviousContent() && isContentAlreadyLoaded()) {
            emptyView.hide();
            collectionContainer.setVisibility(View.VISIBLE);
            contentLoadStatusListener.onContentLoaded();
            return;
        }
        // A true result from promptIfOffline is treated as offline, so no load is started and the
        // no-network state is shown.
        if (!promptIfOffline()) {
            reloadContent();
        } else {
            emptyView.show(SearchableContentEmptyViewState.NO_NETWORK);
            collectionContainer.setVisibility(View.GONE);
        }
    }

    public boolean isContentAlreadyLoaded() {
        return adapter.getItemCount() > 0;
    }

    public void reloadContent() {
        presenter.loadAllContent();
    }

    public void reloadContentWithDelay(long delay, boolean showProgressSpinner) {
        presenter.loadAllContentWithDelay(delay, showProgressSpinner);
    }

    /**
     * The presenter is attached before the empty view is created, and the empty view is bound to
     * fixed ids inside the root layout.
     */
    public void setup(final ViewGroup root, final ContentLoadStatusListener listener) {
        collectionContainer = getRecyclerViewFromRootView(root);
        loadingProgressBar = getLoadingSpinnerFromRootView(root);
        contentLoadStatusListener = listener;

        setupRecyclerView(collectionContainer, adapter);

        if (contextBar != null) {
            contextBar.onResume();
        }
        presenter.attach(this);

        emptyView = getEmptyViewFromRoot(root);
        emptyView.setup(root.findViewById(R.id.empty_search_content_root),
                R.id.empty_search_content_title,
                R.id.emtpy_search_content_message,
                R.id.empty_search_content_button,
                R.id.header_image);
    }

    /**
     * Undoes setup: the pending count check and the empty view are torn down, the presenter is
     * detached, and the context bar is paused to match the onResume call in setup.
     */
    public void destroy() {
        if (yourPhotosDataDisposable != null && !yourPhotosDataDisposable.isDisposed()) {
            yourPhotosDataDisposable.dispose();
        }
        emptyView.destroy();
        presenter.detach();

        if (contextBar != null) {
            contextBar.onPause();
        }
    }

    @Override
    public void onLoadStarted() {
        emptyView.hide();
        collectionContainer.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(List<T> faces) {
        emptyView.hide();
        adapter.addData(faces, false);
        collectionContainer.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
        contentLoadStatusListener.onContentLoaded();
    }

    /**
     * Only the spinner is hidden here; the grid keeps whatever visibility it had, with the error
     * or no-network state shown through the empty view.
     */
    @Override
    public void onLoadError(Throwable error) {
        if (promptIfOffline()) {
            emptyView.show(SearchableContentEmptyViewState.NO_NETWORK);
        } else {
            emptyView.show(SearchableContentEmptyViewState.ERROR);
        }

        GLogger.ex(getClass().getName(), "Error loading content : ", error);
        loadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Chooses between two empty states: the count runs on an IO thread, and the result is applied
     * on the main thread, EMPTY when the user has photos and EMPTY_NO_UPLOADED_PHOTOS otherwise.
     * If the count fails, the ERROR state is shown instead.
     */
    @Override
    public void onDataEmpty(List<T> faces) {
        if (yourPhotosDataDisposable != null && !yourPhotosDataDisposable.isDisposed()) {
            yourPhotosDataDisposable.dispose();
        }

        yourPhotosDataDisposable = Observable.fromCallable(() -> {
            return PhotosApplication.getAppComponent().getMediaItemDao().getYourPhotosCount() > 0;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasYourPhotosItems -> {
                            SearchableContentEmptyViewState state = hasYourPhotosItems
                                    ? SearchableContentEmptyViewState.EMPTY
                                    : SearchableContentEmptyViewState.EMPTY_NO_UPLOADED_PHOTOS;
                            updateEmptyView(state);
                        },
                        error -> updateEmptyView(SearchableContentEmptyViewState.ERROR));
    }

    public final void updateEmptyView(SearchableContentEmptyViewState emptyState) {
        emptyView.show(emptyState);
        loadingProgressBar.setVisibility(View.GONE);
        collectionContainer.setVisibility(View.GONE);
    }

    /**
     * Saves the live layout manager state when there is one, and otherwise carries forward state
     * restored earlier; data and selection are saved only when they are non-empty.
     */
    public void saveInstanceState(final Bundle outState) {
        if (layoutManager != null) {
            outState.putParcelable(SearchableContentCollectionView.BundleKeys.LAYOUT_MANAGER_SAVED_STATE, layoutManager.onSaveInstanceState());
        } else if (savedLayoutManagerState != null) {
            outState.putParcelable(SearchableContentCollectionView.BundleKeys.LAYOUT_MANAGER_SAVED_STATE, savedLayoutManagerState);
        }

        if (adapter.getData() != null && !adapter.getData().isEmpty()) {
            saveContentInBundle(adapter.getData(), BundleKeys.CONTENT_DATA_SAVED_STATE, outState);
        }

        if (selectionTracker.isAnySelected()) {
            saveContentInBundle(selectionTracker.getSelectedItems(), BundleKeys.CONTENT_SELECTION_SAVED_STATE, outState);
        }
    }

    /**
     * Everything is restored only when the data key is present, so layout state and selection
     * saved without data are ignored; clearSavedDataState relies on this to skip the whole
     * restore.
     */
    public void restoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(BundleKeys.CONTENT_DATA_SAVED_STATE)) {
            savedLayoutManagerState = savedInstanceState.getParcelable(BundleKeys.LAYOUT_MANAGER_SAVED_STATE);
            adapter.addData(restoreContentFromBundle(BundleKeys.CONTENT_DATA_SAVED_STATE, savedInstanceState), true);

            if (savedInstanceState.containsKey(BundleKeys.CONTENT_SELECTION_SAVED_STATE)) {
                selectionTracker.setSelectedItems(restoreContentFromBundle(BundleKeys.CONTENT_SELECTION_SAVED_STATE, savedInstanceState));
            }

            if (contextBar != null) {
                contextBar.restoreState();
            }
        }
    }

    public void showContextBar() {
        if (contextBar != null) {
            contextBar.show();
        }
    }

    /**
     * toArray into a Parcelable[] requires each element to be a Parcelable at runtime, otherwise
     * it throws ArrayStoreException.
     */
    public final void saveContentInBundle(final List<T> content, final String key, final Bundle outState) {
        Parcelable[] data = new Parcelable[content.size()];
        content.toArray(data);
        outState.putParcelableArray(key, data);
    }

    /**
     * Missing or zero-length arrays give Collections.emptyList(), which cannot be modified;
     * otherwise each element is cast to T without a check.
     */
    public final List<T> restoreContentFromBundle(final String key, final Bundle savedInstanceState) {
        Parcelable[] data = savedInstanceState.getParcelableArray(key);
        if (data != null && data.length > 0) {
            List<T> restoredContent = new ArrayList<>(data.length);
            for (Parcelable p : data) {
                @SuppressWarnings("unchecked") T result = (T) p;
                restoredContent.add(result);
            }
            return restoredContent;
        }

        return Collections.emptyList();
    }

    /**
     * The same spanCount goes to the default decorator, the layout manager and the span-size
     * callback, so all three agree on the column layout.
     */
    public final void setupRecyclerView(final RecyclerView container, final SearchableContentCollectionAdapter<T> adapter) {
        final int spanCount = getNumItemsInARow();

        final RecyclerView.ItemDecoration itemDecorator = getItemDecoration();
        if (itemDecorator != null) {
            container.addItemDecoration(itemDecorator);
        } else {
            container.addItemDecoration(new DefaultSearchableContentGridSpacingDecorator(container.getContext(), spanCount));
        }

        final ConfigurableGridLayoutManager.Builder builder = new ConfigurableGridLayoutManager.Builder();
        builder.setContext(container.getContext());
        builder.setSpanCount(spanCount);
        // Span size per position is delegated to the adapter, which receives the grid's column
        // count alongside it.
        builder.setSpanSizeCallback((spanSizeGroup, spanSize) -> adapter.getSpanSizeForPosition(spanSize, spanCount));
        // Extra layout space is always the container's current height.
        builder.setExtraSpaceLookup((extraSpaceGroup, extraSpace) -> container.getHeight());

        layoutManager = builder.build();

        // The adapter is set before the layout manager built above.
        container.setAdapter(adapter);
        container.setLayoutManager(layoutManager);
    }

    /**
     * Retry (ERROR, NO_NETWORK) reloads only when online; empty states open the upload screen; any
     * other state, such as OPT_OUT, does nothing.
     */
    @Override
    public void onActionClicked(SearchableContentEmptyViewState state) {
        switch (state) {
            case ERROR:
            case NO_NETWORK:
                if (!promptIfOffline()) {
                    presenter.loadAllContent();
                }
                break;
            case EMPTY:
            case EMPTY_NO_UPLOADED_PHOTOS:
                Intent uploadIntent = new Intent(activity, UploadPhotosActivity.class);
                activity.startActivity(uploadIntent);
                break;
            default:
                break;
        }
    }

    public boolean promptIfOffline() {
        return networkConnectivity.promptIfOffline(collectionContainer.getContext());
    }

    /**
     * Removing only the data key is enough, because restoreInstanceState skips everything when
     * that key is absent.
     */
    public void clearSavedDataState(Bundle bundle) {
        if (bundle != null) {
            bundle.remove(BundleKeys.CONTENT_DATA_SAVED_STATE);
        }
    }

    public boolean isAnySelected() {
        return (selectionTracker != null) && selectionTracker.isAnySelected();
    }

    /**
     * Returns null, not an empty list, when there is no selection tracker.
     */
    public List<T> getSelectedItems() {
        if (selectionTracker != null) {
            return selectionTracker.getSelectedItems();
        }

        return null;
    }

    public void clearSelection() {
        if (selectionTracker != null) {
            selectionTracker.clearSelection();
        }
    }

    /**
     * Bundle keys shared by saveInstanceState, restoreInstanceState and clearSavedDataState.
     */
    private static class BundleKeys {
        private static final String LAYOUT_MANAGER_SAVED_STATE = "layoutManagerState";
        private static final String CONTENT_DATA_SAVED_STATE = "dataState";
        private static final String CONTENT_SELECTION_SAVED_STATE = "selectionState";
    }

    /**
     * Adds vertical spacing from the spacing_normal dimension and never any horizontal spacing.
     */
    public static class DefaultSearchableContentGridSpacingDecorator extends RecyclerView.ItemDecoration {

        public final int verticalSpacing;
        public final int spanCount;

        public DefaultSearchableContentGridSpacingDecorator(final Context context, int spanCount) {
            verticalSpacing = context.getResources().getDimensionPixelSize(R.dimen.spacing_normal);
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childAdapterPosition = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;

            // With spanCount 3, position 0 gets bottom spacing, positions 1 to 3 get none, and
            // position 4 onward get top spacing.
            if (childAdapterPosition == 0) {
                outRect.bottom = verticalSpacing;
            } else if (childAdapterPosition > spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    public interface ContentLoadStatusListener {
        void onContentLoaded();
    }
}
