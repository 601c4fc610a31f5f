package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.List;

/**
 * Action on a selection of media items: it runs when every selected item is valid for it, and
 * records its metrics before running.
 */
public abstract class MediaItemAction extends SelectionAction<MediaItem> {

    /**
     * Where the action was started from; metrics differ between the multi-select bar and the
     * single view.
     */
    public enum ActionSource {
        MULTISELECT,
        SINGLE_VIEW_HAB
    }

    public final NetworkConnectivity networkConnectivity;
    public final Profiler profiler;
    public final ComponentProfiler componentProfiler;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final FamilySharedPrefs familyPrefs;
    public ActionSource actionSource = ActionSource.SINGLE_VIEW_HAB;

    public MediaItemAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                           final Profiler profiler, final int titleResourceId) {
        super(activity, titleResourceId);
        this.networkConnectivity = networkConnectivity;
        this.profiler = profiler;
        this.componentProfiler = new ComponentProfiler(profiler, getClass());
        this.cloudDriveServiceClientManager = PhotosApplication.getAppComponent().getCdsManager();
        this.familyPrefs = new FamilySharedPrefs(activity);
    }

    public void setActionSource(final ActionSource actionSource) {
        this.actionSource = actionSource;
    }

    /**
     * An empty selection, or one made on a screen the action does not belong to, cannot run;
     * otherwise every item must be valid.
     */
    @Override
    public boolean canExecute(final List<MediaItem> mediaItems) {
        if (mediaItems == null || mediaItems.isEmpty() || !isInValidViewContext()) {
            return false;
        }
        for (final MediaItem mediaItem : mediaItems) {
            if (!isValid(mediaItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Records the action's metrics; subclasses call this first and then do their work.
     */
    @Override
    public void execute(final List<MediaItem> mediaItems) {
        recordOnActionMetrics(mediaItems);
    }

    /**
     * Whether the action belongs to the screen the user is on; every screen by default.
     */
    public boolean isInValidViewContext() {
        return true;
    }

    public boolean isValid(final MediaItem mediaItem) {
        return mediaItem != null;
    }

    public void recordOnActionMetrics(final List<MediaItem> mediaItems) {
        // No metrics by default
    }
}
