package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.store.LenticularHelper;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import java.util.List;

/**
 * Base class for tag-editing actions. On top of the checks in MediaItemAction, it adds rules about
 * account features and which items qualify.
 */
public abstract class BaseEditTagsMediaItemAction extends MediaItemAction {
    public final CloudDriveServiceClientManager clientManager;
    public final AccountStateManager accountStateManager;
    public final EditTagsMetricsHelper metricsHelper;
    public final SyncManager syncManager;

    public BaseEditTagsMediaItemAction(Activity activity,
                                       NetworkConnectivity networkConnectivity,
                                       Profiler profiler,
                                       int minRequiredSelectedItemsForAction,
                                       CloudDriveServiceClientManager clientManager,
                                       AccountStateManager accountStateManager,
                                       SyncManager syncManager) {
        super(activity, networkConnectivity, profiler, minRequiredSelectedItemsForAction);
        this.clientManager = clientManager;
        this.accountStateManager = accountStateManager;
        // A new metrics helper is made for each action instance. It wraps the profiler passed to
        // this constructor, so its events go to the same profiler.
        this.metricsHelper = new EditTagsMetricsHelper(profiler);
        this.syncManager = syncManager;
    }

    /**
     * Verifies that sync has completed and that enhanced search and
     * enhanced face management are enabled for the account.
     *
     * @param selected - media item list
     * @return - true if the action can be executed on the selection
     */
    @Override
    public boolean canExecute(List<MediaItem> selected) {
        // The parent's check runs first, then sync readiness, then the two account features. All
        // four must pass. If sync is not ready, the features are never checked.
        return super.canExecute(selected) && syncManager.isReadyCompleted() &&
                accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.ENABLED) &&
                accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_FACE_MANAGEMENT, AccountFeatureState.ENABLED);
    }

    /**
     * Determines if the media item is available for Face Tagging.
     * Photos must be owned by the current user, be of the photo type,
     * not be of the GIF media type, not be lenticular, have associated
     * dimensions and be stored in the cloud.
     *
     * @param mediaItem - media item
     * @return - true is eligible for Face Tagging
     */
    @Override
    public boolean isValid(MediaItem mediaItem) {
        // The MIME check uses a constant on the left, so a null MIME type still counts as not GIF
        // and is not rejected by that test.
        return super.isValid(mediaItem) &&
                MediaItemUtil.belongsToCurrentUser(mediaItem, familyPrefs) &&
                mediaItem.getType() == MediaType.PHOTO &&
                !"image/gif".equals(mediaItem.getMIMEType()) &&
                !LenticularHelper.isLenticular(mediaItem.getName()) &&
                hasDimensions(mediaItem) && MediaItemUtil.isCloudMediaItem(mediaItem);
    }

    private static boolean hasDimensions(MediaItem mediaItem) {
        return mediaItem.getWidth() > 0 && mediaItem.getHeight() > 0;
    }

    /** {@inheritDoc} */
    @Override
    public void recordOnActionMetrics(List<MediaItem> selected) {
        // Only the attempt is logged here, before the outcome is known.
        metricsHelper.logEditTagAttempt();
    }
}
