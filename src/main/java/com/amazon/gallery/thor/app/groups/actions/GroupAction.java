/*
 * Base for actions on a selection of groups. Every such action is enabled only while the network
 * is connected, and executing it records subclass-defined metrics for the chosen groups.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.SelectionAction;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.List;

public abstract class GroupAction extends SelectionAction<GalleryGroup> {

    /**
     * Checked on each canExecute call, so whether the action is available follows the current
     * connection state.
     */
    public final NetworkConnectivity networkConnectivity;

    public GroupAction(final Activity activity, NetworkConnectivity networkConnectivity, final Profiler profiler, final int resTitleId) {
        super(activity, resTitleId);
        this.networkConnectivity = networkConnectivity;
    }

    public abstract void recordOnActionMetrics(List<GalleryGroup> groups);

    @Override
    public boolean canExecute(List<GalleryGroup> groups) {
        // All group actions are disabled when offline.
        return networkConnectivity.isNetworkConnected();
    }

    @Override
    public void execute(List<GalleryGroup> groups) {
        // A subclass that overrides execute must call super, or these metrics are not recorded.
        recordOnActionMetrics(groups);
    }
}
