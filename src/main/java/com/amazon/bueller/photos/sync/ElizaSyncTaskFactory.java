/*
 * A sync task factory that keeps all the dependencies of SyncTaskFactoryImpl and swaps in Eliza
 * tasks. A full app sync is an AppSyncTask wrapping a tag list sync followed by an
 * ElizaSyncTagsMediaItemsTask. A single-tag sync is an ElizaSyncMediaItemsTask. Every task takes
 * this factory as its context, and that is where it gets the network executor, REST client, DAOs
 * and cover id warehouse.
 */
package com.amazon.bueller.photos.sync;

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
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.AppSyncTask;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncMediaItemsTask;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTagListTask;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTask;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTaskFactoryImpl;
import com.amazon.gallery.framework.network.watchdog.ActiveAccountAccessor;

import java.util.ArrayList;
import java.util.List;

public final class ElizaSyncTaskFactory extends SyncTaskFactoryImpl {
    public ElizaSyncTaskFactory(final Context context,
                                final SharedPreferences sharedPreferences,
                                final NetworkConnectivity networkConnectivity,
                                final NetworkExecutor networkExecutor,
                                final RestClient restClient,
                                final MediaItemDao mediaItemDao,
                                final TagDao tagDao,
                                final CoverIdWarehouse coverIdWarehouse,
                                final ActiveAccountAccessor activeAccountAccessor) {
        // All arguments are passed through unchanged, and this class adds no state of its own.
        super(context, sharedPreferences, networkConnectivity, networkExecutor, restClient,
                mediaItemDao, tagDao, coverIdWarehouse, activeAccountAccessor);
    }

    @Override
    public final SyncTask getAppSyncTask(final SennaSyncListener foregroundSyncListener,
                                         final SyncType syncType) {
        // Capacity 2 matches the two sub-tasks added below. Their order in this list is the order
        // handed to AppSyncTask, so the tag list sync comes before the per-tag media sync.
        final List<SyncTask> subTasks = new ArrayList<SyncTask>(2);
        subTasks.add(new SyncTagListTask(this, syncType));
        subTasks.add(new ElizaSyncTagsMediaItemsTask(this, syncType));
        // Both sub-tasks get the caller's syncType, unlike the per-tag children of
        // ElizaSyncTagsMediaItemsTask, which are always BACKGROUND.
        return new AppSyncTask(this, subTasks, syncType, sharedPreferences, foregroundSyncListener);
    }

    @Override
    public final SyncMediaItemsTask getMediaItemsTask(final ObjectID tagId, final SyncType syncType) {
        return new ElizaSyncMediaItemsTask(this, syncType, tagId);
    }
}
