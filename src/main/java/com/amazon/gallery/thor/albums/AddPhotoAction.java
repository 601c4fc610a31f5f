/*
 * Adds the items picked in an album's photo picker to the album whose node ID the picker's intent
 * carries. canExecute requires that ID. execute collects the items' local file paths and waits for
 * their node owner list, then hands both on the main thread to an AddToAlbumSpinnerDialog, which
 * does the adding.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The action of the photo picker of an album (started with the album's "nodeId" extra): adds the
 * picked items to that album through {@link AddToAlbumSpinnerDialog}.
 */
public class AddPhotoAction extends AlbumMediaItemAction {
    public static final String TAG = AddPhotoAction.class.getName();

    public AddPhotoAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                          final AuthenticationManager authenticationManager, final Profiler profiler,
                          final FamilyMembersCache familyMembersCache, final DataManager dataManager) {
        super(activity, networkConnectivity, authenticationManager, R.string.adrive_gallery_album_add_to_album,
                profiler, familyMembersCache, dataManager);
    }

    @Override
    public boolean canExecute(final List<MediaItem> mediaItems) {
        // The album ID is checked first, so without a "nodeId" extra the parent's checks never run
        // and the action is unavailable.
        return activity.getIntent().getStringExtra("nodeId") != null && super.canExecute(mediaItems);
    }

    @Override
    public void execute(final List<MediaItem> mediaItems) {
        // A true return means the action cannot run now, so nothing is gathered or shown.
        if (promptIfCantExecute()) {
            return;
        }
        super.execute(mediaItems);
        final String albumNodeId = activity.getIntent().getStringExtra("nodeId");
        // The paths are gathered here on the calling thread, before the owner list arrives
        // asynchronously, and the callback captures them.
        final ArrayList<String> localFilePaths = getLocalFilePaths(mediaItems);
        // The dialog is shown on the main thread through the support fragment manager, so the
        // activity must be a FragmentActivity or the cast fails.
        getNodeOwnerList(mediaItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nodeOwnerList -> AddToAlbumSpinnerDialog
                        .getInstance(albumNodeId, nodeOwnerList, localFilePaths)
                        .show(((FragmentActivity) activity).getSupportFragmentManager(), AddToAlbumSpinnerDialog.TAG));
    }
}
