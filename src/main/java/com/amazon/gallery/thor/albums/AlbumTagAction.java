package com.amazon.gallery.thor.albums;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.TagAction;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

/**
 * Base of the actions on selected albums. They act on the cloud, so they run only with a
 * signed-in account and a network.
 */
public abstract class AlbumTagAction extends TagAction {
    public static final String TAG = AlbumTagAction.class.getName();

    public final NetworkConnectivity networkConnectivity;
    public final AuthenticationManager authenticationManager;

    public AlbumTagAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                          final AuthenticationManager authenticationManager, final int titleResourceId,
                          final Profiler profiler) {
        super(activity, titleResourceId, profiler);
        this.networkConnectivity = networkConnectivity;
        this.authenticationManager = authenticationManager;
    }

    /**
     * @return true when the action must not run: there is no account, or the device is offline (the
     * customer is then told so)
     */
    public boolean promptIfCantExecute() {
        if (!authenticationManager.hasActiveAccount()) {
            GLogger.w(TAG, "No active account, album action is not available");
            return true;
        }
        return networkConnectivity.promptIfOffline(activity);
    }
}
