/*
 * Offers a media-item action for the slideshow creation screen that accepts a selection of 5 to 50
 * items and hands the cloud node ids of those items to that screen's view model. canExecute gates
 * on the base rules, the item count and the host activity type. execute checks connectivity, runs
 * the base action, collects the node ids, then moves the view model into the title-entry state so
 * the screen can ask for a title next.
 */
package com.amazon.gallery.thor.slideshow;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.activity.CreateSlideshowActivity;
import com.amazon.gallery.thor.app.viewmodel.CreateSlideshowViewModel;

import java.util.ArrayList;
import java.util.List;

public class CreateSlideshowAction extends MediaItemAction {

    public CreateSlideshowAction(Activity activity,
                                            NetworkConnectivity networkConnectivity,
                                            AuthenticationManager authenticationManager,
                                            Profiler profiler,
                                            FamilyMembersCache familyMembersCache,
                                            DataManager dataManager) {
        // Passes the activity, connectivity checker, profiler and button label resource to the
        // base action, whose activity and networkConnectivity fields are used below.
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_create_slideshow_create);
    }

    @Override
    public boolean canExecute(final List<MediaItem> selections) {
        if (!super.canExecute(selections)) {
            return false;
        }
        // Both bounds are inclusive: 4 or 51 items return false, 5 and 50 return true, and the
        // instanceof check is what lets execute cast the activity after a true canExecute.
        int count = selections.size();
        return count >= 5
                && count <= 50
                && activity instanceof CreateSlideshowActivity;
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> selections) {
        // No metrics
    }

    @Override
    @SuppressLint("CheckResult")
    public void execute(List<MediaItem> selections) {
        // Stops before any view model change when the activity is gone or promptIfOffline reports
        // true.
        if (activity == null || networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        // Throws ClassCastException if execute is called from any other activity type, since only
        // canExecute checks it.
        CreateSlideshowActivity createSlideshowActivity = (CreateSlideshowActivity) activity;

        super.execute(selections);

        // Sized to the selection, but only cloud items are added, so local-only items are dropped
        // and the list can end up shorter or empty.
        ArrayList<String> nodes = new ArrayList<>(selections.size());
        for (MediaItem item : selections) {
            if (MediaItemUtil.isCloudMediaItem(item))
                nodes.add(item.getNodeId());
        }

        CreateSlideshowViewModel model = createSlideshowActivity.getViewModel();
        // Nodes are set before the state change so the title step already sees the chosen ids.
        model.setNodes(nodes);
        model.setState(CreateSlideshowViewModel.State.SettingSlideshowTitle);
    }
}
