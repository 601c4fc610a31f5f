/*
 * Reacts to view-state changes from the view manager for the soft key bar. Each change records
 * whether a single media item is shown, then walks the registered soft keys while holding the lock
 * of the bar returned by the manager, and finally posts a task to the main thread that locks the
 * bar held in the softkeyBar field. Keys are read by their id, plus their icon id for non-stock
 * keys, and only when they report they should display.
 */
package com.amazon.gallery.framework.kindle.ui.softkeybar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.amazon.gallery.framework.gallery.view.NoOpViewStateListener;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.kindle.amazon.GallerySoftkeyBar;
import com.amazon.gallery.framework.kindle.amazon.GallerySoftkeyBarManager;
import com.amazon.gallery.framework.kindle.amazon.SoftkeyBarManagerFactory;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Kindle specific listener which goes over the soft keys when the view state changes.
 */
public final class SoftKeyBarController extends NoOpViewStateListener {

    /**
     * True when the last descriptor carried a media item.
     */
    private boolean singlePhotoView;
    /**
     * A HashSet, so each key is held once and iteration order is unspecified.
     */
    private Set<SoftKey> softkeyBarButtons = new HashSet<SoftKey>();
    private ViewManager viewManager;
    public Activity context;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread delivers the
     * state change.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public SoftkeyBarManagerFactory factory;

    public GallerySoftkeyBarManager softkeyBarManager;

    public GallerySoftkeyBar softkeyBar;

    @Override
    public final void onViewStateChange(ViewDescriptor descriptor, boolean fromAnimate) {
        GallerySoftkeyBar softkeyBar = softkeyBarManager.getSoftkeyBar();
        // A descriptor with a media item gives true; one with a null mediaItem, such as a grid,
        // gives false.
        singlePhotoView = descriptor.mediaItem != null;

        synchronized (softkeyBar) {
            for (SoftKey button : softkeyBarButtons) {
                GallerySoftkeyBar softKeyBar = SoftKeyBarController.this.softkeyBar;
                ViewManager vManager = viewManager;

                // Stock keys are read by id alone; custom keys also read their icon id.
                if (button.shouldDisplayForView()) {
                    if (button.isStockButton) {
                        int resId = button.id;
                    } else {
                        int id = button.id;
                        int iconId = button.iconId;
                    }
                }
            }
        }

        // Posting defers the task until after this method returns, on the main thread.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (SoftKeyBarController.this.softkeyBar) {
                    GallerySoftkeyBarManager softkeyBarManager = SoftKeyBarController.this.softkeyBarManager;
                }
            }
        });
    }
}
