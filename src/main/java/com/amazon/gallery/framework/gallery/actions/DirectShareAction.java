/*
 * A share action that passes GenericShareAction its dependencies and the single-item share string
 * resource. It also overrides startActivity so that the share intent is launched straight from the
 * held activity.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.content.Intent;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

public class DirectShareAction extends GenericShareAction {
    public DirectShareAction(
            final Activity activity,
            final NetworkConnectivity networkConnectivity,
            final PhotosDemoManager demoManager,
            final Profiler profiler,
            final PrepareMediaItemsHelper prepareHelper,
            final AccountStateManager accountStateManager,
            final GroupImplicitLinkHelper groupImplicitLinkHelper,
            final ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
        // The string resource goes in fourth place, between the demo manager and the profiler, to
        // match the parent constructor's order.
        super(activity, networkConnectivity, demoManager,
                R.string.adrive_gallery_common_dialog_share_single,
                profiler, prepareHelper, accountStateManager, groupImplicitLinkHelper, shareStoryVideoWeblabHelper);
    }

    @Override
    public void startActivity(Intent intent) {
        // Starts the intent on the activity itself, with no request code, so this action gets no
        // result back.
        activity.startActivity(intent);
    }
}
