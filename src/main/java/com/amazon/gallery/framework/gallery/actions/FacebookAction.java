/*
 * Abstract share action with no fields or methods of its own; it exists to give subclasses a
 * constructor that takes a ViewManager, ShareStore and RestClient and hands all eight arguments to
 * AbstractShareAction.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;

public abstract class FacebookAction extends AbstractShareAction {
    /**
     * No argument is checked or stored here, so a null dependency reaches the superclass
     * unchanged.
     */
    public FacebookAction(Activity activity, ViewManager viewManager, NetworkConnectivity networkConnectivity,
                             PhotosDemoManager photosDemoManager, int resourceLabelId, ShareStore shareStore, RestClient restClient,
                             Profiler profiler) {
        super(activity, viewManager, networkConnectivity, photosDemoManager, resourceLabelId, shareStore, restClient, profiler);
    }
}
