/*
 * Supplies the gallery's view manager with layouts, controllers, overlay factories and navigation
 * transitions for each view state, built from the hosting activity's resources and screen
 * configuration. The constructor creates one long-lived instance of each controller and the shared
 * traits object. setGalleryRenderer and setViewManager must be called first: init hands the view
 * manager to the controllers and traits, and getController registers the active controller with
 * the renderer. Collection views get a horizontal mosaic in landscape and a vertical grid
 * otherwise, with the mosaic pattern set built once and cached. The three overlay factories are
 * picked per view descriptor and detached from the view manager in onDestroy.
 */
package com.amazon.gallery.framework.kindle.config;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.ui.controller.AbstractController;
import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.controller.PanningController;
import com.amazon.gallery.foundation.ui.controller.SingleController;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.PagedLayout;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.foundation.ui.layout.grid.GridLayout;
import com.amazon.gallery.foundation.ui.layout.mosaic.ImageEater;
import com.amazon.gallery.foundation.ui.layout.mosaic.MosaicLayout;
import com.amazon.gallery.foundation.ui.layout.mosaic.RootImageEater;
import com.amazon.gallery.foundation.ui.layout.mosaic.SplitDimension;
import com.amazon.gallery.foundation.ui.layout.single.SingleLayout;
import com.amazon.gallery.foundation.ui.layout.zoom.ZoomLayout;
import com.amazon.gallery.framework.gallery.OverlayFactory;
import com.amazon.gallery.framework.gallery.app.gfx.GalleryRenderer;
import com.amazon.gallery.framework.gallery.app.overlay.BaseOverlayFactory;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.gallery.view.ViewManagerConfig;
import com.amazon.gallery.framework.gallery.view.controller.CompositeController;
import com.amazon.gallery.framework.gallery.view.controller.NavigationController;
import com.amazon.gallery.framework.gallery.view.controller.OverlayController;
import com.amazon.gallery.framework.gallery.view.controller.OverlayVideoController;
import com.amazon.gallery.framework.gallery.view.controller.SelectionController;
import com.amazon.gallery.framework.gallery.view.controller.ZoomController;
import com.amazon.gallery.framework.gallery.view.traits.PeleTraits;
import com.amazon.gallery.framework.gallery.view.transitions.CollectionAndSingleLayout;
import com.amazon.gallery.framework.gallery.view.transitions.CollectionToSingleLayout;
import com.amazon.gallery.framework.gallery.view.transitions.NavigationTransition;
import com.amazon.gallery.framework.gallery.view.transitions.NoOpTransition;
import com.amazon.gallery.framework.gallery.view.transitions.SingleLayoutToCollection;
import com.amazon.gallery.framework.kindle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Controllers and traits are reused across every layout; only the CompositeController wrapping
 * them is new on each getController call.
 */
public class GalleryViewManagerConfig implements ViewManagerConfig {

    protected final Activity context;

    protected PanningController panningController;
    protected ZoomController zoomController;
    protected NavigationController navigationController;
    protected SingleController singleController;
    protected SelectionController selectionController;
    protected OverlayController overlayVideoController;
    protected PeleTraits peleTraits;

    /**
     * Remembers which controller is currently registered as a renderer runnable, so the next
     * getController call can remove it before adding its replacement; null until the first call.
     */
    protected AbstractController activeController;

    protected GalleryRenderer galleryRenderer;

    /**
     * Built on the first landscape getLayout call and reused afterwards, so the screen width that
     * selects the pattern set is only sampled once.
     */
    protected RootImageEater[] mosaicViewEaters;

    protected OverlayFactory allPhotosOverlayFactory;
    protected OverlayFactory commonOverlayFactory;
    protected OverlayFactory singleOverlayFactory;
    protected ViewManager viewManager;

