/*
 * Sets or clears the favorite flag on a single media item that the current user owns, pushing the
 * change to the cloud first and then mirroring it locally and in any filtered search view.
 * canExecute narrows the selection to exactly one owned item, and updateFavorite then queues a
 * task on this instance's single-thread executor. That task calls the cloud updateNode for cloud
 * items, sets the item's flag, saves it through the DAO and, when the activity shows filtered
 * content, applies the matching search edit. Subclasses supply the direction through getAction and
 * the metrics name through getMetricsEvent.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import android.content.Intent;

import com.amazon.bueller.photos.messaging.FavoriteSelectedEvent;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.model.Settings;
import com.amazon.clouddrive.model.UpdateNodeRequest;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A base action for setting the 'favorite' state of a media item
 */
public abstract class BaseTvFavoriteAction extends MediaItemAction {
    public static final String TAG = BaseTvFavoriteAction.class.getName();

    /**
     * Fetched from the application's component in the constructor rather than passed in, so it is
     * set once per action instance.
     */
    public final MediaItemDao mediaItemDao;
    /**
     * A single worker thread, so updates submitted from one instance run one at a time in the
     * order they were submitted.
     */
    public final ExecutorService executorService;


    /**
     * Direction chosen by the subclass; updateFavorite maps it onto
     * SearchProviderContract.EditDAO.Action when it edits search results.
     */
    public enum Action {
        ADD_TO_FAVORITES,
        REMOVE_FROM_FAVORITES
    }

    /**
     * Only the constant's name() is used, as both the event name and part of the metrics extra.
     */
    public enum MetricsEvent {
        FavouriteItem,
        UnfavouriteItem
    }

    public BaseTvFavoriteAction(Activity activity,
                                NetworkConnectivity networkConnectivity,
                                Profiler profiler,
                                int minRequiredSelectedItemsForAction) {
        super(activity, networkConnectivity, profiler, minRequiredSelectedItemsForAction);
        mediaItemDao = PhotosApplication.getAppComponent().getMediaItemDao();
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public boolean canExecute(List<MediaItem> selected) {
        // Limits the action to a selection of exactly one item owned by the current user, which is
        // why later code can read selected.get(0) without a range check.
        return super.canExecute(selected) &&
                selected.size() == 1 &&
                MediaItemUtil.belongsToCurrentUser((selected.get(0)), familyPrefs);
    }

    @Override
    public boolean isInValidViewContext() {
        ViewContext viewContext = ViewContext.get();
        // Returns false in group views, both single and list, and true in every other view
        // context.
        return !(viewContext.isGroupSingleViewContext() || viewContext.isGroupViewContext());
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> selected) {
        // Relies on canExecute having allowed a single item, since only the first item's media
        // type is recorded.
        profiler.trackEvent(BaseTvFavoriteAction.class.getSimpleName(), getMetricsEvent().name(), MetricsHelper.createMetricsExtra(getMetricsEvent().name(), selected.get(0).getType().name(), MetricsHelper.getPageName()));
    }

    public boolean isMediaItemFavorited(MediaItem mediaItem) {
        return mediaItem.isFavorite();
    }

    public void updateFavorite(final MediaItem mediaItem, final boolean isFavorite) {
        // Runs off the calling thread, so the cloud call and the DAO save never block the caller,
        // and updateFavorite returns before the change is applied.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                GLogger.i(TAG, "Media item %s will update favorite from %s to %s",
                        mediaItem.getNodeId(), mediaItem.isFavorite(), isFavorite);
                try {
                    // A non-cloud item skips the remote update entirely but still gets its local
                    // flag and DAO record changed below.
                    if (MediaItemUtil.isCloudMediaItem(mediaItem)) {
                        final UpdateNodeRequest updateNodeRequest = new UpdateNodeRequest(mediaItem.getNodeId());
                        final Settings settings = new Settings();
                        settings.setFavorite(isFavorite);
                        updateNodeRequest.setSettings(settings);

                        cloudDriveServiceClientManager.getForegroundCdsClient().updateNode(updateNodeRequest);
                    }
                } catch (CloudDriveException e) {
                    GLogger.ex(TAG, "Unable to update favorite property for cloud item", e);
                    GlobalBusHelper.getInstance().publish(new FavoriteSelectedEvent());
                    return;
                } catch (InterruptedException e) {
                    GLogger.ex(TAG, "Unable to update favorite property for cloud item - interrupted", e);
                    // Restores the interrupt flag that was cleared when the exception was thrown,
                    // so the executor thread can still see the interruption.
                    Thread.currentThread().interrupt();
                    GlobalBusHelper.getInstance().publish(new FavoriteSelectedEvent());
                    return;
                }

                // Runs only after a cloud update succeeded or was skipped, so local state never
                // gets ahead of a cloud write that failed.
                mediaItem.setFavorite(isFavorite);
                // Note: calling dao method on the background thread
                mediaItemDao.saveMergedFields(mediaItem, false);

                final Intent searchResultIntent = activity.getIntent();
                if (IntentUtil.isFilteredContentIntent(searchResultIntent)) {
                    final SearchProviderContract.SearchViewType searchViewType = (SearchProviderContract.SearchViewType) searchResultIntent.getSerializableExtra("searchViewType");
                    final SearchContext searchContext = (SearchContext) searchResultIntent.getSerializableExtra("searchContext");
                    // Both extras must be present; if either is missing the search edit is
                    // skipped, while the local save above has already happened.
                    if (searchViewType != null && searchContext != null) {
                        // The direction comes from getAction(), not from the isFavorite argument,
                        // so the subclass decides whether search results gain or lose the item.
                        SearchProviderContract.EditDAO.Action searchDAOAction = getAction().equals(Action.ADD_TO_FAVORITES) ? SearchProviderContract.EditDAO.Action.ADD_TO_FAVORITES : SearchProviderContract.EditDAO.Action.REMOVE_FROM_FAVORITES;
                        SearchProviderContract.EditDAO editDAO = SearchProviderContract.createNewEditDAO(activity);
                        editDAO.performAction(searchDAOAction, Arrays.asList(mediaItem), searchContext, searchViewType);
                    }
                }

                // Published on the success path as well as on both failure paths, so every update
                // that runs ends with exactly one event.
                GlobalBusHelper.getInstance().publish(new FavoriteSelectedEvent());
            }
        });
    }

    public abstract Action getAction();
    public abstract MetricsEvent getMetricsEvent();
}
