package com.amazon.gallery.thor.albums;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the actions that put media items into albums. Albums live in the cloud, so an action
 * runs only with a signed-in account and a network; the selection is handed on as the cloud nodes
 * of each owner plus the paths of the items that are only on the device.
 */
public abstract class AlbumMediaItemAction extends MediaItemAction {
    public static final String TAG = AlbumMediaItemAction.class.getName();

    public final AuthenticationManager authenticationManager;
    public final FamilyMembersCache familyMembersCache;
    public final DataManager dataManager;

    public AlbumMediaItemAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                                final AuthenticationManager authenticationManager, final int titleResourceId,
                                final Profiler profiler, final FamilyMembersCache familyMembersCache,
                                final DataManager dataManager) {
        super(activity, networkConnectivity, profiler, titleResourceId);
        this.authenticationManager = authenticationManager;
        this.familyMembersCache = familyMembersCache;
        this.dataManager = dataManager;
    }

    /**
     * @return true when the action must not run: there is no account, or the device is offline (the
     * customer is then told so)
     */
    public boolean promptIfCantExecute() {
        if (!authenticationManager.hasActiveAccount()) {
            GLogger.w(TAG, "No active account, album action is not available");
            return true;
        }
        return networkConnectivity.promptIfOffline(activity);
    }

    /**
     * The cloud items of the selection, grouped by owner; emits once.
     */
    public Observable<NodeOwnerList> getNodeOwnerList(final List<MediaItem> mediaItems) {
        final List<MediaItem> cloudItems = new ArrayList<>(mediaItems.size());
        for (final MediaItem mediaItem : mediaItems) {
            if (!MediaItemUtil.isDeviceOnlyMediaItem(mediaItem)) {
                cloudItems.add(mediaItem);
            }
        }
        return NodeOwnerUtil.buildNodeOwnerList(familyMembersCache, familyPrefs, dataManager, cloudItems);
    }

    /**
     * The paths of the items that are only on this device; they are uploaded into the album.
     */
    public ArrayList<String> getLocalFilePaths(final List<MediaItem> mediaItems) {
        final ArrayList<String> localFilePaths = new ArrayList<>();
        for (final MediaItem mediaItem : mediaItems) {
            if (MediaItemUtil.isDeviceOnlyMediaItem(mediaItem) && mediaItem.getLocalPath() != null) {
                localFilePaths.add(mediaItem.getLocalPath());
            }
        }
        return localFilePaths;
    }
}
