/*
 * Drives an info overlay whose shown or hidden state is stored in InfoOverlayPrefs under a key
 * chosen by the subclass. The constructor reads that stored value and registers a change listener,
 * and attach builds the subclass views and applies the value. show, hide and refresh post
 * runnables to a main-looper handler, so the visible work always runs on the main thread. Showing
 * slides the overlay in, stores true and redraws the current item; hiding slides it out and stores
 * false. destroy unregisters the listener and clears the handler, context and root.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.preferences.InfoOverlayPrefs;

import java.util.concurrent.TimeUnit;

public abstract class BaseInfoOverlayView {

    public static final long TRANSLATION_DURATION_MILLISECONDS = TimeUnit.MILLISECONDS.toMillis(350);

    public ViewGroup root;
    /**
     * Tracks whether the overlay is showing; the show and hide bodies check it, so repeated calls
     * do nothing.
     */
    public boolean isExpanded;
    public Context context;
    public Object currentItem;
    public InfoOverlayPrefs infoOverlayPrefs;
    /**
     * Last stored value for this overlay's key, refreshed by the change listener.
     */
    public boolean prefsValue;

    public InfoOverlayPrefsChangeListener infoOverlayPrefsChangeListener;
    public Handler handler;

    public BaseInfoOverlayView(Context context) {
        this.context = context;
        // Bound to the main looper, so posted show, hide and refresh work runs on the UI thread
        // whichever thread calls these methods.
        handler = new Handler(context.getMainLooper());

        infoOverlayPrefs = new InfoOverlayPrefs(context);

        infoOverlayPrefsChangeListener = new InfoOverlayPrefsChangeListener();
        infoOverlayPrefs.registerOnInfoOverlayPreferenceChangeListener(infoOverlayPrefsChangeListener);
        // getInfoOverlayPreferencesKey runs here during construction, before any subclass fields
        // are set, so its result must not depend on them.
        prefsValue = infoOverlayPrefs.getShowInfoOverlay(getInfoOverlayPreferencesKey());
    }

    public void attach(ViewGroup root) {
        this.root = root;
        // Reset so that the first checkVisibility after attach can show the overlay even if it was
        // shown under a previous root.
        isExpanded = false;

        initViews(root);
        checkVisibility();
    }

    public void checkVisibility() {
        if (prefsValue) {
            show();
        } else {
            hide();
        }
    }

    /**
     * After this, show, hide and refresh must not be called, because handler and context are null.
     */
    public void destroy() {
        root = null;
        handler = null;
        isExpanded = false;
        context = null;

        infoOverlayPrefs.unregisterOnInfoOverlayPreferenceChangeListener(infoOverlayPrefsChangeListener);
        infoOverlayPrefs = null;
    }

    public abstract void initViews(ViewGroup root);

    public abstract void setupViews(Object item);

    public abstract void resetViews();

    public void show() {
        // Removing any pending copy first keeps at most one show queued, so repeated calls before
        // the queue runs collapse into one.
        handler.removeCallbacks(showRunnable);
        handler.post(showRunnable);
    }

    public void showInfoOverlay() {
        // Also skipped before attach and after destroy, when root is null.
        if (isExpanded || root == null) {
            return;
        }

        root.setVisibility(View.VISIBLE);
        root.setAlpha(0);
        root.animate()
                .alpha(1)
                .setDuration(TRANSLATION_DURATION_MILLISECONDS);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        anim.setDuration(TRANSLATION_DURATION_MILLISECONDS);
        root.startAnimation(anim);

        isExpanded = true;
        // Stores the new state so that the saved value matches what is on screen.
        infoOverlayPrefs.setShowInfoOverlay(getInfoOverlayPreferencesKey(), isExpanded);
        refreshInfoOverlay();
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        handler.post(hideRunnable);
    }

    public void hideInfoOverlay() {
        if (!isExpanded || root == null) {
            return;
        }

        root.animate()
                .alpha(0)
                .setDuration(TRANSLATION_DURATION_MILLISECONDS);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
        anim.setDuration(TRANSLATION_DURATION_MILLISECONDS);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (root != null) {
                    // INVISIBLE keeps the overlay's layout space, and the null check covers
                    // destroy running before the slide-out ends.
                    root.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        root.startAnimation(anim);

        isExpanded = false;
        infoOverlayPrefs.setShowInfoOverlay(getInfoOverlayPreferencesKey(), isExpanded);
    }

    public void changeItem(Object item) {
        currentItem = item;
        refreshInfoOverlay();
    }

    /**
     * Redraws only while expanded; a hidden overlay is redrawn by showInfoOverlay when it opens.
     */
    public void refreshInfoOverlay() {
        if (!isExpanded) {
            return;
        }

        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    public void refresh() {
        refreshInfoOverlay();
    }

    public abstract String getInfoOverlayPreferencesKey();

    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showInfoOverlay();
        }
    };

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideInfoOverlay();
        }
    };

    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Views are cleared first, so a null item leaves the overlay empty rather than showing
            // the previous item.
            resetViews();
            if (currentItem == null) {
                return;
            }
            setupViews(currentItem);
        }
    };

    public class InfoOverlayPrefsChangeListener extends InfoOverlayPrefs.OnInfoOverlayPreferenceChangeListener {
        private InfoOverlayPrefsChangeListener() {}

        @Override
        public void onInfoOverlayPreferenceChanged(String property) {
            // Ignores changes to other overlays' keys, as well as changes that arrive before
            // attach or after destroy, when root is null.
            if (getInfoOverlayPreferencesKey().equals(property) && root != null) {
                prefsValue = infoOverlayPrefs.getShowInfoOverlay(getInfoOverlayPreferencesKey());
                checkVisibility();
            }
        }
    }
}
