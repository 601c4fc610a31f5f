/*
 * Binds a group collection's media items to a paged grid and switches among the grid, empty, error
 * and loading-spinner states. attach finds the views, builds the grid layout, and subscribes to
 * the view model's item list and append stream and to global bus events for item changes and CAB
 * visibility; each view-model subscription goes into a CompositeDisposable taken from the
 * provider. detach disposes that set and the two bus observers, so attach has to run before
 * detach, disposable, state saving and the state methods. onResume hands the selection tracker a
 * source that counts the adapter's items and a resolver that treats every item as unique and
 * unshared.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ItemChangeEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.recyclerview.ConfigurableGridLayoutManager;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.selection.CommonTimeline;
import com.amazon.gallery.framework.ui.selection.ItemContextResolver;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionSource;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.google.common.base.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Provider;

public class GroupCollectionGalleryPhotosView {
    public static final String TAG = GroupCollectionGalleryPhotosView.class.getName();

    public final Context context;
    public final GroupCollectionViewModel viewModel;
    public final PagedGalleryMediaItemAdapter adapter;
    public final GroupTimelineSelectionTracker selectionTracker;
    public final GroupPhotosEmptyView emptyView;
    public final GroupContentErrorView errorView;
    public final Provider<CompositeDisposable> compositeDisposableProvider;
    /**
     * Bound to the main looper so notifyDataSetChanged can move adapter refreshes from other
     * threads onto the UI thread, where RecyclerView requires them.
     */
    public final Handler mainHandler;
    /**
     * Not final: replaced with a fresh set on each attach and cleared to null by detach.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Kept between attach calls so newIfDisposed receives the previous observer.
     */
    public PausableDisposableObserver<ItemChangeEvent> itemChangeEventObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public View loadingSpinner;

    public GroupCollectionGalleryPhotosView(Context context, GroupCollectionViewModel viewModel,
                                            PagedGalleryMediaItemAdapter adapter, GroupTimelineSelectionTracker selectionTracker,
                                            GroupPhotosEmptyView emptyView, GroupContentErrorView errorView,
                                            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.adapter = adapter;
        this.selectionTracker = selectionTracker;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void attach(ViewGroup rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);

        ConfigurableGridLayoutManager.Builder layoutBuilder = new ConfigurableGridLayoutManager.Builder();
        layoutBuilder.setContext(context);
        // The row is divided into as many spans as the display is pixels wide; the adapter, as
        // span-size callback, returns each item's span count within that total.
        layoutBuilder.setSpanCount(context.getResources().getDisplayMetrics().widthPixels);
        layoutBuilder.setSpanSizeCallback(adapter);
        // Reports the adapter's full item count for every position asked about.
        layoutBuilder.setAccessibilityLookup((recycler, state, position) -> adapter.getItemCount());
        // Extra layout space equals the RecyclerView's height at the time layout asks, not at
        // attach time.
        layoutBuilder.setExtraSpaceLookup((recycler, state) -> recyclerView.getHeight());

        layoutManager = layoutBuilder.build();

        recyclerView.setAdapter(adapter);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 30);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(adapter.newItemDecoration());
        // With no animator, the frequent notifyDataSetChanged calls redraw the grid without change
        // animations.
        recyclerView.setItemAnimator(null);

        emptyView.init(rootView);
        errorView.init((ViewGroup) rootView.findViewById(R.id.group_photo_error_state));
        loadingSpinner = rootView.findViewById(R.id.loading_spinner);

        // A new set per attach: a disposed CompositeDisposable disposes anything added to it, so
        // the one disposed in detach cannot be reused.
        compositeDisposable = compositeDisposableProvider.get();
        Preconditions.checkNotNull(compositeDisposable);

        // Gets the previous observer plus a factory that subscribes this view to the global bus
        // for the event type.
        itemChangeEventObserver = PausableDisposableObserver.newIfDisposed(itemChangeEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(ItemChangeEvent.class, this::onItemChangeEvent));

        cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(cabVisibilityObserver,
                () -> GlobalBusHelper.getInstance().subscribe(CabVisibilityNotification.class, this::onCabVisiblityEvent));
        //Observables:
        disposable(viewModel.getMediaItems().observeOn(AndroidSchedulers.mainThread()).subscribe(
                mediaItems -> {
                    // The list is submitted before the state is chosen, so a zero-size list shows
                    // the empty view while the adapter already holds no items.
                    adapter.submitList(mediaItems, true);
                    if (mediaItems.size() == 0) {
                        onDataEmpty();
                    } else {
                        onDataLoaded();
                    }
                },
                throwable -> {
                    GLogger.ex(TAG, "Error loading group collection content", throwable);
                    // An error ends the Rx stream, so no later lists arrive until attach
                    // subscribes again.
                    onLoadError();
                }));
        // Refresh the grid whenever more media items are appended.
        disposable(viewModel.getMediaItemsAppended().observeOn(AndroidSchedulers.mainThread()).subscribe(
                dataLoadStateChange -> notifyDataSetChanged(),
                error -> GLogger.ex(TAG, "Error getting group collection media load state", error)));

        // Shown last; the callbacks above run through the main-thread scheduler and each state
        // method then hides the spinner again.
        onLoadStarted();
    }

    public void detach() {
        // The null check makes the disposal step a no-op on a repeated detach.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }

        // These observers are only created in attach, so detach relies on an earlier attach.
        itemChangeEventObserver.dispose();
        cabVisibilityObserver.dispose();

        emptyView.destroy();
        errorView.destroy();
    }

    public void onResume() {
        // Fresh source and resolver instances are registered on each resume.
        selectionTracker.attachSelectionSource(
                new GroupCollectionSelectionSource(),
                new GroupCollectionItemContextResolver()
        );
    }

    /**
     * Requires compositeDisposable to be set, which holds only between attach and detach.
     */
    public final void disposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void onSaveParcelableState(Bundle outState) {
        // In the empty or error state the grid is gone, so nothing is written and restoring later
        // finds no key.
        if (layoutManager != null && recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            outState.putParcelable("layoutState", layoutManager.onSaveInstanceState());
        }
    }

    public void onRestoreParcelableState(Bundle savedInstanceState) {
        // A missing key leaves the layout as is; layoutManager must already exist, so this runs
        // after attach.
        Parcelable state = savedInstanceState.getParcelable("layoutState");
        if (state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }

    public void refreshContent() {
        viewModel.onViewRefresh();
    }

    /**
     * Only shows the spinner; onDataLoaded, onLoadError and onDataEmpty each hide it.
     */
    public void onLoadStarted() {
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    public void onDataLoaded() {
        // Each of the three result states sets all four views, leaving exactly one of grid, empty
        // view and error view visible.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.hide();
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);
    }

    public void onLoadError() {
        recyclerView.setVisibility(View.GONE);
        emptyView.hide();
        errorView.show();
        loadingSpinner.setVisibility(View.GONE);
    }

    public void onDataEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.show();
        errorView.hide();
        loadingSpinner.setVisibility(View.GONE);
    }

    @UiThread
    public final void onItemChangeEvent(ItemChangeEvent itemChangeEvent) {
        notifyDataSetChanged();
    }

    @UiThread
    public final void onCabVisiblityEvent(CabVisibilityNotification visibilityNotification) {
        notifyDataSetChanged();
    }

    public final void notifyDataSetChanged() {
        // Runs at once on the main thread; from any other thread, such as a bus callback, the same
        // call is posted to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adapter.notifyDataSetChanged();
        } else {
            mainHandler.post(adapter::notifyDataSetChanged);
        }
    }

    public class GroupCollectionSelectionSource extends TimelineSelectionSource<MediaItem> {

        private GroupCollectionSelectionSource() {}

        @Override
        public int getId() {
            // The source id is the GROUP content type's ordinal.
            return MediaItemGalleryPresenter.ContentType.GROUP.ordinal();
        }

        @Override
        public ContentConfiguration<MediaItem> getContentConfiguration() {
            return null;
        }

        @Nullable
        public TimelineEntry<MediaItem> getTimelineByCommonDate(CommonTimeline timeline) {
            return null;
        }

        @Override
        public int getUniqueItemsCount(CommonTimeline timeline) {
            // Ignores the timeline argument and counts every item in the adapter.
            return adapter.getItemCount();
        }

        @Override
        public int getSharedItemsCount(CommonTimeline timeline) {
            TimelineEntry<MediaItem> timelineEntry = getTimelineByCommonDate(timeline);
            // getTimelineByCommonDate always returns null here, so the shared count is 0.
            return (timelineEntry == null) ? 0 : timelineEntry.getCount();
        }
    }

    public static class GroupCollectionItemContextResolver implements ItemContextResolver<MediaItem> {
        private GroupCollectionItemContextResolver() {}

        @Override
        public boolean uniquelyMatches(@NonNull MediaItem mediaItem, @NonNull TimelineSelectionSource<MediaItem> selectionSource) {
            // Every item matches this source uniquely, and isSharedItem marks none as shared.
            return true;
        }

        @Override
        public boolean isSharedItem(@NonNull MediaItem mediaItem) {
            return false;
        }
    }
}
