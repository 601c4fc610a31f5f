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
 * Tags an unnamed face in a photo with a person.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class NodeFaceAddAction extends SelectionAction<GalleryNodeFace> {
    public final NetworkConnectivity networkConnectivity;
    public final Profiler profiler;
    public final DialogManager dialogManager;
    public final EditTagsMetricsHelper editTagsMetricsHelper;

    public NodeFaceAddAction(final Activity activity,
                             final NetworkConnectivity networkConnectivity,
                             final Profiler profiler,
                             final DialogManager dialogManager,
                             final EditTagsMetricsHelper editTagsMetricsHelper) {
        super(activity, R.string.adrive_gallery_common_face_menu_add);
        this.networkConnectivity = networkConnectivity;
        this.profiler = profiler;
        this.dialogManager = dialogManager;
        this.editTagsMetricsHelper = editTagsMetricsHelper;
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
