/*
 * Shows an overlay when the current gallery view is empty, or when the user asks to add photos,
 * and picks which source rows (camera, mobile, pc, facebook, USB, left nav) and texts it shows.
 * attach binds the inflated views and replays any modes recorded while detached, and detach drops
 * those views. The flags noContentMode and addPhotosMode decide visibility. Add-photos mode wins,
 * and leaving it falls back to the no-content layout for nextContentMode. A USB sub-page swaps the
 * row table for a USB panel. onViewStateChange posts to the handler, maps the view descriptor to a
 * ContentMode and shows or hides the overlay, while hide and restore block or allow showing.
 */
package com.amazon.gallery.framework.kindle.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.gallery.framework.gallery.view.NoOpViewStateListener;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.kindle.CameraUtils;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.activity.GalleryActivity;
import com.amazon.gallery.framework.kindle.ftue.AddPhotosManager;
import com.amazon.gallery.framework.kindle.ftue.ShowOverlayListener;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

public class NoContentOverlay extends NoOpViewStateListener {
    private static final String TAG = NoContentOverlay.class.getName();
    private View cameraRow;
    private View mobileRow;
    private View pcRow;
    private View facebookRow;
    private View navigateRow;
    private Handler handler;
    private TextView libraryTitle;
    private TextView header;
    private View xMark;
    private LeftNavController leftNavController;
    private AddPhotosManager addPhotosManager;
    private Runnable postShow;
    private Runnable postHide;
    private NoContentOverlayStringParams stringParams;
    private View usbRow;
    private View.OnClickListener usbOnClickListener;
    private Endpoint.Marketplace marketplace;
    private boolean isChina;
    /**
     * Both mode flags survive detach, so attach can replay them on freshly bound views.
     */
    boolean noContentMode;
    boolean addPhotosMode;
    /**
     * Set by hide and cleared by restore; while true, showOverlay and hideOverlay change nothing.
     */
    private boolean disabled;
    private boolean hasCamera;
    /**
     * Volatile so the unsynchronized isUSBActive() sees the latest value. detach keeps it, so
     * attach reopens the USB page.
     */
    private volatile boolean isUSBActive;
    private volatile boolean attached;
    /**
     * Written together with noContentMode = true in both show methods, so it is set whenever
     * noContentMode is true. It is reused by hideAddPhotosMode and attach.
     */
    private ContentMode nextContentMode;
    private ViewManager viewManager;

    private View noContentOverlay;

    private ShowOverlayListener showOverlayListener;

    /**
     * Selects the header and title texts and the row visibility that setNoContentMode applies.
     */
    public static enum ContentMode {
        CLOUD,
        DEVICE,
        ALL,
        CAMERA,
        VIDEOS;
    }

    public final boolean isUSBActive() {
        return this.isUSBActive;
    }

