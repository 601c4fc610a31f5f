/*
 * Shares a selection of media items directly with one email package, without a chooser dialog. It
 * runs the same offline and demo-mode guards as the dialog-based share action. It then narrows the
 * share intent to that package, sets the MIME type from the items, and hands the intent to
 * prepareItemsToShare.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

import java.util.List;

public class ShareToEmailAction extends AbstractShareAction {
    public static final String TAG = ShareToEmailAction.class.getName();

    public ShareToEmailAction(Activity context, NetworkConnectivity networkConnectivity,
                              PhotosDemoManager photosDemoManager, Profiler profiler,
                              PrepareMediaItemsHelper prepareHelper, AccountStateManager accountStateManager,
                              GroupImplicitLinkHelper groupImplicitLinkHelper,
                              ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
        // The single-item send string is the title whatever the selection size.
        super(context, networkConnectivity, photosDemoManager, R.string.adrive_gallery_common_dialog_send_single,
                profiler, prepareHelper, accountStateManager, groupImplicitLinkHelper, shareStoryVideoWeblabHelper);
    }

    @Override
    public final void execute(List<MediaItem> list) {
        // The connectivity prompt is reached only when the first item lacks LOCAL; if it returns
        // true, the action stops before demo mode is even checked.
        if (list.size() > 0 && !list.get(0).hasProperty(CommonMediaProperty.LOCAL) && networkConnectivity.promptIfOffline(context, false)) {
            return;
        }

        if (photosDemoManager.isInDemoMode()) {
            return;
        }

        Intent emailIntent = getShareIntent(list);
        // setPackage limits resolution to activities in that one package, and the MIME type,
        // derived from the whole list, replaces any type the base intent carried.
        emailIntent.setPackage("com.android.email");
        emailIntent.setType(getMIMEType(list));
        prepareItemsToShare(emailIntent, list);
    }

}
