/*
 * Common base for share actions built with a PrepareMediaItemsHelper, AccountStateManager,
 * GroupImplicitLinkHelper and ShareStoryVideoWeblabHelper instead of a ViewManager, ShareStore or
 * RestClient; it holds no state of its own.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

/**
 * Abstract share action that adds nothing to AbstractShareAction; the constructor forwards every
 * argument in the same order, so subclasses must supply all nine.
 */
public abstract class GenericShareAction extends AbstractShareAction {

    /**
     * Nothing is validated or kept here, so any null argument passes straight to the superclass.
     */
    public GenericShareAction(Activity activity, NetworkConnectivity networkConnectivity, PhotosDemoManager photosDemoManager,
                              int resourceLabelId, Profiler profiler, PrepareMediaItemsHelper prepareHelper,
                              AccountStateManager accountStateManager, GroupImplicitLinkHelper groupImplicitLinkHelper,
                              ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
        // Java requires this call to be the first statement, and the argument order must match
        // AbstractShareAction's nine-parameter constructor.
        super(activity, networkConnectivity, photosDemoManager, resourceLabelId, profiler, prepareHelper,
                accountStateManager, groupImplicitLinkHelper, shareStoryVideoWeblabHelper);
    }
}
