/*
 * Narrows the inherited add-to-album action. A media item qualifies only if the parent's isValid
 * accepts it and GroupMemberHelper reports the caller as owner or sharing person of that item.
 * Every constructor argument except groupMemberHelper goes to the parent.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.albums.AddToAlbumAction;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

public class GroupAddToAlbumAction extends AddToAlbumAction {

    public GroupMemberHelper groupMemberHelper;

    public GroupAddToAlbumAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                                 final AuthenticationManager authenticationManager,final TagDao tagDao,
                                 final Profiler profiler,
                                 final FamilyMembersCache familyMembersCache, final DataManager dataManager,
                                 final SyncManager syncManager,
                                 final GroupMemberHelper groupMemberHelper,
                                 final AlbumUploadHelper albumUploadHelper) {
        super(activity, networkConnectivity, authenticationManager, tagDao, profiler, familyMembersCache, dataManager, syncManager, albumUploadHelper);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        // The && short-circuits, so the helper is asked only about items the parent already
        // accepts.
        return super.isValid(mediaItem) && groupMemberHelper.isOwnerOrSharingPersonOfMediaItem(mediaItem);
    }
}