    public GalleryViewManagerConfig(Activity context) {
        this.context = context;

        // getTextureSizeForPreWarming is an overridable hook called from the constructor, so an
        // override runs before any subclass fields are initialized and must not depend on them.
        this.singleController = new SingleController(getTextureSizeForPreWarming());
        this.singleController.setContext(context);

        this.panningController = new PanningController();
        this.panningController.setContext(context);

        this.zoomController = new ZoomController();
        this.zoomController.setContext(context);

        this.navigationController = new NavigationController(context);
        this.selectionController = new SelectionController();
        this.overlayVideoController = new OverlayVideoController();
        this.peleTraits = new PeleTraits();
        // The offset is read once here, so a later configuration change does not update what the
        // traits object holds.
        this.peleTraits.setTopOffset(getTopOffset());
    }

    protected int getTextureSizeForPreWarming() {
        return 256;
    }

    public final void setGalleryRenderer(GalleryRenderer galleryRenderer) {
        this.galleryRenderer = galleryRenderer;
    }

    public final void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * Must run after setViewManager, otherwise every collaborator receives a null view manager;
     * peleTraits.init comes last so the traits already hold the view manager when they initialize.
     */
    public final void init() {
        this.navigationController.viewManager = viewManager;
        this.selectionController.setViewManager(viewManager);
        this.peleTraits.setViewManager(viewManager);
        this.zoomController.setViewNavigator(viewManager);
        this.peleTraits.init();
    }

    @Override
    public final float getTopOffset() {
        // getDimension returns pixels, so a 56-pixel chrome plus a 24-pixel status bar gives a top
        // offset of 80.
        return context.getResources().getDimension(R.dimen.CHROME_HEIGHT) + getStatusBarHeight();
    }

    @Override
    public final float getActionBarHeight() {
        return context.getResources().getDimension(R.dimen.ACTION_BAR_HEIGHT) + getStatusBarHeight();
    }

    /**
     * Expects all three factories to have been set and to be BaseOverlayFactory instances, since
     * each is cast before its view manager reference is cleared.
     */
    @Override
    public final void onDestroy() {
        ((BaseOverlayFactory) allPhotosOverlayFactory).setViewManager(null);
        ((BaseOverlayFactory) commonOverlayFactory).setViewManager(null);
        ((BaseOverlayFactory) singleOverlayFactory).setViewManager(null);
    }

    @Override
    public final float getWhisperPlayPanelHeight() {
        return context.getResources().getDimension(R.dimen.whisperplay_container_height);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name; an identifier of 0 means the
        // resource was not found, so the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public final Layout getSingleLayout() {
        PagedLayout singleLayout = new SingleLayout();

        // Overscroll uses the system's density-scaled distance, the same source the zoom and
        // collection layouts use.
        singleLayout.setAllowedOverscroll(ViewConfiguration.get(context).getScaledOverscrollDistance());
        singleLayout.setSoftkeyBarSize(context.getResources().getDimension(R.dimen.SOFT_KEYS_BAR_HEIGHT));

        // The single-item layout keeps a cache window of 4 in each direction, twice the factor of
        // 2 used by the collection layouts below.
        singleLayout.setForwardCacheWindowFactor(4.0f);
        singleLayout.setReverseCacheWindowFactor(4.0f);
        return singleLayout;
    }

    @Override
    public final Layout getZoomLayout(SingleLayout singleLayout, HitTestResult hitTestResult) {

        // The zoom layout is built on top of the given single layout and the hit-test result
        // passed in by the caller.
        Layout zoomLayout = new ZoomLayout(singleLayout, hitTestResult);
        zoomLayout.setAllowedOverscroll(ViewConfiguration.get(context).getScaledOverscrollDistance());

        return zoomLayout;
    }

