package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Shows the details of an album.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class AlbumInfoAction extends TagAction {
    public final NetworkConnectivity networkConnectivity;
    public final AuthenticationManager authenticationManager;

    public AlbumInfoAction(final Activity activity,
                           final NetworkConnectivity networkConnectivity,
                           final AuthenticationManager authenticationManager,
                           final Profiler profiler) {
        super(activity, R.string.adrive_gallery_common_actionbar_album_info, profiler);
        this.networkConnectivity = networkConnectivity;
        this.authenticationManager = authenticationManager;
    }

    @Override
    public boolean canExecute(final List<Tag> selection) {
        return false;
    }

    @Override
    public void execute(final List<Tag> selection) {
        throw new RuntimeException("not supported on fire tv");
    }
}