    /**
     * Restores the table, header, title and divider. xMark stays visible only while add-photos
     * mode still needs it as the close control. When detached, nothing changes, including
     * isUSBActive.
     */
    public final synchronized void hideUSBPage() {
        if (this.attached) {
            this.isUSBActive = false;
            this.noContentOverlay.findViewById(R.id.no_content_usb_content).setVisibility(View.GONE);
            this.noContentOverlay.findViewById(R.id.no_content_overlay_table).setVisibility(View.VISIBLE);
            this.noContentOverlay.findViewById(R.id.no_content_header).setVisibility(View.VISIBLE);
            this.noContentOverlay.findViewById(R.id.no_content_library_type).setVisibility(View.VISIBLE);
            this.noContentOverlay.findViewById(R.id.no_content_divider_line).setVisibility(View.VISIBLE);
            if (!isShowingAddPhotosMode()) {
                this.xMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * xMark is shown so the user can leave the USB page. The header block is hidden so only the
     * USB panel remains.
     */
    public final synchronized void showUSBPage() {
        if (this.attached) {
            this.isUSBActive = true;
            this.noContentOverlay.findViewById(R.id.no_content_usb_content).setVisibility(View.VISIBLE);
            this.xMark.setVisibility(View.VISIBLE);
            this.noContentOverlay.findViewById(R.id.no_content_overlay_table).setVisibility(View.GONE);
            this.noContentOverlay.findViewById(R.id.no_content_header).setVisibility(View.GONE);
            this.noContentOverlay.findViewById(R.id.no_content_library_type).setVisibility(View.GONE);
            this.noContentOverlay.findViewById(R.id.no_content_divider_line).setVisibility(View.GONE);
        }
    }

    /**
     * The passed view must contain every id looked up here. Later calls read these fields without
     * null checks once attached is true.
     */
    public final synchronized void attach(View noContentOverlay, NoContentOverlayStringParams stringParams, Handler handler, final LeftNavController leftNavController, ShowOverlayListener showOverlayListener) {
        this.noContentOverlay = noContentOverlay;
        this.handler = handler;
        this.leftNavController = leftNavController;
        this.showOverlayListener = showOverlayListener;
        this.cameraRow = noContentOverlay.findViewById(R.id.no_content_overlay_camera_row);
        this.mobileRow = noContentOverlay.findViewById(R.id.no_content_overlay_mobile_row);
        this.pcRow = noContentOverlay.findViewById(R.id.no_content_overlay_desktop_row);
        this.facebookRow = noContentOverlay.findViewById(R.id.no_content_overlay_facebook_row);
        this.usbRow = noContentOverlay.findViewById(R.id.no_content_overlay_usb_row);
        this.navigateRow = noContentOverlay.findViewById(R.id.no_content_overlay_left_nav_row);
        this.stringParams = stringParams;
        this.libraryTitle = (TextView) noContentOverlay.findViewById(R.id.no_content_library_type);
        this.header = (TextView) noContentOverlay.findViewById(R.id.no_content_header);
        this.xMark = noContentOverlay.findViewById(R.id.ftue_x_mark);
        // Must be set before setupOnClickHandler and the replays below, because each returns early
        // while attached is false.
        this.attached = true;
        // Camera availability is read once per attach and used by setNoContentMode for the camera
        // row.
        this.hasCamera = CameraUtils.isCameraAvailable(noContentOverlay.getContext());
        this.usbOnClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NoContentOverlay.this.showUSBPage();
            }
        };
        // Tapping anywhere on the USB panel closes it.
        noContentOverlay.findViewById(R.id.no_content_usb_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                NoContentOverlay.this.hideUSBPage();
            }
        });
        // The close mark first leaves the USB page if it is open. Only otherwise does it end
        // add-photos mode.
        this.xMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (NoContentOverlay.this.isUSBActive()) {
                    NoContentOverlay.this.hideUSBPage();
                } else {
                    NoContentOverlay.this.hideAddPhotosMode();
                }
            }
        });
        setupOnClickHandler();
        // Add-photos is replayed before no-content. showNoContentMode does not redraw while
        // add-photos mode is set, so add-photos keeps the screen. The USB page is applied last so
        // it sits over either layout.
        if (isShowingAddPhotosMode()) {
            showInAddPhotosMode();
        }
        if (isShowingNoContentMode()) {
            showNoContentMode(this.nextContentMode);
        }
        if (this.isUSBActive) {
            showUSBPage();
        }
    }

    /**
     * removeCallbacks and hideOverlay run first, while attached is still true and the views are
     * still bound. Mode flags, isUSBActive, viewManager, leftNavController and addPhotosManager
     * are kept.
     */
    public final synchronized void detach() {
        removeCallbacks();
        hideOverlay();
        this.noContentOverlay = null;
        this.handler = null;
        this.usbOnClickListener = null;
        this.xMark = null;
        this.cameraRow = null;
        this.mobileRow = null;
        this.pcRow = null;
        this.facebookRow = null;
        this.usbRow = null;
        this.navigateRow = null;
        this.stringParams = null;
        this.libraryTitle = null;
        this.header = null;
        this.attached = false;
        this.showOverlayListener = null;
    }

    public final synchronized boolean isShowingAddPhotosMode() {
        return this.addPhotosMode;
    }

    private synchronized boolean isShowingNoContentMode() {
        return this.noContentMode;
    }

    /**
     * removeCallbacks runs before the flag is set, so it may hide xMark; setAddPhotosMode then
     * makes it visible again.
     */
    private synchronized void showInAddPhotosMode() {
        removeCallbacks();
        setAddPhotosMode();
        this.addPhotosMode = true;
        if (this.attached) {
            showOverlay();
        }
    }

    /**
     * The flag is cleared before hideUSBPage so that xMark gets hidden. With no-content mode
     * pending, the overlay stays visible and only its rows are relaid for nextContentMode.
     */
    public final synchronized void hideAddPhotosMode() {
        removeCallbacks();
        this.addPhotosMode = false;
        hideUSBPage();
        if (this.noContentMode) {
            setNoContentMode(this.nextContentMode);
        } else if (this.attached) {
            hideOverlay();
        }
    }

    /**
     * Example: DEVICE on a device with a camera shows the camera and USB rows and hides mobile,
     * pc, facebook and nav. CLOUD outside China shows mobile, pc, facebook and nav and hides
     * camera and USB. ALL shows mobile, pc and facebook and hides the others.
     */
    private synchronized void setNoContentMode(ContentMode mode) {
        boolean isDeviceMode;
        boolean isCameraMode;
        boolean isCloudMode;
        boolean isVideosMode;
        if (this.attached) {
            isDeviceMode = false;
            isCameraMode = false;
            isCloudMode = false;
            isVideosMode = false;
            switch (mode) {
                case CLOUD:
                    setEmptyCloudMode();
                    isCloudMode = true;
                    break;
                case DEVICE:
                    setEmptyDeviceMode();
                    isDeviceMode = true;
                    break;
                case ALL:
                    setEmptyLibraryMode(false);
                    break;
                case VIDEOS:
                    setEmptyLibraryMode(true);
                    isVideosMode = true;
                    break;
                case CAMERA:
                    setEmptyCameraMode();
                    isCameraMode = true;
                    break;
            }
            // No-content mode offers no close mark. It ends only through hideNoContentMode.
            this.xMark.setVisibility(View.GONE);
            this.cameraRow.setVisibility((this.hasCamera && (isDeviceMode || isCameraMode)) ? View.VISIBLE : View.GONE);
            this.mobileRow.setVisibility((isDeviceMode || isCameraMode) ? View.GONE : View.VISIBLE);
            this.pcRow.setVisibility((isDeviceMode || isCameraMode) ? View.GONE : View.VISIBLE);
            this.facebookRow.setVisibility(!this.isChina && !isVideosMode && !isDeviceMode && !isCameraMode ? View.VISIBLE : View.GONE);
            this.usbRow.setVisibility(isDeviceMode ? View.VISIBLE : View.GONE);
            View view = this.navigateRow;
            view.setVisibility(isCloudMode ? View.VISIBLE : View.GONE);
        }
    }

    public final synchronized Endpoint.Marketplace getMarketplace() {
        return this.marketplace;
    }

    /**
     * isChina is updated at once. Hiding the facebook row is posted to that row, so it is applied
     * later on the UI thread. Before that, a layout pass can still show the Facebook row.
     */
    public final synchronized void setMarketplace(final Endpoint.Marketplace marketplace) {
        this.marketplace = marketplace;
        // The posted runnable recomputes isChina and checks attached again under the lock, since
        // detach may run before the post executes.
        this.isChina = marketplace == Endpoint.Marketplace.CHINA;
        if (this.attached) {
            this.facebookRow.post(new Runnable() {
                @Override
                public final void run() {
                    synchronized (NoContentOverlay.this) {
                        NoContentOverlay.this.isChina = marketplace == Endpoint.Marketplace.CHINA;
                        if (NoContentOverlay.this.isChina && NoContentOverlay.this.attached) {
                            NoContentOverlay.this.facebookRow.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * The mode is recorded even when detached or behind add-photos mode, so attach or
     * hideAddPhotosMode can apply it later.
     */
    public final synchronized void showNoContentMode(ContentMode contentMode) {
        removeCallbacks();
        this.nextContentMode = contentMode;
        this.noContentMode = true;
        if (!isShowingAddPhotosMode() && this.attached) {
            setNoContentMode(this.nextContentMode);
            showOverlay();
        }
    }

    /**
     * Like showNoContentMode, this checks attached before using noContentOverlay. The
     * show waits 150 ms and runs postShow, which this class never assigns.
     */
    public final synchronized void showNoContentModeDelayed(ContentMode contentMode) {
        removeCallbacks();
        this.noContentMode = true;
        this.nextContentMode = contentMode;
        if (!isShowingAddPhotosMode() && this.attached) {
            setNoContentMode(contentMode);
            this.noContentOverlay.postDelayed(this.postShow, 150);
        }
    }

    /**
     * The overlay is hidden only when attached and not in add-photos mode; an add-photos overlay
     * stays on screen.
     */
    public final synchronized void hideNoContentMode() {
        removeCallbacks();
        this.noContentMode = false;
        hideUSBPage();
        if (!(this.addPhotosMode || !this.attached)) {
            hideOverlay();
        }
    }

    /**
     * Besides cancelling posted runnables, xMark is hidden unless the USB page or add-photos mode
     * needs it.
     */
    private synchronized void removeCallbacks() {
        if (this.attached) {
            if (!this.isUSBActive && !isShowingAddPhotosMode()) {
                this.xMark.setVisibility(View.GONE);
            }
            this.noContentOverlay.removeCallbacks(this.postShow);
            this.noContentOverlay.removeCallbacks(this.postHide);
        }
    }

    @Override
    public final void onViewStateChange(final ViewDescriptor view, final boolean finalized) {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (NoContentOverlay.this) {
                    if (NoContentOverlay.this.attached) {
                        // An unfinalized view state always hides the no-content layout, as do tag
                        // and custom data set collections.
                        if (!finalized) {
                            NoContentOverlay.this.hideNoContentMode();
                        } else if (view.collectionType == ViewDescriptor.CollectionType.TAG || view.collectionType == ViewDescriptor.CollectionType.CUSTOM_DATA_SET) {
                            NoContentOverlay.this.hideNoContentMode();
                        } else {
                            // The checks apply in order, so a camera property gives CAMERA even
                            // for videos. EVERYTHING gives ALL, video gives VIDEOS, and anything
                            // else gives DEVICE. This mapping never yields CLOUD.
                            ContentMode mode = view.mediaProperty == CommonMediaProperty.CAMERA ? ContentMode.CAMERA : view.collectionType == ViewDescriptor.CollectionType.EVERYTHING ? ContentMode.ALL : view.mediaType == MediaType.VIDEO ? ContentMode.VIDEOS : ContentMode.DEVICE;
                            // Only an empty collection (size 0) shows the overlay; any other size
                            // hides it.
                            if (view.collectionSize == 0) {
                                NoContentOverlay.this.showNoContentMode(mode);
                            } else {
                                NoContentOverlay.this.hideNoContentMode();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The camera layout shows its label in the title and leaves the header blank.
     */
    private synchronized void setEmptyCameraMode() {
        if (this.attached) {
            this.libraryTitle.setVisibility(View.VISIBLE);
            this.libraryTitle.setText(this.stringParams.emptyCameraLabel);
            this.header.setText("");
        }
    }

    /**
     * The cloud layout puts its label in the header and hides the title.
     */
    private synchronized void setEmptyCloudMode() {
        if (this.attached) {
            this.header.setText(this.stringParams.emptyCloudLabel);
            this.libraryTitle.setVisibility(View.GONE);
        }
    }

    private synchronized void setEmptyDeviceMode() {
        if (this.attached) {
            this.libraryTitle.setVisibility(View.VISIBLE);
            this.libraryTitle.setText(this.stringParams.emptyLibraryLabel);
            this.header.setText(this.stringParams.addPhotosDevice);
        }
    }

    /**
     * ALL and VIDEOS share the library title and differ only in the header text.
     */
    private synchronized void setEmptyLibraryMode(boolean videosMode) {
        if (this.attached) {
            this.libraryTitle.setVisibility(View.VISIBLE);
            this.libraryTitle.setText(this.stringParams.emptyLibraryLabel);
            if (videosMode) {
                this.header.setText(this.stringParams.addPhotosVideoLibrary);
            } else {
                this.header.setText(this.stringParams.addPhotosLibrary);
            }
        }
    }

    /**
     * i starts as View.GONE (8) and becomes View.VISIBLE (0) outside China. The camera row is left
     * as it was, so it keeps whatever the last no-content layout set.
     */
    private synchronized void setAddPhotosMode() {
        int i = 8;
        if (this.attached) {
            this.libraryTitle.setVisibility(View.GONE);
            this.libraryTitle.setText("");
            this.xMark.setVisibility(View.VISIBLE);
            this.header.setText(this.stringParams.addPhotosLibrary);
            this.mobileRow.setVisibility(View.VISIBLE);
            this.pcRow.setVisibility(View.VISIBLE);
            View view = this.facebookRow;
            if (!this.isChina) {
                i = 0;
            }
            view.setVisibility(i);
            this.usbRow.setVisibility(View.VISIBLE);
            this.navigateRow.setVisibility(View.GONE);
        }
    }

    /**
     * The mobile, desktop and facebook rows share one pattern: an unregistered account goes to the
     * register settings page, otherwise the matching screen opens in SINGLE mode. Clicks do
     * nothing while addPhotosManager is null.
     */
    private synchronized void setupOnClickHandler() {
        if (this.attached) {
            this.noContentOverlay.findViewById(R.id.no_content_overlay_usb_row).setOnClickListener(this.usbOnClickListener);
            this.noContentOverlay.findViewById(R.id.no_content_overlay_mobile_row).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (NoContentOverlay.this.addPhotosManager != null) {
                        if (!NoContentOverlay.this.addPhotosManager.isAccountRegistered()) {
                            NoContentOverlay.this.addPhotosManager.launchRegisterSettingsPage();
                        } else {
                            NoContentOverlay.this.addPhotosManager.openPage(GalleryActivity.Screen.MOBILE, AddPhotosManager.Mode.SINGLE);
                        }
                    }
                }
            });
            this.noContentOverlay.findViewById(R.id.no_content_overlay_desktop_row).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (NoContentOverlay.this.addPhotosManager != null) {
                        if (!NoContentOverlay.this.addPhotosManager.isAccountRegistered()) {
                            NoContentOverlay.this.addPhotosManager.launchRegisterSettingsPage();
                        } else {
                            NoContentOverlay.this.addPhotosManager.openPage(GalleryActivity.Screen.DESKTOP, AddPhotosManager.Mode.SINGLE);
                        }
                    }
                }
            });
            this.noContentOverlay.findViewById(R.id.no_content_overlay_facebook_row).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (NoContentOverlay.this.addPhotosManager != null) {
                        if (!NoContentOverlay.this.addPhotosManager.isAccountRegistered()) {
                            NoContentOverlay.this.addPhotosManager.launchRegisterSettingsPage();
                        } else {
                            NoContentOverlay.this.addPhotosManager.openPage(GalleryActivity.Screen.FACEBOOK, AddPhotosManager.Mode.SINGLE);
                        }
                    }
                }
            });
            this.noContentOverlay.findViewById(R.id.no_content_overlay_left_nav_row).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (NoContentOverlay.this.leftNavController != null) {
                        NoContentOverlay.this.leftNavController.openLeftNav();
                    }
                }
            });
        }
    }

    /**
     * Not synchronized itself; its callers hold the lock. Nothing happens while disabled, since
     * hide() has already set the overlay to GONE.
     */
    private void hideOverlay() {
        if (this.attached && !this.disabled && this.noContentOverlay != null && this.noContentOverlay.getVisibility() != View.GONE) {
            this.noContentOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Only a real change to VISIBLE also asks an attached viewManager to exit full screen.
     */
    private void showOverlay() {
        if (this.attached && !this.disabled && this.noContentOverlay.getVisibility() != View.VISIBLE) {
            this.noContentOverlay.setVisibility(View.VISIBLE);
            if (this.viewManager != null) {
                this.viewManager.exitFullScreen();
            }
        }
    }

    /**
     * Not cleared by detach; it lasts until detachViewManager.
     */
    public final void attachViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public final void detachViewManager() {
        this.viewManager = null;
    }

    /**
     * Left and right margins both come from SOFT_KEY_SIDE_OFFSET and the bottom from
     * SOFT_KEY_BOTTOM_OFFSET. The top margin is kept.
     */
    public final void layoutMargins() {
        if (this.attached) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.noContentOverlay.findViewById(R.id.no_content_overlay_margin_container).getLayoutParams();
            int rightMargin = (int) this.noContentOverlay.getResources().getDimension(R.dimen.SOFT_KEY_SIDE_OFFSET);
            int leftMargin = (int) this.noContentOverlay.getResources().getDimension(R.dimen.SOFT_KEY_SIDE_OFFSET);
            int bottomMargin = (int) this.noContentOverlay.getResources().getDimension(R.dimen.SOFT_KEY_BOTTOM_OFFSET);
            layoutParams.setMargins(leftMargin, layoutParams.topMargin, rightMargin, bottomMargin);
        }
    }

    /**
     * Works even when detached. Until restore, every showOverlay call is blocked.
     */
    public final void hide() {
        this.disabled = true;
        if (this.noContentOverlay != null && this.noContentOverlay.getVisibility() != View.GONE) {
            this.noContentOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay reappears only if a mode is still active. Rows and texts are not reapplied, so
     * the last layout is shown.
     */
    public final void restore() {
        if (this.disabled) {
            this.disabled = false;
            if (this.attached && (this.noContentMode || this.addPhotosMode)) {
                showOverlay();
            }
        }
    }
}
