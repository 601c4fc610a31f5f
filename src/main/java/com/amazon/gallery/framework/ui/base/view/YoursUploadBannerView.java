/*
 * Supplies a RecyclerView header that hosts the Yours-page upload banner. Its dependencies are set
 * in the public fields before create is called. create builds the banner once, linking a state
 * machine to a state context that holds the managers and a main-looper handler. The header holder
 * inflates a layout whose content frame the banner attaches to on bind, and detaches from when the
 * view leaves the window. destroy tears the banner down and clears pending handler work, and until
 * create runs or after destroy the other methods do nothing.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.HomeUploadBannerStateMachine;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.uploadbanner.YoursUploadBanner;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

public class YoursUploadBannerView implements HeaderView {

    /**
     * These collaborators are set from outside, through the members injector, before create runs.
     * create copies them into the state context, so changing a field later does not reach a banner
     * that already exists.
     */
    public AutoSaveManager autoSaveManager;
    public PermissionsManager permissionsManager;
    public MediaItemDao mediaItemDao;
    public SyncManager syncManager;
    public GalleryUploadManager uploadManager;
    public AuthenticationManager authenticationManager;
    public PhotosDemoManager demoManager;
    public UploadBannerMetricsHelper uploadBannerMetricsHelper;
    public UploadStatusTracker uploadStatusTracker;
    public UpgradeTypeProvider upgradeTypeProvider;
    /**
     * Created in create on the main looper and shared with the state context; destroy removes
     * everything still queued on it.
     */
    public Handler uiHandler;

    /**
     * Null until create and again after destroy. Every method checks it, so calls outside that
     * window are silently ignored.
     */
    public YoursUploadBanner yoursUploadBanner;

    public class UploadBannerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout contentLayout;

        public UploadBannerViewHolder(View headerItem) {
            super(headerItem);
            // The banner puts its content into this frame, looked up by id in the inflated
            // upload_banner_item layout.
            contentLayout = headerItem.findViewById(R.id.uploadContentFrame);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Passing parent without attaching lets the layout params resolve, while leaving it to the
        // RecyclerView to add the view.
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_banner_item, parent, false);
        return new UploadBannerViewHolder(header);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder) {
        // If create has not run yet, the frame stays empty and the header shows nothing.
        if (yoursUploadBanner != null) {
            yoursUploadBanner.attach(((UploadBannerViewHolder) holder).contentLayout);
        }
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Hands back the same holder it received after detaching the banner's content.
        if (yoursUploadBanner != null) {
            yoursUploadBanner.detach();
        }
        return holder;
    }

    public void create(HomeActivity homeActivity) {
        // The guard makes a second create a no-op, so the existing banner stays and the new
        // activity argument is ignored.
        if (yoursUploadBanner == null) {
            yoursUploadBanner = new YoursUploadBanner();
            uiHandler = new Handler(Looper.getMainLooper());
            HomeUploadBannerStateMachine stateMachine = new HomeUploadBannerStateMachine();
            HomeUploadBannerStateContext stateContext = new HomeUploadBannerStateContext(
                    homeActivity,
                    stateMachine,
                    autoSaveManager,
                    uploadStatusTracker,
                    permissionsManager,
                    mediaItemDao,
                    syncManager,
                    uploadManager,
                    authenticationManager,
                    demoManager,
                    HomeUploadBannerStateContext.BannerPage.Yours,
                    homeActivity,
                    uploadBannerMetricsHelper,
                    uiHandler
            );
            // The machine and context point at each other: the context gets the machine in its
            // constructor, and the machine gets the context here. This must happen before the
            // banner's create receives them.
            stateMachine.setStateContext(stateContext);
            yoursUploadBanner.create(homeActivity, autoSaveManager, stateMachine, stateContext, upgradeTypeProvider);
        }
    }

    public void destroy() {
        if (yoursUploadBanner != null) {
            yoursUploadBanner.destroy();
            // Clearing the reference lets a later create build a fresh banner instead of returning
            // early.
            yoursUploadBanner = null;
        }
        if (uiHandler != null) {
            // A null token removes all callbacks and messages on this handler. The handler itself
            // is kept, and a later create replaces it.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    public void refresh() {
        if (yoursUploadBanner != null) {
            yoursUploadBanner.refreshBanner();
        }
    }

    /**
     * The interface is only passed on if the banner exists, so a call made before create is
     * dropped.
     */
    public void setupUploadBannerEventInterface(YoursUploadBanner.UploadBannerEventInterface uploadBannerEventInterface) {
        if (yoursUploadBanner != null) {
            yoursUploadBanner.setupUploadBannerEventInterface(uploadBannerEventInterface);
        }
    }

    public void detach() {
        if (yoursUploadBanner != null) {
            // Does the same as onViewDetachedFromWindow, but without needing a holder.
            yoursUploadBanner.detach();
        }
    }
}
