/*
 * Narrows the inherited send-and-share action for group media. An item is valid only if
 * SendShareAction's checks pass and GroupMemberHelper.isOwnerOrSharingPersonOfMediaItem returns
 * true for it. The constructor passes every argument except the member helper to the superclass
 * and keeps the helper for this validity check.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.actions.SendShareAction;
import com.amazon.gallery.framework.gallery.actions.SendShareActionDelegate;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

public class GroupSendShareAction extends SendShareAction {

    /**
     * Held only by this subclass, because the constructor does not pass it to SendShareAction.
     */
    public GroupMemberHelper groupMemberHelper;

    public GroupSendShareAction(Activity activity,
                                   NetworkConnectivity networkConnectivity,
                                   PhotosDemoManager photosDemoManager,
                                   Profiler profiler,
                                   PrepareMediaItemsHelper prepareMediaItemsHelper,
                                   AccountStateManager accountStateManager,
                                   GroupMemberHelper groupMemberHelper,
                                   SendShareActionDelegate sendShareActionDelegate,
                                   GroupImplicitLinkHelper linkHelper,
                                   ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
        // The argument order differs from this constructor's: the member helper, which sits
        // between the account state manager and the share delegate, is left out.
        super(activity, networkConnectivity, photosDemoManager, profiler, prepareMediaItemsHelper,
                accountStateManager, sendShareActionDelegate, linkHelper, shareStoryVideoWeblabHelper);
        this.groupMemberHelper = groupMemberHelper;
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        // The helper is asked only when super.isValid returns true, so items the base class
        // rejects never reach the membership check.
        return super.isValid(mediaItem) && groupMemberHelper.isOwnerOrSharingPersonOfMediaItem(mediaItem);
    }

}
