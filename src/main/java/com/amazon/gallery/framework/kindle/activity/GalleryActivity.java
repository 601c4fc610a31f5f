/*
 * Base activity for the gallery screens: it pulls beans into a GL surface view and a view manager,
 * routes results from other activities and drives both through the lifecycle. The view manager's
 * saved state travels through readerWriter, written in onSaveInstanceState and read back in
 * onResume. A direction returned from video playback travels through postVideoNavigation from
 * onActivityResult to the next onResume, where it is used once and cleared. View-state listeners
 * for the network indicator and the no-content overlay are added on resume or setup and removed on
 * pause, so additions and removals stay paired.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;
import android.view.View;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.kindle.ftue.AddPhotosManager;
import com.amazon.gallery.framework.kindle.ui.LeftNavController;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.di.GalleryActivityBeans;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.ui.contextmenu.ContextMenu;
import com.amazon.gallery.foundation.ui.controller.NavDirection;
import com.amazon.gallery.foundation.utils.async.BlockingSpinnerDialog;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.persist.BundleReaderWriterImpl;
import com.amazon.gallery.foundation.utils.persist.Reader;
import com.amazon.gallery.foundation.utils.persist.ReaderWriter;
import com.amazon.gallery.foundation.utils.persist.Writer;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.gallery.config.GalleryConfiguration;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.gallery.view.ViewStateListener;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.edit.PostEditSaveRunnable;
import com.amazon.gallery.framework.kindle.ftue.ShowOverlayListener;
import com.amazon.gallery.framework.kindle.gfx.KindleRenderer;
import com.amazon.gallery.framework.kindle.ui.NavigationBar;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.kindle.ui.NoContentOverlay;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public abstract class GalleryActivity extends CommonActivity implements LeftNavController {
    private static final String TAG = GalleryActivity.class.getName();
    /**
     * The first-run pages and the no-content overlay of the screen, from the application's beans;
     * null when the application registers none.
     */
    protected AddPhotosManager addPhotosManager;
    private ContextMenu contextMenu;
    protected MediaItemAction downloadAction;
    /**
     * Wraps the bundle that onResume restores the view manager from; onCreate and
     * onSaveInstanceState replace it.
     */
    protected ReaderWriter readerWriter;
    protected MediaItemAction shareMediaItemAction;
    protected TagDao tagDao;
    protected GLSurfaceView surfaceView;
    protected ViewManager viewManager;
    protected MediaItemAction printAction;
    protected NavigationBar navigationBar;
    private ShowOverlayListener showOverlayListener;
    protected GalleryConfiguration configuration;
    /**
     * Set from a video playback result and consumed, then nulled, by the next onResume; null means
     * nothing is pending.
     */
    private NavDirection postVideoNavigation;
    private ViewStateListener networkIndicatorViewStateListener;
    /**
     * Package-private so the inner listener can reach it; built in onCreate once the layout
     * exists.
     */
    NetworkIndicator networkIndicator;

    // Keeps the network indicator in sync with the view manager's view: hidden while the view is
    // immersive (full screen), shown again after it when the device is offline.
    class NetworkIndicatorStateListener implements ViewStateListener {
        NetworkIndicatorStateListener() {
        }

        /**
         * Scrolling needs no indicator update, only a change of view does.
         */
        @Override
        public void onScroll(ScrollDirection direction, float totalX, float totalY, float minScrollRangeX,
                             float maxScrollRangeX, float minScrollRangeY, float maxScrollRangeY) {
        }

        @Override
        public void onViewStateChange(ViewDescriptor view, boolean immersive) {
            final NetworkIndicator indicator = GalleryActivity.this.networkIndicator;
            indicator.showIndicator(!immersive && indicator.shouldShow(), NetworkIndicator.Status.OFFLINE);
        }

        @Override
        public void onFocusedGained(ViewDescriptor view) {
        }

        @Override
        public void onFocusedLost(ViewDescriptor view) {
        }
    }

    public GalleryActivity() {
        super(new GalleryActivityBeans());
    }

    /**
     * The left navigation of the screen is the list of the library's collections.
     */
    @Override
    public void openLeftNav() {
        startActivity(IntentUtil.getCollectionIntent(TagType.ALBUM));
    }

    /**
     * Colors the screen's chrome (breadcrumb) bar, when it has one.
     */
    public static void setChromeBarBackground(Activity activity, int color) {
        final View chromeBar = activity.findViewById(R.id.chrome_breadcrumb_bar);
        if (chromeBar != null) {
            chromeBar.setBackgroundColor(color);
        }
    }

    /**
     * Starts the first-run pages when they were never started.
     */
    protected void showFTUEIfNeeded() {
        if (this.addPhotosManager != null) {
            this.addPhotosManager.launchFTUEFlowIfNeeded();
        }
    }

    public enum Screen {
        WELCOME,
        DESKTOP,
        MOBILE,
        FACEBOOK,
        ADD_PHOTOS,
        GALLERY
    }

    /**
     * Dispatches on request code; every branch returns, and unknown codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri saveAsFileUri;
        switch (requestCode) {
            // Passes the returned intent back with RESULT_OK and closes this
            // activity.
            case 85:
                setResult(Activity.RESULT_OK, data);
                finish();
                return;
            case 99:
                switch (resultCode) {
                    // Result code 2 closes the activity; any other result leaves it open.
                    case 2:
                        finish();
                        return;
                    default:
                        return;
                }
            case 155:
                // Acts only on RESULT_OK; cancelled results are dropped.
                if (resultCode == Activity.RESULT_OK) {
                    saveAsFileUri = data.getData();
                    Bundle extras = data.getExtras();
                    // Saving runs only when the extras report "bitmap-changed"; an edit that
                    // returns without that flag does nothing.
                    if (extras != null && extras.getBoolean("bitmap-changed")) {
                        // Runs PostEditSaveRunnable behind a blocking spinner with true; request
                        // 156 is identical except that it passes false.
                        new BlockingSpinnerDialog(this, new PostEditSaveRunnable(true, saveAsFileUri, this.viewManager), getString(R.string.adrive_gallery_common_edit_saving)).execute(new Void[0]);
                        return;
                    }
                    return;
                }
                return;
            case 156:
                if (resultCode == Activity.RESULT_OK) {
                    saveAsFileUri = data.getData();
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.getBoolean("bitmap-changed")) {
                        new BlockingSpinnerDialog(this, new PostEditSaveRunnable(false, saveAsFileUri, this.viewManager), getString(R.string.adrive_gallery_common_edit_saving)).execute(new Void[0]);
                        return;
                    }
                    return;
                }
                return;
            case 777:
                if (resultCode == Activity.RESULT_OK) {
                    String directionString = data.getStringExtra("POST_NAV_DIRECTION");
                    if (directionString != null) {
                        // valueOf throws IllegalArgumentException for a name that is not a
                        // NavDirection constant; Android calls onActivityResult before onResume,
                        // so the stored value is seen by the next resume.
                        this.postVideoNavigation = NavDirection.valueOf(directionString);
                        return;
                    } else {
                        GLogger.e(TAG, "Get null direction from video playback");
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GLogger.i(TAG, "#onCreate(savedInstanceState = %s) invoked", savedInstanceState);
        super.onCreate(savedInstanceState);
        ((BeanAwareApplication) getApplication()).registerNewActivity(this);
        // On a fresh start an empty bundle is wrapped, so onResume's restore reads from an empty
        // "view-manager" object.
        this.readerWriter = new BundleReaderWriterImpl(savedInstanceState == null ? new Bundle() : savedInstanceState);
        this.surfaceView = getBean(Keys.SURFACE_VIEW);
        this.viewManager = getBean(Keys.VIEW_MANAGER);
        this.viewManager.setGalleryConfiguration(this.configuration);
        this.tagDao = getApplicationBean(Keys.TAG_DAO);
        // Return values are discarded; only the lookups themselves happen here.
        getApplicationBean(Keys.MEDIA_ITEM_DAO);
        getApplicationBean(Keys.REST_CLIENT);
        getApplicationBean(Keys.MEDIA_STORE_SYNC_PROVIDER);
        getApplicationBean(Keys.MEDIA_SCANNER_CONNECTION);
        this.downloadAction = ActionFactory.createAction();
        this.shareMediaItemAction = ActionFactory.createAction();
        this.printAction = ActionFactory.createAction();
        this.contextMenu = getBean(Keys.CONTEXT_MENU);
        ViewGroup layout = (ViewGroup) getBean(Keys.LAYOUT_INFLATER).inflate(R.layout.gallery_activity, null);
        ((ViewGroup) layout.findViewById(R.id.gallery_activity_main_layout)).addView(getBean(Keys.POPUP_ANCHOR));
        setContentView(layout);
        setChromeBarBackground(this, getResources().getColor(R.color.black_translucent));
        NetworkConnectivity networkConnectivity = getApplicationBean(Keys.NETWORK_CONNECTIVITY);
        ViewGroup networkIndicatorLayout = (ViewGroup) findViewById(R.id.network_activity_indicator);
        // Created after setContentView because findViewById needs the inflated layout; the
        // renderer is handed the same indicator.
        this.networkIndicator = new NetworkIndicator(this, networkConnectivity, networkIndicatorLayout);
        // Created here but registered only in onResume and removed in onPause.
        this.networkIndicatorViewStateListener = new NetworkIndicatorStateListener();
        ((KindleRenderer) getBean(Keys.GALLERY_RENDERER)).setNetworkIndicator(this.networkIndicator);
        this.addPhotosManager = getApplicationBeanFactory().getBean(Keys.ADD_PHOTOS_MANAGER);
        if (this.addPhotosManager != null) {
            setupAddPhotosManager();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle saveBundle) {
        GLogger.i(TAG, "#onSaveInstanceState(saveBundle = %s) invoked", saveBundle);
        super.onSaveInstanceState(saveBundle);
        // Points readerWriter at the outgoing bundle, so a later onResume on this same instance
        // restores exactly what was just written.
        this.readerWriter = new BundleReaderWriterImpl(saveBundle);
        // The "view-manager" key must match the one onResume reads.
        Writer viewManagerWriter = this.readerWriter.beginObject("view-manager");
        this.viewManager.save(viewManagerWriter);
        viewManagerWriter.endObject("view-manager");
    }

    @Override
    public void onResume() {
        GLogger.i(TAG, "#onResume() invoked");
        super.onResume();
        // Reapplied on every resume, not only in onCreate.
        this.viewManager.setGalleryConfiguration(this.configuration);
        // Reads from whichever bundle readerWriter wraps: the restored state, an empty bundle, or
        // the bundle last saved.
        Reader viewManagerReader = this.readerWriter.beginObject("view-manager");
        this.viewManager.restore(viewManagerReader);
        viewManagerReader.endObject_2("view-manager");
        this.surfaceView.onResume();
        this.viewManager.onResume();
        if (this.postVideoNavigation != null) {
            // Directions are mirrored: playback returning LEFT reuses the saved content and then
            // moves the view RIGHT, and RIGHT moves it LEFT; any other value does nothing but is
            // still cleared.
            switch (this.postVideoNavigation) {
                case UP:
                    this.viewManager.navigateUp();
                    break;
                case LEFT:
                    this.viewManager.reuseSavedViewContent();
                    this.viewManager.navigateTo(NavDirection.RIGHT);
                    break;
                case RIGHT:
                    this.viewManager.reuseSavedViewContent();
                    this.viewManager.navigateTo(NavDirection.LEFT);
                    break;
            }
            // Cleared so the navigation happens once and not again on later resumes.
            this.postVideoNavigation = null;
        } else {
            // The first-run screens are considered only when no playback navigation is pending.
            showFTUEIfNeeded();
        }
        // Added on every resume; onPause removes it, keeping the listener count at one.
        if (this.networkIndicatorViewStateListener != null) {
            this.viewManager.addViewStateListener(this.networkIndicatorViewStateListener);
        }
        NoContentOverlay noContentOverlay = getNoContentOverlay();
        if (noContentOverlay != null && !this.viewManager.hasViewStateListener(noContentOverlay)) {
            this.viewManager.addViewStateListener(noContentOverlay);
            noContentOverlay.attachViewManager(this.viewManager);
        }
    }

    protected void setupAddPhotosManager() {
        this.addPhotosManager.attachToActivity(this, this, this.showOverlayListener);
        NoContentOverlay noContentOverlay = this.addPhotosManager.getNoContentOverlay();
        // The hasViewStateListener check prevents a duplicate registration when setup runs more
        // than once.
        if (noContentOverlay != null && !this.viewManager.hasViewStateListener(noContentOverlay)) {
            this.viewManager.addViewStateListener(noContentOverlay);
            noContentOverlay.attachViewManager(this.viewManager);
            noContentOverlay.layoutMargins();
        }
    }

    @Override
    public void onPause() {
        GLogger.i(TAG, "#onPause() invoked");
        // The overlay is detached before super.onPause, mirroring its attachment in
        // setupAddPhotosManager.
        NoContentOverlay noContentOverlay = getNoContentOverlay();
        if (noContentOverlay != null) {
            this.viewManager.removeViewStateListener(noContentOverlay);
            noContentOverlay.detachViewManager();
        }
        super.onPause();
        if (this.networkIndicatorViewStateListener != null) {
            this.viewManager.removeViewStateListener(this.networkIndicatorViewStateListener);
        }
        this.surfaceView.onPause();
        this.viewManager.onPause();
        // An open popup is dismissed so it does not stay up while the activity is paused.
        if (this.contextMenu != null) {
            ContextMenu contextMenu = this.contextMenu;
            if (contextMenu.popup != null) {
                contextMenu.popup.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        GLogger.i(TAG, "#onDestroy() invoked");
        super.onDestroy();
        ((BeanAwareApplication) getApplication()).unregisterActivity(this);
        this.viewManager.onDestroy();
        if (this.networkIndicator != null) {
            this.networkIndicator.onDestroy();
        }
        // Clears callbacks held by the TextureLibrary singleton, which outlives this activity.
        TextureLibrary.getInstance().clearCallbacks();
    }

    @Override
    public void onBackPressed() {
        NoContentOverlay noContentOverlay = getNoContentOverlay();
        // Checks run in priority order and the first match wins: first-run page, add-photos mode,
        // USB page, selection mode, then navigation.
        if (this.addPhotosManager != null && this.addPhotosManager.isFTUEScreenShowing()) {
            this.addPhotosManager.closeActivePage();
        } else if (noContentOverlay != null && noContentOverlay.isShowingAddPhotosMode()) {
            noContentOverlay.hideAddPhotosMode();
        } else if (noContentOverlay != null && noContentOverlay.isUSBActive()) {
            noContentOverlay.hideUSBPage();
        } else if (this.viewManager.isSelectionModeEnabled()) {
            this.viewManager.setStateMode(ViewManager.StateMode.NONE);
        } else if (shouldCloseOnBack() || !this.viewManager.navigateBack()) {
            super.onBackPressed();
            Intent intent = getIntent();
            // Launches carrying the "com.amazon.photos.FROM_CLA" extra leave with the
            // collection-list transition.
            if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("com.amazon.photos.FROM_CLA")) {
                overridePendingTransition(R.anim.gallery_to_collection_list_enter, R.anim.gallery_to_collection_list_exit);
            }
        }
    }

    private NoContentOverlay getNoContentOverlay() {
        return this.addPhotosManager == null ? null : this.addPhotosManager.getNoContentOverlay();
    }

    /**
     * Subclass hook; the default false lets back first move within the view manager.
     */
    protected boolean shouldCloseOnBack() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Navigation metrics are told about the rotation before the overlay and bar re-lay out.
        getApplicationBean(Keys.NAVIGATION_METRICS).onBeginScreenRotation();
        NoContentOverlay noContentOverlay = getNoContentOverlay();
        if (noContentOverlay != null) {
            noContentOverlay.layoutMargins();
        }
        if (this.navigationBar != null) {
            this.navigationBar.adjustRightMargin();
        }
    }
}
