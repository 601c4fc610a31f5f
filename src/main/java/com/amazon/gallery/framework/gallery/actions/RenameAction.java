package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Renames an album.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class RenameAction extends TagAction {
    public final NetworkConnectivity networkConnectivity;
    public final DialogManager dialogManager;

    public RenameAction(final Activity activity,
                        final NetworkConnectivity networkConnectivity,
                        final Profiler profiler,
                        final DialogManager dialogManager) {
        super(activity, R.string.adrive_gallery_common_actionbar_rename, profiler);
        this.networkConnectivity = networkConnectivity;
        this.dialogManager = dialogManager;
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
