package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import java.util.List;

/**
 * Moves a face from its person to another person.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class NodeFaceMoveAction extends SelectionAction<GalleryNodeFace> {
    public final NetworkConnectivity networkConnectivity;
    public final Profiler profiler;
    public final DialogManager dialogManager;
    public final EditTagsMetricsHelper metricsHelper;

    public NodeFaceMoveAction(final Activity activity,
                              final NetworkConnectivity networkConnectivity,
                              final Profiler profiler,
                              final DialogManager dialogManager,
                              final EditTagsMetricsHelper metricsHelper) {
        super(activity, R.string.adrive_gallery_common_face_menu_move);
        this.networkConnectivity = networkConnectivity;
        this.profiler = profiler;
        this.dialogManager = dialogManager;
        this.metricsHelper = metricsHelper;
    }

    @Override
    public boolean canExecute(final List<GalleryNodeFace> selection) {
        return false;
    }

    @Override
    public void execute(final List<GalleryNodeFace> selection) {
        throw new RuntimeException("not supported on fire tv");
    }
}
