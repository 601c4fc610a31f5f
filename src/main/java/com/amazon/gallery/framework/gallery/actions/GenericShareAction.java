package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;

/**
 * Abstract share action that adds nothing to AbstractShareAction; the constructor forwards every
 * argument in the same order, so subclasses must supply all eight.
 */
public abstract class GenericShareAction extends AbstractShareAction {

    public GenericShareAction(Activity activity, ViewManager viewManager, NetworkConnectivity networkConnectivity,
                                 PhotosDemoManager photosDemoManager, int resourceLabelId, ShareStore shareStore, RestClient restClient,
                                 Profiler profiler) {
        super(activity, viewManager, networkConnectivity, photosDemoManager, resourceLabelId, shareStore, restClient, profiler);
    }
}
