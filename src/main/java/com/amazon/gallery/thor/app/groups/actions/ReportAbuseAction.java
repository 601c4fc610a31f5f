/*
 * Reports a single cloud item from a group screen. canExecute limits the selection to one item,
 * and isValid limits it to cloud items. execute checks the network, runs the superclass step, and
 * finds the group id. It then builds the report page intent off the main thread and starts it on
 * the main thread.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reports one cloud item of the current group: opens the report page for the item, its owner and
 * the group of the screen's intent.
 */
public class ReportAbuseAction extends MediaItemAction {

    public static final String TAG = ReportAbuseAction.class.getName();

    public ReportAbuseAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_group_report_abuse);
    }

    @Override
    public boolean canExecute(List<MediaItem> mediaItems) {
        // A null list, or any count other than exactly one, is rejected before the superclass is
        // asked. This is why execute can take index 0.
        return mediaItems != null && mediaItems.size() == 1 && super.canExecute(mediaItems);
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        return super.isValid(mediaItem) && MediaItemUtil.isCloudMediaItem(mediaItem);
    }

    @Override
    public void execute(List<MediaItem> mediaItems) {
        // When offline, the user is prompted, and neither the superclass step nor the request
        // runs.
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        super.execute(mediaItems);

        final MediaItem mediaItem = mediaItems.get(0);
        final GalleryGroup group = GroupsIntentUtil.getGroupFromIntent(activity.getIntent());
        // The intent's GalleryGroup is preferred. When it is absent, the raw group id extra is
        // used instead.
        final String groupId = group != null ? group.getGroupId()
                : activity.getIntent().getStringExtra("com.amazon.bueller.photos.group_id");
        // The intent is built on the io scheduler and started on the main thread. A failure is
        // only logged, so the user sees no page and no message.
        GroupsIntentUtil.getReportAbuseIntentForNode(activity, mediaItem.getOwnerId(), mediaItem.getNodeId(), groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activity::startActivity,
                        e -> GLogger.ex(TAG, "Error getting the report abuse page", e));
    }
}
