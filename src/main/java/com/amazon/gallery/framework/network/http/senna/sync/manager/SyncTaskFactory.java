/*
 * Builds sync tasks for one tag's media items, the ALL album, a cold boot or an app sync, each
 * under a given sync type; the app sync also serves as the fallback for non-Mento accounts and may
 * get a null listener.
 */
package com.amazon.gallery.framework.network.http.senna.sync.manager;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.http.senna.SennaSyncListener;
import com.amazon.gallery.framework.network.http.senna.sync.tasks.SyncTask;

public interface SyncTaskFactory {

    SyncTask getMediaItemsTask(final ObjectID tagId, final SyncType type);

    SyncTask getAllMediaItemsTask(final SyncType type);

    SyncTask getColdBootTask(final SennaSyncListener callback, final SyncType type);

    SyncTask getAppSyncTask(final SennaSyncListener callback, final SyncType type);
}
