/*
 * Turns the picker's selection into a new album. After the account and network check, execute
 * splits the selection into device-only file paths and cloud nodes grouped by owner, then merges
 * in the paths and nodes the CreateAlbumActivity already holds. Once the node list is emitted, it
 * shows CreateAlbumSpinnerDialog on the main thread with the album name and the open-album flag.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.activity.CreateAlbumActivity;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The last step of {@link CreateAlbumActivity}: creates the album under the name the customer gave,
 * with the selected items (and those the screen was started with), through
 * {@link CreateAlbumSpinnerDialog}.
 */
public class CreateAlbumAction extends AlbumMediaItemAction {
    public static final String TAG = CreateAlbumAction.class.getName();

    public final AlbumUploadHelper albumUploadHelper;

    public CreateAlbumAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                             final AuthenticationManager authenticationManager, final Profiler profiler,
                             final FamilyMembersCache familyMembersCache, final DataManager dataManager,
                             final AlbumUploadHelper albumUploadHelper) {
        super(activity, networkConnectivity, authenticationManager, R.string.adrive_gallery_create_album_create,
                profiler, familyMembersCache, dataManager);
        this.albumUploadHelper = albumUploadHelper;
    }

    @Override
    public boolean isValid(final MediaItem mediaItem) {
        // A device-only item can be picked only while isUploadToAlbumEnabled() is true, because it
        // joins the album by upload from its local path. Cloud items need only the base check.
        return super.isValid(mediaItem)
                && (!MediaItemUtil.isDeviceOnlyMediaItem(mediaItem) || albumUploadHelper.isUploadToAlbumEnabled());
    }

    @Override
    public void execute(final List<MediaItem> mediaItems) {
        // With no account, or offline, execute returns here, so super.execute and the rest never
        // run.
        if (promptIfCantExecute()) {
            return;
        }
        super.execute(mediaItems);
        // The cast holds only when the action runs inside CreateAlbumActivity; any other host
        // throws ClassCastException.
        final CreateAlbumActivity createAlbumActivity = (CreateAlbumActivity) activity;
        final ArrayList<String> localFilePaths = getLocalFilePaths(mediaItems);
        // A null list on the activity adds nothing. Otherwise its paths follow the selection's own
        // paths, and the combined list is not deduplicated.
        if (createAlbumActivity.localFilePaths != null) {
            localFilePaths.addAll(createAlbumActivity.localFilePaths);
        }
        // The dialog is built in the subscriber on the main thread because it is shown through the
        // fragment manager.
        getNodeOwnerList(mediaItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nodeOwnerList -> {
                    // The activity's nodes are added to the emitted list under their own owners,
                    // so the dialog gets one list covering both sources.
                    if (createAlbumActivity.nodes != null) {
                        for (final NodeOwnerList.Entry entry : createAlbumActivity.nodes) {
                            nodeOwnerList.addNodeId(entry.getOwnerId(), entry.getNodeId());
                        }
                    }
                    // The album name and the open-album flag are read from the activity when the
                    // node list arrives, not when execute started.
                    CreateAlbumSpinnerDialog.getInstance(createAlbumActivity.getAlbumName(), nodeOwnerList,
                            localFilePaths, createAlbumActivity.isShouldOpenAlbum())
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), CreateAlbumSpinnerDialog.TAG);
                });
    }
}
