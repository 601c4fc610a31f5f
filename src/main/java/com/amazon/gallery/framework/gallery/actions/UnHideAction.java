/*
 * Reuses the hide action's constructor dependencies and flow to make hidden media visible again.
 * It changes only the hide flag, which items qualify and which metric event is started. Dagger
 * builds it through the @Inject constructor.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.List;

import javax.inject.Inject;

public class UnHideAction extends HideAction {

    @Inject
    public UnHideAction(Activity activity, NetworkConnectivity networkConnectivity,
                        PhotosDemoManager photosDemoManager, TagDao tagDao, MediaItemDao mediaItemDao,
                        Store<SearchKeyResponse, StoreSearchKey> photoCountStore, Profiler profiler) {
        super(activity, networkConnectivity, photosDemoManager, tagDao, mediaItemDao, photoCountStore, profiler);
    }

    /**
     * Replaces the flag inherited from HideAction with false. This subclass differs from its
     * parent only through this value and the two overrides below.
     */
    @Override
    public boolean shouldHide() {
        return false;
    }

    /**
     * An item qualifies only if it is non-null and already hidden, and never while demo mode is
     * on; for example, a hidden item in demo mode returns false.
     */
    @Override
    public boolean isValid(MediaItem item) {
        return item != null
                && item.isHidden()
                && !photosDemoManager.isInDemoMode();
    }

    @Override
    public void recordOnActionMetrics(final List<MediaItem> selection) {
        ActionMetricsHelper.trackActionStart(componentProfiler, ActionMetricsHelper.MetricsEvent.UnhideMedia, selection);
    }
}
