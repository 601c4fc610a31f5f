/*
 * Shows one media item at a time in a ViewPager and keeps the page in step with each cursor the
 * gallery presenter or an attached view model delivers. attach subscribes to action events,
 * attaches the presenter and starts a load chosen by the intent's source context; each
 * onDataLoaded swaps the cursor into the adapter and then picks the page from the current item,
 * the intent's position or node id, or the intent's data URI. The preload config, the queued
 * navigation and the isReloading flag are shared state that tie the first partial load to the full
 * load that follows it. Deep-link sources load twice, the second time with isReloading set.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.loading.PreloadConfig;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.activity.SingleViewCurrentItem;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter.ContentType;
import com.amazon.gallery.framework.ui.singleview.AbstractMediaPagerAdapter;
import com.amazon.gallery.thor.albums.AlbumsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Single view gallery content view
 */
public class SingleContentView implements BaseView<MediaGalleryData> {

    /**
     * A single pending left or right step, stored while only preloaded data is shown and applied
     * once the full load arrives.
     */
    public enum QueuedPageNavigation {
        None,
        Left,
        Right
    }

    public final ViewPager pager;
    public final AbstractMediaPagerAdapter adapter;
    public final OnSingleViewUpdatedListener onSingleViewUpdatedListener;
    public final Activity activity;
    public final GalleryPreloadContentPresenter presenter;
    public final Intent intent;
    public final SingleViewCurrentItem currentItem;
    public final MediaItemDao mediaItemDao;

    /**
     * Null until setupViewModel runs; onActionCompleteEvent ignores events while it is null.
     */
    public SingleContentViewViewModelInterface viewModel;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;

    public Tag tag;
    /**
     * Set in onLoadStarted and read both for load latency in onDataLoaded and for the abandoned
     * time in detach.
     */
    public long loadStart = 0;
    /**
     * Set only from onDataLoaded, so detach reports an abandoned load when no full load arrived
     * before it.
     */
    public boolean fullLoadFinished = false;
    /**
     * Becomes true just before the deep-link reload, which makes onDataLoaded look up the intent's
     * node id and makes loadContent pass a null node id.
     */
    public boolean isReloading;
    /**
     * Guards attach and detach so that repeated calls neither subscribe nor detach twice.
     */
    public boolean isAttached;

    public final ComponentProfiler profiler;
    public PreloadConfig preloadConfig;
    public QueuedPageNavigation queuedPageNavigation = QueuedPageNavigation.None;

    /**
     * The sort type is forced before any load, and preloadConfig and tag are filled from the
     * intent here because loadContent reads both.
     */
    public SingleContentView(
            Activity activity,
            GalleryPreloadContentPresenter presenter,
            AbstractMediaPagerAdapter adapter,
            Intent intent,
            OnSingleViewUpdatedListener onSingleViewUpdatedListener,
            ViewPager pager,
            SingleViewCurrentItem currentItem,
            MediaItemDao mediaItemDao,
            Profiler profiler
    ) {
        this.activity = activity;
        this.presenter = presenter;
        this.adapter = adapter;
        this.intent = intent;
        this.currentItem = currentItem;
        this.pager = pager;
        this.mediaItemDao = mediaItemDao;
        this.onSingleViewUpdatedListener = onSingleViewUpdatedListener;
        this.profiler = new ComponentProfiler(profiler, SingleContentView.class);
        presenter.forceSortType(intent.getStringExtra("sort_type"));

        setupPreloadConfig();
        setTag();
    }

    @Override
    public void onLoadStarted() {
        loadStart = System.currentTimeMillis();
    }

    @Override
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        // Recorded before the finishing check, so a full load that arrives during finish still
        // stops detach from reporting it as abandoned.
        fullLoadFinished = presenter.isPreloadCompleted();
        profiler.trackTimer(
                presenter.isPreloadCompleted() ? MetricsEvent.FullLoadLatency : MetricsEvent.PreLoadLatency
                , System.currentTimeMillis() - loadStart
        );
        // Drop load content if context has been destroyed.
        if (activity.isFinishing()) {
            return;
        }

