/*
 * Dependency bundle for one group's banner states. It passes the shared upload, auto-save,
 * permission, sync and auth dependencies to the base context, then adds the group, its activity
 * and the group-specific helpers. Every added field is final, so a context stays bound to the
 * group it was built for.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;

/**
 * Extends the shared context so that group states reach the base dependencies and the group ones
 * through a single object.
 */
public class GroupUploadBannerStateContext extends UploadBannerStateContext {
    /**
     * Group states use it to look up the group's tracker by group id and to remove the group's
     * destination once every file is added.
     */
    public final GroupUploadsDestinationUtil uploadsDestinationUtil;
    public final AddToGroupsForUploadsHelper addToGroupsForUploadsHelper;
    public final GroupUploadHelper groupUploadHelper;
    /**
     * Its group id keys the tracker lookup and filters group progress events, so each context
     * serves a single group.
     */
    public final GalleryGroup group;
    public final GalleryActivity activity;
    public final DialogManager dialogManager;
    public final UriImageLoader uriImageLoader;

    /**
     * Group states read the stored state machine back and cast it to
     * GroupUploadBannerStateMachine, so passing any other machine fails there.
     */
    public GroupUploadBannerStateContext(Context context, UploadBannerStateMachine stateMachine,
                                         AutoSaveManager autoSaveManager,
                                         UploadStatusTracker uploadStatusTracker,
                                         PermissionsManager permissionsManager,
                                         MediaItemDao mediaItemDao,
                                         SyncManager syncManager,
                                         GalleryUploadManager uploadManager,
                                         AuthenticationManager authenticationManager,
                                         PhotosDemoManager photosDemoManager,
                                         GroupUploadsDestinationUtil uploadsDestinationUtil,
                                         AddToGroupsForUploadsHelper addToGroupsForUploadsHelper,
                                         GalleryGroup group,
                                         GalleryActivity activity,
                                         DialogManager dialogManager,
                                         UriImageLoader uriImageLoader,
                                         GroupUploadHelper groupUploadHelper) {
        super(context, stateMachine, autoSaveManager, uploadStatusTracker, permissionsManager,
                mediaItemDao, syncManager, uploadManager, authenticationManager, photosDemoManager);
        this.uploadsDestinationUtil = uploadsDestinationUtil;
        this.addToGroupsForUploadsHelper = addToGroupsForUploadsHelper;
        this.group = group;
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.uriImageLoader = uriImageLoader;
        this.groupUploadHelper = groupUploadHelper;
    }
}
