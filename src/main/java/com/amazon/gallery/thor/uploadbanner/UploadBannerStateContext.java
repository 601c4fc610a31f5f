/*
 * Immutable bundle of collaborators handed to banner states and to the state machine. Through it a
 * state can query auto-save, permission, sync, account and demo status, and can reach the machine
 * to change state. All stored fields are final and assigned once in the constructor.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;

/**
 * Holds all of the dependencies needed by the UploadBannerState subclasses in order to perform
 * its business logic for the given state.
 */
public class UploadBannerStateContext {
    public final Context context;
    /**
     * States call setState on this machine to move on; the machine in turn receives a context
     * through setStateContext, so the two refer to each other.
     */
    public final UploadBannerStateMachine stateMachine;
    /**
     * Answers whether auto-save is on globally or for one media type, and whether a scan for new
     * auto-save items is running.
     */
    public final AutoSaveManager autoSaveManager;
    public final UploadStatusTracker uploadStatusTracker;
    public final PermissionsManager permissionsManager;

    /**
     * Used by the state machine, together with the authentication and demo managers below, to
     * check upload readiness, an active account and demo mode.
     */
    public final SyncManager syncManager;
    public final GalleryUploadManager uploadManager;
    public final AuthenticationManager authenticationManager;
    public final PhotosDemoManager demoManager;


    public UploadBannerStateContext(Context context,
                             UploadBannerStateMachine stateMachine,
                             AutoSaveManager autoSaveManager,
                             UploadStatusTracker uploadStatusTracker,
                             PermissionsManager permissionsManager,
                             MediaItemDao mediaItemDao,
                             SyncManager syncManager,
                             GalleryUploadManager uploadManager,
                             AuthenticationManager authenticationManager,
                             PhotosDemoManager demoManager) {
        this.context = context;
        this.stateMachine = stateMachine;
        this.autoSaveManager = autoSaveManager;
        this.uploadStatusTracker = uploadStatusTracker;
        this.permissionsManager = permissionsManager;
        this.syncManager = syncManager;
        this.uploadManager = uploadManager;
        this.authenticationManager = authenticationManager;
        this.demoManager = demoManager;
    }
}
