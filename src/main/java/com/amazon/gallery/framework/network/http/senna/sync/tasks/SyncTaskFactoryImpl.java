/*
 * Holds the collaborators that sync tasks read through their ctx reference and builds the tasks.
 * An app sync task wraps a tag list sync followed by an all-tags media sync. A media items task
 * covers a single tag. Cold boot and all-media requests both return that same app task, differing
 * only in whether a listener is attached. Tasks read the protected fields directly within the
 * package, and the getters expose the same instances outside it.
 */
package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;
import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncSemaphore;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncTaskFactory;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;
import com.amazon.gallery.framework.network.watchdog.ActiveAccountAccessor;

import java.util.ArrayList;
import java.util.List;

public class SyncTaskFactoryImpl implements SyncTaskFactory {

    protected final SyncSemaphore syncSemaphore = new SyncSemaphore();

    protected final Context context;
    protected final SharedPreferences sharedPreferences;
    protected final NetworkConnectivity networkConnectivity;
    protected final NetworkExecutor networkExecutor;
    protected final RestClient restClient;
    protected final MediaItemDao mediaItemDao;
    protected final TagDao tagDao;
    protected final CoverIdWarehouse coverIdWarehouse;
    protected final ActiveAccountAccessor accountAccessor;

    /**
     * References are stored as given with no null checks; a missing collaborator only fails when a
     * task uses it.
     */
    public SyncTaskFactoryImpl(final Context context,
                               final SharedPreferences sharedPreferences,
                               final NetworkConnectivity networkConnectivity,
                               final NetworkExecutor networkExecutor,
                               final RestClient restClient,
                               final MediaItemDao mediaItemDao,
                               final TagDao tagDao,
                               final CoverIdWarehouse coverIdWarehouse,
                               final ActiveAccountAccessor accountAccessor) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.networkConnectivity = networkConnectivity;
        this.networkExecutor = networkExecutor;
        this.restClient = restClient;
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.coverIdWarehouse = coverIdWarehouse;
        this.accountAccessor = accountAccessor;
    }

    @Override
    public SyncTask getAppSyncTask(SennaSyncListener syncCallback, SyncType syncType) {
        // Capacity matches the two children. List order is run order, so the tag list sync always
        // completes before the per-tag media sync starts.
        final List<SyncTask> tasks = new ArrayList<>(2);
        tasks.add(new SyncTagListTask(this, syncType));
        tasks.add(new SyncTagsMediaItemsTask(this, syncType));

        // The callback may be null. The factory's preferences carry the cold boot flag that the
        // app task writes.
        return new AppSyncTask(this, tasks, syncType, this.sharedPreferences, syncCallback);
    }

    @Override
    public SyncMediaItemsTask getMediaItemsTask(ObjectID tag, SyncType syncType) {
        return new SyncMediaItemsTask(this, syncType, tag);
    }

    @Override
    public final SyncTask getAllMediaItemsTask(SyncType syncType) {
        // A null listener means this task never calls onFirstSyncCompleted. If it finishes first,
        // it still claims the shared notified flag.
        return getAppSyncTask(null, syncType);
    }

    @Override
    public final SyncTask getColdBootTask(SennaSyncListener syncCallback, SyncType syncType) {
        // The listener is called only if no other AppSyncTask has claimed the notified flag since
        // the last clearNotificationStatus.
        return getAppSyncTask(syncCallback, syncType);
    }

    public final NetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public final RestClient getRestClient() {
        return restClient;
    }

    public final MediaItemDao getMediaItemDao() {
        return mediaItemDao;
    }

    public final TagDao getTagDao() {
        return tagDao;
    }

    public final CoverIdWarehouse getCoverIdWarehouse() {
        return coverIdWarehouse;
    }
}