        // The adapter position is reset before the new cursor goes in; on the reload path the
        // looked-up position replaces it once the lookup returns.
        adapter.setPosition(-2);
        // Mirrors the presenter so that getPosition subtracts the preload offset only while the
        // cursor holds partial data.
        preloadConfig.setIsPreloading(!presenter.isPreloadCompleted());
        // On a reload the intent's node id is looked up on an IO thread, and the position and
        // cursor are then applied on the main thread, so that part of the pager update happens
        // after this method returns.
        if (isReloading) {
            getMediaItemPositionOperation(intent.getStringExtra("mediaItem"),
                    mediaGalleryData.getCursor())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(position -> {
                        adapter.setPosition(position);
                        updatePagerAdapter(mediaGalleryData);
                    });
        } else {
            updatePagerAdapter(mediaGalleryData);
        }

        // A step queued during preload is applied only once the full data is in place.
        if (!preloadConfig.isPreloading()) {
            consumeFullLoadQueuedNavigation();
        }

        // True only once, for deep-link sources; the second load runs with isReloading set.
        if (shouldReloadContent()) {
            isReloading = true;
            loadContent();
        }
    }

    /**
     * Moves one page from the current one in the queued direction; for example, Left on page 5
     * goes to 4, Left on page 0 is clamped to 0, and Right past the last page is dropped by
     * setPagerPosition, which checks range. The queue stays pending if the pager reports -1.
     */
    public final void consumeFullLoadQueuedNavigation() {
        if (queuedPageNavigation == QueuedPageNavigation.None) {
            return;
        }

        int currentPosition = pager.getCurrentItem();
        if (currentPosition == -1) {
            return;
        }

        int offset = (queuedPageNavigation == QueuedPageNavigation.Left) ? -1 : 1;

        int destinationPosition = currentPosition + offset;
        destinationPosition = Math.max(destinationPosition, 0);
        destinationPosition = Math.min(destinationPosition, Integer.MAX_VALUE);

        setPagerPosition(destinationPosition, true);
        queuedPageNavigation = QueuedPageNavigation.None;
    }

    /**
     * The cursor is swapped and the adapter notified before positioning, because setPagerPosition
     * checks the page against the new adapter count.
     */
    public final void updatePagerAdapter(MediaGalleryData mediaGalleryData) {
        adapter.swapCursor(mediaGalleryData.getCursor());
        adapter.notifyDataSetChanged();
        setPagerPosition(mediaGalleryData.getCursor());
    }

    /**
     * Also reached from the view model's empty signal with a null argument, which is not read.
     */
    @Override
    public void onDataEmpty(MediaGalleryData mediaGalleryData) {
        // if we ended up with no data, we probably shouldnt be loading single view.
        activity.finish();
    }

    @Override
    public void onLoadError(Throwable cause) {
        // no-op
    }

    /**
     * The presenter is attached before loadContent so that results from the load have a view to be
     * delivered to.
     */
    public void attach() {
        if (isAttached) {
            return;
        }

        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver, () ->
            GlobalBusHelper.getInstance().subscribe(ActionStatusEvent.class, this::onActionCompleteEvent)
        );

        attachPresenter();
        loadContent();
        isAttached = true;
    }

    /**
     * Disposes the bus subscription and, if no full load finished, records the time since the load
     * started under the stage the presenter had reached.
     */
    public void detach() {
        if (!isAttached) {
            return;
        }

        actionStatusEventObserver.dispose();

        if (!fullLoadFinished) {
            profiler.trackTimer(presenter.isPreloadCompleted() ? MetricsEvent.FullLoadAbandoned : MetricsEvent.PreLoadAbandoned,
                    System.currentTimeMillis() - loadStart);
        }

        detachPresenter();
        isAttached = false;
    }

    public void attachPresenter() {
        presenter.attach(this);
    }

    public void detachPresenter() {
        presenter.detach();
    }

    /**
     * Data from the view model goes straight to the pager; data is skipped while the cursor holds
     * no row at the starting index from the intent, so the first page shown is the intended
     * one.
     */
    public void setupViewModel(SingleContentViewViewModelInterface singleContentViewModel, LifecycleOwner lifecycleOwner) {
        viewModel = singleContentViewModel;
        singleContentViewModel.getMediaGalleryData().observe(lifecycleOwner, mediaGalleryData -> {
            if (mediaGalleryData == null) {
                return;
            } else {
                // For example, with item_position 40, a cursor of 40 rows is skipped and one of 41
                // rows is applied.
                int anticipatedInitalIndex = intent.getIntExtra("item_position", 0);
                if (mediaGalleryData.getCursor().getCount() <= anticipatedInitalIndex) {
                    return;
                }
            }
            updatePagerAdapter(mediaGalleryData);
        });

        // An empty result finishes the activity through onDataEmpty.
        singleContentViewModel.getIsEmpty().observe(lifecycleOwner, isEmpty -> {
            if (isEmpty) {
                onDataEmpty(null);
            }
        });
    }

    /**
     * Keeps only the first request until it is consumed; false tells the caller that a step is
     * already pending and this one was not stored.
     */
    public boolean queueFullLoadNavigation(QueuedPageNavigation navigation) {
        if(queuedPageNavigation == QueuedPageNavigation.None) {
            queuedPageNavigation = navigation;
            return true;
        }

        return false;
    }

    public void goToNextItem() {
        // Clamped to the last index; with an empty adapter the target is -1 and setPagerPosition
        // does nothing.
        setPagerPosition(Math.min(currentItem.getPosition() + 1, adapter.getCount() - 1), true);
    }

    public void goToPreviousItem() {
        // Stays on page 0 instead of going negative.
        setPagerPosition(currentItem.getPosition() == 0 ? 0 : currentItem.getPosition() - 1, true);
    }

    /**
     * Chooses the presenter load from the intent's source context; photo, family, around-this-day
     * and search-style contexts first hand the presenter preload args and mark preloading, while
     * the others load straight away. With no context, only a camera launch without camera URIs
     * loads anything.
     */
    public void loadContent() {
        ViewContext viewContext = (ViewContext) intent.getSerializableExtra("source_view_context");
        if (viewContext != null) {
            switch (viewContext) {
                case YOUR_PHOTOS:
                    presenter.setPreloadArgs(preloadConfig.getPreloadArgs());
                    preloadConfig.setIsPreloading(true);
                    presenter.loadContent(ContentType.YOURS, !BuildFlavors.isFireTv(), true);
                    break;
                case YOUR_VIDEO:
                    presenter.loadVideoContent(ContentType.YOURS, false, false);
                    break;
                case FAMILY_VAULT:
                    presenter.setPreloadArgs(preloadConfig.getPreloadArgs());
                    preloadConfig.setIsPreloading(true);
                    presenter.loadContent(ContentType.FAMILY, true, true);
                    break;
                case FAMILY_VIDEO:
                    presenter.loadVideoContent(ContentType.FAMILY, false, false);
                    break;
                case YOUR_FAVORITES:
                    presenter.loadFavoriteContent(ContentType.YOURS);
                    break;
                case AROUND_THIS_DAY:
                    presenter.setPreloadArgs(preloadConfig.getPreloadArgs());
                    preloadConfig.setIsPreloading(true);
                    presenter.loadAroundThisDayContent(ContentType.AROUND_THIS_DAY);
                    break;
                case THIS_DAY_YOURS:
                    if(IntentUtil.thisDayServerSideEnabled(intent)) {
                        presenter.loadThisDayServerSidePhotosSingleYearContent(intent);
                    } else {
                        presenter.loadThisDayPhotosSingleYearContent(intent, ContentType.YOURS);
                    }
                    break;
                case THIS_DAY_FAMILY:
                    presenter.loadThisDayPhotosSingleYearContent(intent, ContentType.FAMILY);
                    break;
                case PLACES_DETAIL:
                case FACES_DETAIL:
                case SEARCH:
                    presenter.setPreloadArgs(preloadConfig.getPreloadArgs());
                    preloadConfig.setIsPreloading(true);
                    presenter.loadSearchResultsContent(intent);
                    break;
                case HIDDEN_PHOTOS:
                    presenter.loadHiddenPhotosContent();
                    break;
                case DEEP_LINK:
                    // The intent's node id goes only into the first deep-link load; the reload
                    // passes null.
                    String mediaNodeId = isReloading ? null : intent.getStringExtra("mediaItem");
                    presenter.loadCustomContent(intent, mediaNodeId);
                    break;
                case DEVICE_ALBUMS_VIEW:
                case ALBUMS_VIEW:
                case FOLDERS_VIEW:
                case CAMERA_ROLL:
                    // Album-like contexts load by the tag read from the intent in the constructor.
                    presenter.loadAlbumContent(tag, AlbumsHelper.isDynamicAlbum(activity, tag));
                    break;
                default:
                    break;
            }
        } else if (IntentUtil.isLaunchedByCamera(intent) && !IntentUtil.hasCameraUrisExtra(intent)) {
            presenter.loadCameraRollContent(intent);
        }
    }

    public void setTag() {
        // Get the tag if any
        tag = (Tag) intent.getSerializableExtra("mediaTag");
    }

    /**
     * @return Tag associated with this content.
     */
    public Tag getTag() {
        return tag;
    }

    /**
     * If the current item matches the page already shown, only the listener is told. Otherwise its
     * node id is found in the new cursor, and the current page is kept when it is not found. With
     * no current item, the position comes from the intent.
     */
    public final void setPagerPosition(Cursor cursor) {
        Persistable currentMediaItem = adapter.getMediaItem(pager.getCurrentItem());
        int position;
        if (currentItem.isSet()) {
            if (currentItem.getItem().getNodeId().equals(currentMediaItem.getNodeId())) {
                onSingleViewUpdatedListener.onSingleViewUpdated(pager.getCurrentItem());
                return;
            }

            position = adapter.getMediaItemPosition(currentItem.getItem().getNodeId(), cursor);
            if (position < 0) {
                position = pager.getCurrentItem();
            }
        } else {
            position = getPosition(cursor);
        }

        setPagerPosition(position, false);
    }

    /**
     * Out-of-range positions are dropped without notifying the listener; with an empty adapter
     * every position is dropped.
     */
    public final void setPagerPosition(int position, boolean isSmoothScroll) {
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }

        pager.setCurrentItem(position, isSmoothScroll);
        onSingleViewUpdatedListener.onSingleViewUpdated(position);
    }

    /**
     * The args are rebuilt from the intent on each call: a limit of 1 plus a start offset when
     * item_position is present, and the node id when mediaItem is present, both when both are
     * present.
     */
    public final void setupPreloadConfig() {
        preloadConfig = new PreloadConfig() {
            @Override
            public Bundle getPreloadArgs() {
                BundleBuilder bundleBuilder = new BundleBuilder();

                if (intent.hasExtra("item_position")) {
                    int position = intent.getIntExtra("item_position", -1);
                    ViewContext sourceViewContext = (ViewContext) intent.getSerializableExtra("source_view_context");

                    bundleBuilder.withLimit(1);
                    bundleBuilder.withOffset(getPreloadStartPosition(position, sourceViewContext));
                }

                if (intent.hasExtra("mediaItem")) {
                    bundleBuilder.withNodeId(intent.getStringExtra("mediaItem"));
                }

                return bundleBuilder.build();
            }
        };
    }

    /**
     * For example, position 10 is on page 0 and starts at 0, position 130 (130 % 50 = 30) starts
     * at 100, and position 120 (120 % 50 = 20) starts one page back at 50.
     */
    public int getPreloadStartPosition(int itemPosition, ViewContext viewContext) {
        // Search contexts start at a page boundary, one page back when in the first half of a page
        if (viewContext == ViewContext.SEARCH || viewContext == ViewContext.PLACES_DETAIL || viewContext == ViewContext.FACES_DETAIL) {
            int currentPage = itemPosition / 50;
            if (currentPage == 0 || (itemPosition % 50 >= 25)) {
                return currentPage * 50;
            } else {
                return (currentPage - 1) * 50;
            }
        }

        // Other contexts start at the item's own position, with negative values clamped to 0.
        return Math.max(0, itemPosition - 0);
    }

    /**
     * Tries the intent's item_position first, then its mediaItem node id, then its data URI.
     */
    public int getPosition(Cursor cursor) {
        if (intent.hasExtra("item_position")) {
            int position = intent.getIntExtra("item_position", 0);
            // While preloading, the cursor begins at the preload offset, so if the args hold 100
            // under preload_offset, position 130 maps to row 30.
            return preloadConfig.isPreloading() ? position - preloadConfig.getPreloadArgs().getInt("preload_offset", 0) : position;
        } else if (intent.hasExtra("mediaItem")) {
            String nodeId = intent.getStringExtra("mediaItem");
            return adapter.getMediaItemPosition(nodeId, cursor);
        } else {
            // The URI lookup runs in the background and sets the page itself, so -1 is returned
            // here and the caller's setPagerPosition ignores it.
            trySetPositionFromIntentUri(cursor, activity.getContentResolver(), activity.getCacheDir());
        }

        return -1;
    }

    @SuppressLint("StaticFieldLeak")
    public final void trySetPositionFromIntentUri(final Cursor data, final ContentResolver resolver, final File cacheDir) {
        new AsyncTask<Object, Void, Integer>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (pager != null && pager.getVisibility() == View.VISIBLE) {
                    pager.setVisibility(View.INVISIBLE);
                }
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public Integer doInBackground(Object... params) {
                // Only the resolver and cache directory passed to executeOnExecutor match this
                // shape; any other arguments yield -1.
                if (params.length == 2 && params[0] instanceof ContentResolver && params[1] instanceof File) {
                    Persistable mediaItem = MediaItemUtil.findMediaItemFromUri((ContentResolver) params[0], (File) params[1], mediaItemDao,
                            intent.getData());
                    if (mediaItem == null) {
                        return -1;
                    }
                    return adapter.getMediaItemPosition(mediaItem.getNodeId(), data);
                }
                return -1;
            }

            @Override
            public void onPostExecute(Integer pos) {
                super.onPostExecute(pos);

                // The result is range-checked against the cursor it was looked up in and applied
                // without smooth scrolling.
                if (pos >= 0 && pos < data.getCount() && pager != null) {
                    pager.setCurrentItem(pos, false);
                    onSingleViewUpdatedListener.onSingleViewUpdated(pos);
                }

                if (pager != null && pager.getVisibility() != View.VISIBLE) {
                    pager.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();

                if (pager != null && pager.getVisibility() != View.VISIBLE) {
                    pager.setVisibility(View.VISIBLE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resolver, cacheDir);
    }

    /**
     * The lookup runs only when subscribed, on whatever scheduler the caller picks.
     */
    public final Observable<Integer> getMediaItemPositionOperation(String nodeId, Cursor cursor) {
        return Observable.fromCallable(() -> adapter.getMediaItemPosition(nodeId, cursor));
    }

    /**
     * isReloading is only ever set to true in this class, so each instance triggers at most one
     * reload.
     */
    public final boolean shouldReloadContent() {
        ViewContext viewContext = (ViewContext) intent.getSerializableExtra("source_view_context");
        return !isReloading &&
                viewContext != null &&
                viewContext.equals(ViewContext.DEEP_LINK);
    }

    /**
     * Receives the page index each time the pager is moved or an unchanged current item is
     * confirmed.
     */
    public interface OnSingleViewUpdatedListener {
        void onSingleViewUpdated(int currentPosition);
    }

    /**
     * The latency events are recorded in onDataLoaded, and the abandoned events in detach when no
     * full load finished.
     */
    public enum MetricsEvent {
        PreLoadLatency,
        FullLoadLatency,
        PreLoadAbandoned,
        FullLoadAbandoned
    }

    public GalleryPreloadContentPresenter getPresenter() {
        return presenter;
    }

    public ViewPager getPager() {
        return pager;
    }

    public AbstractMediaPagerAdapter getAdapter() {
        return adapter;
    }

    public OnSingleViewUpdatedListener getOnSingleViewUpdatedListener() {
        return onSingleViewUpdatedListener;
    }

    public PreloadConfig getPreloadConfig() {
        return preloadConfig;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Acts only on successful events that carry extras while a view model is set; hide and delete
     * results are read from different bundle keys, and empty lists are ignored.
     */
    public final void onActionCompleteEvent(ActionStatusEvent event) {
        Bundle bundle = event.extras;
        ActionStatusEvent.ActionSource source = event.actionSource;
        if (source != null && event.success && bundle != null && viewModel != null) {
            switch (source) {
                case HIDE_MEDIA_ITEM:
                    ArrayList<String> successfulHiddenNodes = bundle.getStringArrayList("SuccessHideItems");
                    if (CollectionUtils.isNotEmpty(successfulHiddenNodes)) {
                        viewModel.remove(successfulHiddenNodes);
                    }
                    break;
                case DELETE_MEDIA_ITEM:
                    ArrayList<String> successfulDeletedNodes = bundle.getStringArrayList("successDeleteCloudItems");
                    if (CollectionUtils.isNotEmpty(successfulDeletedNodes)) {
                        viewModel.remove(successfulDeletedNodes);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
