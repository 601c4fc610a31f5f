package com.amazon.gallery.framework.network.http.senna.sync.tasks;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.ibf.IBFUtility;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.http.JSONUtils;
import com.amazon.gallery.framework.network.http.senna.operations.GetAlbumsOperation;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncKey;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncType;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the ALL album and its items.
 */
public class SyncAllMediaItemsTask extends SyncMediaItemsTask {

    private static final String TAG = SyncAllMediaItemsTask.class.getName();
    private SyncTask nonMentoSyncTask = null;

    public SyncAllMediaItemsTask(final SyncTaskFactoryImpl ctx, final SyncType syncType) {
        super(ctx, syncType, null);
        // Replaces the key set by the parent constructor, which received a null tag id.
        syncKey = SyncKey.ALL;
    }

    /**
     * Only syncs once the id of the ALL album has been retrieved.
     */
    @Override
    protected void execute() throws InterruptedException {
        if (retrieveAllTagId()) {
            super.execute();
        }
    }

    @Override
    public void run() {
        try {
            // After a fallback, every later run reuses the app sync task and never retries the ALL
            // album lookup.
            if (nonMentoSyncTask != null) {
                nonMentoSyncTask.run();
            } else {
                super.run();
            }
        } catch (NonMentoAccountException n) {
            // Background syncs rethrow, so ColdBootSyncTask can run its own fallback.
            if (!syncType.isForeground()) throw n;
            // The fallback passes a null callback, so AppSyncTask skips the first-sync
            // notification for it.
            nonMentoSyncTask =  ctx.getAppSyncTask(null, syncType);
            nonMentoSyncTask.run();
        }
    }

    /**
     * @return whether the id of the ALL album was retrieved and stored as tagId
     */
    protected final boolean retrieveAllTagId() {

        final ObjectID allTagId = getAllTag();
        // A null here comes from a failed request or unparsable response, not from a confirmed
        // non-Mento account.
        if (allTagId == null) {
            GLogger.i(TAG, "Synthetic All album Id is not retrieved and NonMentoAccountException is not thrown. Empty account?");
            return false;
        }

        tagId = allTagId;
        return true;
    }

    /**
     * @return The tagId to the only ALL album synced in the cloud, otherwise simply return null
     * @throws NonMentoAccountException If we have a guarantee that this is not a Mento account
     */
    private ObjectID getAllTag() {

        final List<Tag> allTagsInDB = ctx.tagDao.getTagsByType(TagType.ALL);

        // Only one ALL tag counts as stored; zero or several fall through to a network lookup.
        if (allTagsInDB.size() == 1) {
            final Tag allTagInDB = allTagsInDB.get(0);
            // the database already holds the 'all' album
            return allTagInDB.getObjectId();
        } else {
            GLogger.i(TAG, "%d ALL albums found in database. It can be a cold boot or none mento account.", allTagsInDB.size());
        }

        List<JSONObject> allAlbums;

        try {
            // Any failure of the request is treated as unknown and returns null rather than
            // throwing.
            allAlbums = NetworkExecutor.execute(ctx.restClient.getAllAlbumOperation());
        } catch (Exception e) {
            GLogger.e(TAG, "Failed to get 'all' album from Senna.", e);
            return null;
        }

        // An empty response marks the account non-Mento globally before throwing.
        if (allAlbums.size() <= 0) {
            // no content in account yet. Treat as A-Drive.
            GLogger.i(TAG, "Looks like there is no content in cloud. We will treat this account as ADrive one.");
            IBFUtility.isMentosAccount = false;
            throw new NonMentoAccountException();
        } else {
            JSONObject allAlbum = allAlbums.get(0);
            try {
                // Only the first returned album is checked; if its type is not ALL the account is
                // flagged non-Mento.
                if (allAlbum.get("type").equals(GetAlbumsOperation.AlbumType.ALL.name())) {
                    TagSqliteImpl allTag = (TagSqliteImpl) JSONUtils.jsonToTag(ctx.tagDao, allAlbum);
                    allTag.setProperty(TagProperty.CLOUD);
                    // The tag is saved with the CLOUD property, so the next run finds it locally
                    // and skips the request.
                    ctx.tagDao.save(allTag, false);
                    GLogger.i(TAG, "Found the 'All' Album %s", allTag.getObjectId());
                    return allTag.getObjectId();
                } else {
                    // we know this is not a Mento account for certain.
                    GLogger.i(TAG, "ALL album is not found on Senna. We think this is an ADrive account.");
                    IBFUtility.isMentosAccount = false;
                    throw new NonMentoAccountException();
                }

            } catch (JSONException e) {
                GLogger.w(TAG, "JSONException while getting 'all' album", e);
            } catch (ParseException e) {
                GLogger.w(TAG, "ParseException while getting 'all' album", e);
            }
        }

        return null;
    }
}
