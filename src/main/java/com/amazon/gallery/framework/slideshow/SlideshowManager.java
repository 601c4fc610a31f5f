/*
 * Owns the active slideshow and its settings. Style, speed and shuffle are stored in
 * SlideshowSharedPreferences and reported to the preference tracker. The current Slideshow is
 * created lazily from the stored style and shown by replacing the fragment in slideshow_container.
 * initializeSlideshow must run first: until it sets initialized, style changes are dropped and
 * speed changes are only stored. Shuffle switches the content configuration's sort type to RANDOM,
 * and the earlier sort is kept for restoring.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.widget.SlideshowViewFactory;
import com.amazon.gallery.framework.kindle.fragment.AdapterFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.DissolveFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.PanAndZoomFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.SlideshowFragment;
import com.amazon.gallery.framework.kindle.fragment.slideshow.SlideshowMosaicFragment;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.preferences.SlideSpeed;
import com.amazon.gallery.framework.preferences.SlideStyle;
import com.amazon.gallery.framework.preferences.SlideshowSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SlideshowManager {

    public static final String TAG = SlideshowManager.class.getName();

    public final Context context;
    public final SlideshowSharedPreferences preferences;
    public final SlideshowViewFactory slideshowViewFactory;
    /**
     * Notified after each style change that setStyle applies.
     */
    public final List<SlideshowStyleChangeListener> slideshowStyleChangeListeners;
    public final SyncManager syncManager;
    public final SlideshowPreferenceTracker preferenceTracker;

    /**
     * The style the current slideshow was built with. When it is null together with
     * currentSlideshow, the slideshow is rebuilt on next access.
     */
    public SlideStyle currentSlideStyle;
    public Slideshow currentSlideshow;
    public SlideshowContext slideshowContext;

    public ContentConfiguration<MediaItem> contentConfiguration;
    public boolean suppressShuffleMode;
    /**
     * The sort type the configuration had before shuffle replaced it with RANDOM;
     * setShuffle(false) puts it back.
     */
    public SortType<MediaItem> unshuffledSortType;

    /**
     * Set at the end of initializeSlideshow. It gates pushing configuration, style and speed
     * changes to a live slideshow.
     */
    public boolean initialized = false;

    public SlideshowManager(
            SlideshowContext slideshowContext,
            SlideshowViewFactory slideshowViewFactory,
            SlideshowPreferenceTracker preferenceTracker) {
        this.slideshowContext = slideshowContext;
        this.slideshowViewFactory = slideshowViewFactory;
        this.context = slideshowContext.getContext();
        this.preferenceTracker = preferenceTracker;
        // createSlideshowPreferences runs during construction, so a subclass override runs before
        // that subclass's own fields are assigned.
        this.preferences = createSlideshowPreferences(context);
        this.slideshowStyleChangeListeners = new ArrayList<>();
        this.syncManager = PhotosApplication.getAppComponent().getSyncManager();
    }

    public SlideshowSharedPreferences createSlideshowPreferences(Context context){
        return new SlideshowSharedPreferences(context);
    }

    public boolean shouldSuppressShuffleMode() {
        return suppressShuffleMode;
    }

    public void setSuppressShuffleMode(boolean suppressShuffleMode) {
        this.suppressShuffleMode = suppressShuffleMode;
    }

    public SlideshowPreferenceTracker getSlideshowPreferenceTracker() {
        return preferenceTracker;
    }

    public interface SlideshowStyleChangeListener {
        void onSlideshowStyleChange();
    }
    
    public void initializeSlideshow(ContentConfiguration<MediaItem> contentConfiguration) {
        // The configuration is applied while initialized is still false, so nothing is pushed to a
        // fragment before the first displaySlideshow, which then starts playback.
        updateContentConfiguration(contentConfiguration);
        displaySlideshow(true);
        preferenceTracker.trackStartingStyle(getStyle());
        initialized = true;
    }

    public void updateContentConfiguration(ContentConfiguration<MediaItem> contentConfiguration) {
        if (contentConfiguration == null) {
            throw new IllegalStateException("Content configuration not provided in slideshow.");
        }
        this.contentConfiguration = contentConfiguration;
        // The sort type is saved before shuffle may overwrite it; in the other order,
        // unshuffledSortType would hold RANDOM.
        this.unshuffledSortType = contentConfiguration.getSortType();
        if (isShuffle()) {
            contentConfiguration.setSortType(MediaItemSortType.RANDOM);
        }

        // After initialization, the live fragment gets the new configuration only if it is an
        // AdapterFragment.
        if (initialized) {
            Fragment fragment = getCurrentSlideshow().getFragment();
            if (fragment instanceof AdapterFragment) {
                ((AdapterFragment)fragment).setContentConfiguration(contentConfiguration);
            }
        }
    }

    public void setStyle(SlideStyle style) {
        if (style == getStyle()) {
            GLogger.i(TAG, "Style is already %s", style);
            return;
        }

        // Before initialization, the call returns without storing the style.
        if (!initialized) {
            return;
        }

        // The playing state is read from the old slideshow so the replacement starts in the same
        // state.
        boolean playing = getCurrentSlideshow().isPlaying();
        setCurrentSlideshow(style);
        displaySlideshow(playing);

        for (SlideshowStyleChangeListener listener : slideshowStyleChangeListeners) {
            listener.onSlideshowStyleChange();
        }
        GLogger.i(TAG, "Style set to %s", style);
    }

    public void setSpeed(SlideSpeed speed) {
        if (speed == preferences.getSpeed()) {
            GLogger.i(TAG, "Speed is already %s", speed);
            return;
        }

        // The speed is stored and tracked even before initialization, and displaySlideshow later
        // reads it through getSpeed.
        preferences.setSlideSpeed(speed);
        preferenceTracker.trackPreferredSpeed(speed);
        if (!initialized) {
            return;
        }

        getCurrentSlideshow().setSpeed(speed);
        GLogger.i(TAG, "Speed set to %s", speed);
    }

    public void setShuffle(boolean shuffle) {
        if (shuffle) {
            // This needs contentConfiguration from updateContentConfiguration. The slideshow is
            // then rebuilt and starts playing, whatever its previous state.
            contentConfiguration.setSortType(MediaItemSortType.RANDOM);
        } else {
            contentConfiguration.setSortType(unshuffledSortType);
        }

        preferences.setShuffle(shuffle);

        preferenceTracker.trackShuffle(shuffle);

        restartSlideshow(true);
        GLogger.i(TAG, "Shuffle turned %s",  shuffle ? "on" : "off");
    }

    public SlideStyle getStyle() {
        return preferences.getStyle();
    }

    public SlideSpeed getSpeed() {
        return preferences.getSpeed();
    }
    
    public boolean isShuffle() {
        return preferences.isShuffle();
    }

    public void restartSlideshow(boolean play) {
        // Clearing both fields makes getCurrentSlideshow create a new instance from the stored
        // style.
        currentSlideshow = null;
        currentSlideStyle = null;
        displaySlideshow(play);
    }

    public void restart() {
        restart(0);
    }

    public void restart(int pos) {
        getCurrentSlideshow().restart(pos);
    }

    public boolean isPlaying() {
        return getCurrentSlideshow().isPlaying();
    }

    public void play(boolean play) {
        getCurrentSlideshow().play(play);
    }

    public void pause() {
        play(false);
    }

    public void previous() {
        getCurrentSlideshow().next(Slideshow.Direction.LEFT);
    }

    public void next() {
        getCurrentSlideshow().next(Slideshow.Direction.RIGHT);
    }

    public void displaySlideshow(boolean play) {
        Slideshow slideshow = getCurrentSlideshow();
        // Speed, the initial play state and disabled sound effects are set before the fragment is
        // committed.
        slideshow.setSpeed(getSpeed());
        slideshow.playPostCreate(play);
        slideshow.setSoundEffectsEnabled(false);

        // If execution passes the assertion with another context type, the cast below throws
        // ClassCastException.
        DebugAssert.assertTrue(context instanceof FragmentActivity,
                "Slideshow must have a FragmentActivity");
        FragmentTransaction fragmentTransaction =
                ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
        // replace removes the fragment the container held, so the old slideshow's fragment is
        // swapped out.
        fragmentTransaction.replace(R.id.slideshow_container, slideshow.getFragment());
        fragmentTransaction.commit();
    }

    public final Slideshow getCurrentSlideshow() {
        if (currentSlideshow == null) {
            currentSlideStyle = preferences.getStyle();
            currentSlideshow = createSlideshow(currentSlideStyle);
        }
        return currentSlideshow;
    }

    public final void setCurrentSlideshow(SlideStyle style) {
        // Returns early when the style matches an existing slideshow. Otherwise the style is
        // stored and tracked, and a new instance replaces the old one without being displayed.
        if (currentSlideStyle == style && currentSlideshow != null) {
            return;
        }

        preferences.setSlideStyle(style);
        preferenceTracker.trackPreferredStyle(style);
        currentSlideStyle = style;
        currentSlideshow = createSlideshow(style);
    }

    public final Slideshow createSlideshow(SlideStyle style) {
        switch (style) {
            case DISSOLVE:
                return DissolveFragment.newInstance(slideshowContext, slideshowViewFactory);
            case MOSAIC:
                return SlideshowMosaicFragment.newInstance(slideshowContext);
            // Any style other than DISSOLVE and MOSAIC gets pan-and-zoom; mosaic is built without
            // the view factory.
            default:
                return PanAndZoomFragment.newInstance(slideshowContext, slideshowViewFactory);
        }
    }

    public boolean isPaused() {
        Slideshow currentSlideshow = getCurrentSlideshow();
        Fragment fragment = currentSlideshow.getFragment();
        // Only SlideshowFragment and SlideshowMosaicFragment are checked; any other fragment is
        // reported as not paused.
        if(fragment instanceof SlideshowFragment) {
            return !((SlideshowFragment)fragment).isPlaying();
        } else if(fragment instanceof SlideshowMosaicFragment) {
            return !((SlideshowMosaicFragment)fragment).isPlaying();
        }
        return false;
    }

    public SlideshowMode getSlideshowMode() {
        return SlideshowMode.SLIDESHOW;
    }

    public void trackFailToStart() {
        preferenceTracker.trackFailToStart();
    }

    public void updateMetadataSyncMode() {
        // Requests a foreground sync tagged with the slideshow as its source.
        syncManager.scheduleForegroundSync(SyncManager.SyncRequestSource.Slideshow);
    }
}
