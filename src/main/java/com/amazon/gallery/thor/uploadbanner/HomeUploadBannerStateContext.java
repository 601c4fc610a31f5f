/*
 * Extends the shared banner state context with what home-screen banners need beyond upload data:
 * the page hosting the banner, the parent activity, a metrics helper and a handler for UI work.
 * The constructor forwards the common services to the superclass and keeps the four extra values
 * in final fields, so they stay fixed for the life of the context.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;
import android.os.Handler;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;

/**
 * Context with data required by upload banner state classes.
 */
public class HomeUploadBannerStateContext extends UploadBannerStateContext {

    /**
     * Names the page that shows the banner. MoreUploadBanner passes More.name() as the page label
     * when it records banner-shown metrics.
     */
    public enum BannerPage {
        Yours, More
    }

    /**
     * Returns the same helper as the public field. MoreUploadBanner uses it to track banner-shown
     * events for the current state.
     */
    public UploadBannerMetricsHelper getUploadBannerMetricsHelper() {
        return uploadBannerMetricsHelper;
    }

    public final BannerPage bannerPage;

    public final HomeActivity parentActivity;

    public final UploadBannerMetricsHelper uploadBannerMetricsHelper;

    public final Handler uiHandler;

    public HomeUploadBannerStateContext(final Context applicationContext, final UploadBannerStateMachine stateMachine,
                                        final AutoSaveManager autoSaveManager, final UploadStatusTracker uploadStatusTracker,
                                        final PermissionsManager permissionsManager, final MediaItemDao mediaItemDao,
                                        final SyncManager syncManager,
                                        final GalleryUploadManager galleryUploadManager,
                                        final AuthenticationManager authenticationManager,
                                        final PhotosDemoManager photosDemoManager, final BannerPage bannerPage, final HomeActivity parentActivity,
                                        final UploadBannerMetricsHelper uploadBannerMetricsHelper,
                                        final Handler uiHandler) {
        // The ten common services go to the superclass positionally and unchanged. Only the last
        // four parameters are stored in this class.
        super(applicationContext, stateMachine, autoSaveManager, uploadStatusTracker, permissionsManager, mediaItemDao,
                syncManager, galleryUploadManager, authenticationManager, photosDemoManager);
        this.bannerPage = bannerPage;
        this.parentActivity = parentActivity;
        this.uploadBannerMetricsHelper = uploadBannerMetricsHelper;
        this.uiHandler = uiHandler;
    }
}
