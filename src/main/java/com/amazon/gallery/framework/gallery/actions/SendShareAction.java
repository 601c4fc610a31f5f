/*
 * Defines a media-item action whose check and run are fixed: canExecute answers false and execute
 * throws, so the selection is never read. The constructor hands activity, connectivity, profiler
 * and the single-item share label to MediaItemAction, then keeps six share collaborators in final
 * fields.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.actions.SendShareActionDelegate;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

import java.util.List;

/**
 * Shares the selected items with other apps or people.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class SendShareAction extends MediaItemAction {
    /**
     * Each is assigned exactly once in the constructor; the final modifier forbids later
     * reassignment.
     */
    public final PhotosDemoManager photosDemoManager;
    public final PrepareMediaItemsHelper prepareMediaItemsHelper;
    public final AccountStateManager accountStateManager;
    public final SendShareActionDelegate sendShareActionDelegate;
    public final GroupImplicitLinkHelper groupImplicitLinkHelper;
    public final ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper;

    /**
     * Nine parameters: three go to the base class and six are stored here. The share label is
     * fixed rather than passed in.
     */
    public SendShareAction(final Activity activity,
                           final NetworkConnectivity networkConnectivity,
                           final PhotosDemoManager photosDemoManager,
                           final Profiler profiler,
                           final PrepareMediaItemsHelper prepareMediaItemsHelper,
                           final AccountStateManager accountStateManager,
                           final SendShareActionDelegate sendShareActionDelegate,
                           final GroupImplicitLinkHelper groupImplicitLinkHelper,
                           final ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
        // Java requires the superclass call first, so MediaItemAction is set up before any of the
        // fields below hold a value.
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_dialog_share_single);
        this.photosDemoManager = photosDemoManager;
        this.prepareMediaItemsHelper = prepareMediaItemsHelper;
        this.accountStateManager = accountStateManager;
        this.sendShareActionDelegate = sendShareActionDelegate;
        this.groupImplicitLinkHelper = groupImplicitLinkHelper;
        this.shareStoryVideoWeblabHelper = shareStoryVideoWeblabHelper;
    }

    @Override
    public boolean canExecute(final List<MediaItem> selection) {
        // False for any argument, a null or empty list included, because the list is not
        // inspected.
        return false;
    }

    @Override
    public void execute(final List<MediaItem> selection) {
        // Unchecked, so callers need no throws clause; it escapes to whoever invoked execute and
        // leaves the selection untouched.
        throw new RuntimeException("not supported on fire tv");
    }
}