    @Override
    public final Layout getLayout() {

        PagedLayout layout;

        // Orientation is checked on every call, so a rotation followed by a new getLayout call
        // switches between mosaic and grid.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            MosaicLayout mosaicLayout = new MosaicLayout();
            mosaicLayout.setSoftkeyBarSize(context.getResources().getDimension(R.dimen.SOFT_KEYS_BAR_HEIGHT));
            mosaicLayout.setScrollDirection(ScrollDirection.HORIZONTAL);
            // Only the first landscape call builds the patterns; later calls reuse the cached
            // array even if the display width has changed.
            if (mosaicViewEaters == null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                List<RootImageEater> eaters = new ArrayList<RootImageEater>();
                // Every width gets these same six root patterns; each branch below appends four
                // more, so the cached array always holds ten eaters.
                eaters.add(ImageEater.rootEater(1, 1, ImageEater.fillEater(1)));
                eaters.add(ImageEater.rootEater(17, 36, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(2), ImageEater.fillEater(1))));
                eaters.add(ImageEater.rootEater(17, 36, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(1), ImageEater.fillEater(2))));
                eaters.add(ImageEater.rootEater(1, 3, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(1), ImageEater.fillEater(1))));
                eaters.add(ImageEater.rootEater(3, 4, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(1), ImageEater.fillEater(1))));
                eaters.add(ImageEater.rootEater(1, 2, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(1), ImageEater.fillEater(1), ImageEater.fillEater(1))));

                // Wide screens get a different set of mosaic patterns than narrower ones.
                if (screenWidth >= 1600) {

                    // These pairs are mirror images: the first splits into fills of 1, 1 and 2,
                    // the second into 2, 1 and 1, and the next two place the horizontal split on
                    // opposite sides.
                    eaters.add(ImageEater.rootEater(17, 48, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(1), ImageEater.fillEater(1), ImageEater.fillEater(2))));
                    eaters.add(ImageEater.rootEater(17, 48, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(2), ImageEater.fillEater(1), ImageEater.fillEater(1))));
                    eaters.add(ImageEater.rootEater(17, 24, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(1), ImageEater.splitEater(SplitDimension.HORIZONTAL, ImageEater.fillEater(1), ImageEater.fillEater(1)))));
                    eaters.add(ImageEater.rootEater(17, 24, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.splitEater(SplitDimension.HORIZONTAL, ImageEater.fillEater(1), ImageEater.fillEater(1)), ImageEater.fillEater(1))));
                } else {

                    // Narrow screens also use mirrored pairs, each combining a fill of 2 with a
                    // horizontally split cell, at two different root sizes.
                    eaters.add(ImageEater.rootEater(4, 9, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(2), ImageEater.splitEater(SplitDimension.HORIZONTAL, ImageEater.fillEater(1), ImageEater.fillEater(1)))));
                    eaters.add(ImageEater.rootEater(4, 9, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.splitEater(SplitDimension.HORIZONTAL, ImageEater.fillEater(1), ImageEater.fillEater(1)), ImageEater.fillEater(2))));

                    eaters.add(ImageEater.rootEater(1, 1, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.fillEater(2), ImageEater.splitEater(SplitDimension.HORIZONTAL, ImageEater.fillEater(1), ImageEater.fillEater(1)))));
                    eaters.add(ImageEater.rootEater(1, 1, ImageEater.splitEater(SplitDimension.VERTICAL, ImageEater.splitEater(SplitDimension.HORIZONTAL, ImageEater.fillEater(1), ImageEater.fillEater(1)), ImageEater.fillEater(2))));
                }

                // The array is sized to the list, so its length matches the ten patterns added
                // above.
                mosaicViewEaters = eaters.toArray(new RootImageEater[eaters.size()]);
            }

            mosaicLayout.setEaters(mosaicViewEaters);
            layout = mosaicLayout;
        } else {
            GridLayout gridLayout = new GridLayout();
            gridLayout.setSoftkeyBarSize(context.getResources().getDimension(R.dimen.SOFT_KEYS_BAR_HEIGHT));
            gridLayout.setScrollDirection(ScrollDirection.VERTICAL);
            gridLayout.setThumbnailsPerRow(context.getResources().getInteger(R.integer.GRID_PHOTOS_NUM_COLUMNS));
            layout = gridLayout;
        }

        // These settings apply to whichever collection layout was chosen above.
        layout.setAllowedOverscroll(ViewConfiguration.get(context).getScaledOverscrollDistance());
        // Padding comes from an integer resource and is applied after the cache factors, right
        // before the layout is returned.
        int padding = context.getResources().getInteger(R.integer.GRID_PHOTOS_PADDING);
        layout.setNumberPagesToPreload();
        layout.setForwardCacheWindowFactor(2f);
        layout.setReverseCacheWindowFactor(2f);
        layout.setPadding(padding);
        return layout;
    }

    @Override
    public final OverlayFactory getOverlayFactory(ViewDescriptor viewDescriptor) {
        // A descriptor with a media item always gets the single-item factory; otherwise EVERYTHING
        // selects the all-photos factory and any other collection type gets the common factory.
        return (viewDescriptor.mediaItem != null) ?
                singleOverlayFactory :
                (viewDescriptor.collectionType == ViewDescriptor.CollectionType.EVERYTHING ?
                        allPhotosOverlayFactory : commonOverlayFactory);
    }

    @Override
    public final Controller getController(Layout layout, boolean hasInitialZoom) {

        // Removing the previous controller before adding the new one keeps a single active
        // controller on the renderer; galleryRenderer must already be set or this dereference
        // fails.
        if (activeController != null) {
            galleryRenderer.removeRunnable(activeController);
        }

        Controller controller;

        // GRID and MOSAIC share the panning controller, and the order of the composed controllers
        // differs per type, with the overlay video controller first and the traits last only for
        // SINGLE.
        switch (layout.getType()) {
            case GRID:
            case MOSAIC:
                activeController = panningController;
                controller = new CompositeController(peleTraits, panningController, selectionController, navigationController);
                break;
            case SINGLE:
                activeController = singleController;
                controller = new CompositeController(overlayVideoController, singleController, navigationController, peleTraits);
                break;
            case ZOOM:
                activeController = zoomController;
                controller = new CompositeController(peleTraits, zoomController, navigationController);
                break;
            default:
                // An unknown layout type throws after the previous controller has already been
                // removed, leaving none registered with the renderer.
                throw new RuntimeException(String.format("no controller defined for layoutType = %s", layout.getType()));
        }

        // Only the active controller receives the initial-zoom flag, as its context-menu setting,
        // and it becomes the renderer runnable that the next call will remove.
        activeController.setContextMenuEnabled(hasInitialZoom);
        galleryRenderer.addRunnable(activeController);

        return controller;
    }

    @Override
    public final NavigationTransition getNavTransition(GfxRenderer gfxRenderer, Layout fromLayout, Layout toLayout) {
        // Only the two layout types select the transition; for example GRID to SINGLE gives
        // CollectionToSingleLayout, SINGLE to ZOOM or back gives CollectionAndSingleLayout, while
        // GRID to MOSAIC or ZOOM to GRID fall through to NoOpTransition.
        LayoutType fromType = fromLayout.getType();
        LayoutType toType = toLayout.getType();

        NavigationTransition navTransition;
        if (toType == LayoutType.SINGLE && (fromType == LayoutType.MOSAIC || fromType == LayoutType.GRID)) {
            navTransition = new CollectionToSingleLayout();
        } else if (fromType == LayoutType.SINGLE && (toType == LayoutType.MOSAIC || toType == LayoutType.GRID)) {
            navTransition = new SingleLayoutToCollection();
        } else if ((fromType == LayoutType.SINGLE && toType == LayoutType.ZOOM) ||
                (fromType == LayoutType.ZOOM && toType == LayoutType.SINGLE)) {
            navTransition = new CollectionAndSingleLayout();
        } else {
            // Only the fallback transition receives the renderer and both layouts; the other three
            // are constructed without arguments.
            navTransition = new NoOpTransition(gfxRenderer, fromLayout, toLayout);
        }
        return navTransition;
    }

    /**
     * Each factory setter must be called before getOverlayFactory or onDestroy use that factory.
     */
    public final void setAllPhotosOverlayFactory(OverlayFactory overlayFactory) {
        allPhotosOverlayFactory = overlayFactory;
    }

    public final void setCommonOverlayFactory(OverlayFactory overlayFactory) {
        commonOverlayFactory = overlayFactory;
    }

    public final void setSingleOverlayFactory(OverlayFactory overlayFactory) {
        singleOverlayFactory = overlayFactory;
    }
}
