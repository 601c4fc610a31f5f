/*
 * Feeds the videos carousel through the shared media carousel adapter and adds an empty-state
 * ribbon. The ribbon is shown only when the adapter has no items and either a data update has
 * arrived or the cold sync flag is set. The ribbon state is recomputed after every data-set change
 * and when a non-paging carousel view is attached. It is also recomputed on the UI thread after
 * each cold sync callback. The constructor registers the adapter with the cold sync state, so
 * destroy is needed to unregister it.
 */
package com.amazon.bueller.photos.ui.adpater;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.sync.ColdSyncState;
import com.amazon.bueller.photos.ui.view.Photos1DPagingCarouselView;
import com.amazon.bueller.photos.util.PriorityOrderTaskProcessor;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.video.VideoUrlCache;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.sics.ImageManager;

/**
 * Provides the data behind the videos carousel. Thin wrapper on top of
 * MediaCarouselAdapter.
 */
public class VideosCarouselAdapter extends MediaCarouselAdapter implements ColdSyncState.ColdSyncObserver {
    private static final String TAG = VideosCarouselAdapter.class.getName();

    /**
     * Holds the ribbon views and does nothing until initialize succeeds against a carousel view
     * that has a parent.
     */
    private final EmptyRibbonManager emptyRibbonManager = new EmptyRibbonManager();
    private final ColdSyncState coldSyncState;

    /**
     * True once the first data set update is done.
     */
    private volatile boolean hasFirstSyncComplete = false;
    /**
     * Volatile because it is written in the cold sync callback and read in the ribbon update,
     * which is posted to the UI thread.
     */
    private volatile boolean hasColdSyncCompleted = false;

    /**
     * Wraps the ribbon update so the cold sync callback can hand it to runOnUIThread instead of
     * touching views on its own thread.
     */
    private Runnable ribbonUpdater = new Runnable() {
        @Override
        public void run() {
            updateEmptyRibbonManager();
        }
    };

    public VideosCarouselAdapter(Context context, ContentLoaderFactory contentLoaderFactory,
                                 ImageManager imageManager, PriorityOrderTaskProcessor imageCachingTaskManager,
                                 Handler handler, CarouselType carouselType, ColdSyncState coldSyncState,
                                 PhotosSortOrderManager sortOrderManager, FilterManager filterManager,
                                 VideoUrlCache videoUrlCache, RetailDemoIdentifier retailDemoIdentifier,
                                 Profiler profiler,
                                 ElizaCMSClient cmsClient) {
        super(
            context,
            contentLoaderFactory,
            imageManager,
            imageCachingTaskManager,
            handler,
            carouselType,
            null,
            20,
            1,
            sortOrderManager,
            filterManager,
            videoUrlCache,
            true,
            true,
            retailDemoIdentifier,
            profiler,
            cmsClient,
            false);
        this.coldSyncState = coldSyncState;
        coldSyncState.registerColdSyncObserver(this);
    }

    @Override
    synchronized public boolean updateData(Cursor cursor) {
        // Set before delegating, so a later ribbon recomputation treats the first load as done
        // even when the cursor is empty.
        hasFirstSyncComplete = true;
        return super.updateData(cursor);
    }

    @Override
    public void onCarouselViewAdded(CarouselView<?> view) {
        super.onCarouselViewAdded(view);
        // Paging carousel views never get the empty ribbon; other views are initialized and get
        // the current state applied at once.
        if (!(view instanceof Photos1DPagingCarouselView)) {
            emptyRibbonManager.initialize(view);
            updateEmptyRibbonManager();
        }
    }

    private void updateEmptyRibbonManager() {
        // Example: after a first cursor update with zero rows the condition is true and the ribbon
        // becomes VISIBLE. Before any update, and while the cold sync flag is false, it stays GONE
        // even when empty.
        boolean shouldShowEmptyRibbon = (hasFirstSyncComplete || hasColdSyncCompleted) && super.isEmpty();
        int newEmptyRibbonVisibility = (shouldShowEmptyRibbon ? View.VISIBLE : View.GONE);

        // Views are touched only when the target differs from the cached value and initialization
        // succeeded. The initial -1 matches neither VISIBLE nor GONE, so the first successful pass
        // always applies.
        if (emptyRibbonManager.isVisible != newEmptyRibbonVisibility && emptyRibbonManager.isInitialized()) {
            emptyRibbonManager.isVisible = newEmptyRibbonVisibility;
            emptyRibbonManager.emptyRibbon.setVisibility(newEmptyRibbonVisibility);
            emptyRibbonManager.carouselParent.requestLayout();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateEmptyRibbonManager();
    }

    @Override
    public void onColdSyncComplete(boolean coldSyncActive) {
        // Stores the callback's flag exactly as given, so a false value switches the cold sync
        // condition off again.
        hasColdSyncCompleted = coldSyncActive;
        runOnUIThread(ribbonUpdater);
    }

    public void destroy() {
        // Without this call the adapter stays registered and keeps receiving cold sync callbacks.
        coldSyncState.unregisterColdSyncObserver(this);
    }

    /**
     * Display a special ribbon in the {@link com.amazon.tv.carousel.CarouselView} when there is no data.
     */
    private static final class EmptyRibbonManager {
        ViewGroup carouselParent = null;
        View emptyRibbon = null;
        int isVisible = -1; // 0: Visible, 8: Not Visible

        /**
         * Returns at once when already initialized. If the carousel has no parent yet, or the
         * ribbon id is missing from it, the manager stays uninitialized and a later call retries.
         */
        synchronized void initialize(final CarouselView<?> carouselView) {
            if (isInitialized()) {
                return;
            }

            carouselParent = (ViewGroup) carouselView.getParent();
            if (carouselParent == null) {
                GLogger.w(TAG, "The CarouselView's parent is null. Canceling EmptyRibbonManager#initialize");
                return;
            }

            emptyRibbon = carouselParent.findViewById(R.id.carousel_preload_ribbon);
            TextView textHeadline = (TextView) carouselParent.findViewById(R.id.texthead_shortened);
            TextView textMain = (TextView) carouselParent.findViewById(R.id.textmain_shortened);
            if (emptyRibbon == null || textHeadline == null || textMain == null) {
                emptyRibbon = null;
                return;
            }

            textHeadline.setText(R.string.preload_ribbon_shortened_header_text);
            textMain.setText("");
        }

        boolean isInitialized() {
            return carouselParent != null && emptyRibbon != null;
        }
    }
}
