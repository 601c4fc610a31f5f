package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.clouddrive.model.Settings;
import com.amazon.clouddrive.model.UpdateNodeRequest;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Hides media items from the library views, in the cloud and on the device. Hiding is off in the
 * demo. The photo counts of the searches are refreshed afterwards, since they count only visible
 * items.
 */
public class HideAction extends MediaItemAction {
    public static final String TAG = HideAction.class.getName();

    public final PhotosDemoManager photosDemoManager;
    public final TagDao tagDao;
    public final MediaItemDao mediaItemDao;
    public final Store<SearchKeyResponse, StoreSearchKey> photoCountStore;

    @Inject
    public HideAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                      final PhotosDemoManager photosDemoManager, final TagDao tagDao, final MediaItemDao mediaItemDao,
                      final Store<SearchKeyResponse, StoreSearchKey> photoCountStore, final Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_hide);
        this.photosDemoManager = photosDemoManager;
        this.tagDao = tagDao;
        this.mediaItemDao = mediaItemDao;
        this.photoCountStore = photoCountStore;
    }

    /**
     * True to hide the items, false to show them again.
     */
    public boolean shouldHide() {
        return true;
    }

    /**
     * Only visible items qualify, and never while the demo is running.
     */
    @Override
    public boolean isValid(final MediaItem item) {
        return item != null && !item.isHidden() && !photosDemoManager.isInDemoMode();
    }

    @Override
    public void recordOnActionMetrics(final List<MediaItem> selection) {
        ActionMetricsHelper.trackActionStart(componentProfiler, ActionMetricsHelper.MetricsEvent.HideMedia, selection);
    }

    @Override
    public void execute(final List<MediaItem> mediaItems) {
        super.execute(mediaItems);
        final boolean hide = shouldHide();
        final List<MediaItem> items = new ArrayList<>(mediaItems);
        Completable.fromAction(() -> {
            for (final MediaItem mediaItem : items) {
                updateHidden(mediaItem, hide);
            }
            photoCountStore.clearMemory();
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> GLogger.i(TAG, "Updated hidden state of %d items to %s", items.size(), hide),
                        e -> GLogger.ex(TAG, "Unable to update hidden state", e));
    }

    /**
     * Changes the item in the cloud first, when it is there, so the local copy never gets ahead of
     * a failed server change.
     */
    public final void updateHidden(final MediaItem mediaItem, final boolean hide)
            throws CloudDriveException, InterruptedException {
        if (MediaItemUtil.isCloudMediaItem(mediaItem)) {
            final UpdateNodeRequest updateNodeRequest = new UpdateNodeRequest(mediaItem.getNodeId());
            final Settings settings = new Settings();
            settings.setHidden(hide);
            updateNodeRequest.setSettings(settings);
            cloudDriveServiceClientManager.getForegroundCdsClient().updateNode(updateNodeRequest);
        }
        mediaItem.setHidden(hide);
        mediaItemDao.saveMergedFields(mediaItem, false);
    }
}
