/*
 * Sends selected media items to the album picker screen. Once the base action accepts the list,
 * the items' local file paths are collected and their node owner list is awaited. On the main
 * thread both go into an intent for AddToAlbumActivity, which is started for a result, and the
 * outcome is reported later on the screen that started it. isValid narrows which items qualify.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.content.Intent;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.activity.AddToAlbumActivity;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the album picker for the selected items; picking an album there adds them to it (see
 * {@link AddToAlbumSpinnerDialog}). Items only on this device come along when they can be uploaded
 * into an album.
 */
public class AddToAlbumAction extends AlbumMediaItemAction {
    public static final String TAG = AddToAlbumAction.class.getName();

    public final TagDao tagDao;
    public final SyncManager syncManager;
    public final AlbumUploadHelper albumUploadHelper;

    /**
     * Uses the same add-to-album label as AddPhotoAction and keeps the three extra collaborators
     * on the instance.
     */
    public AddToAlbumAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                            final AuthenticationManager authenticationManager, final TagDao tagDao,
                            final Profiler profiler, final FamilyMembersCache familyMembersCache,
                            final DataManager dataManager, final SyncManager syncManager,
                            final AlbumUploadHelper albumUploadHelper) {
        super(activity, networkConnectivity, authenticationManager, R.string.adrive_gallery_album_add_to_album,
                profiler, familyMembersCache, dataManager);
        this.tagDao = tagDao;
        this.syncManager = syncManager;
        this.albumUploadHelper = albumUploadHelper;
    }

    /**
     * An item only on this device can go into an album only while uploads to albums are possible.
     */
    @Override
    public boolean isValid(final MediaItem mediaItem) {
        // For example, a photo only on this device is rejected while album uploads are off, but a
        // cloud photo is judged by the parent's rules alone.
        return super.isValid(mediaItem)
                && (!MediaItemUtil.isDeviceOnlyMediaItem(mediaItem) || albumUploadHelper.isUploadToAlbumEnabled());
    }

    @Override
    public void execute(final List<MediaItem> mediaItems) {
        // When this returns true the picker is not opened.
        if (promptIfCantExecute()) {
            return;
        }
        super.execute(mediaItems);
        // Computed before the asynchronous owner lookup, so the callback only has to build the
        // intent.
        final ArrayList<String> localFilePaths = getLocalFilePaths(mediaItems);
        getNodeOwnerList(mediaItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nodeOwnerList -> {
                    // The owner list travels as the "media_item_ids" extra and the paths as
                    // "local_paths"; these two extras are all this action passes to the picker.
                    final Intent intent = new Intent(activity, AddToAlbumActivity.class);
                    intent.putExtra("media_item_ids", nodeOwnerList);
                    intent.putStringArrayListExtra("local_paths", localFilePaths);
                    // The picker's result (request code 100) is reported by AddToAlbumHelper.
                    activity.startActivityForResult(intent, 100);
                });
    }
}
