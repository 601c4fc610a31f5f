/*
 * Decides whether a selection of faces can be removed from their cluster and, when run, opens the
 * removal confirmation dialog. canExecute accepts a non-empty list whose faces all share the first
 * face's cluster id and cluster name. execute drops null or empty input and calls the
 * recordOnActionMetrics hook. setupAndShowRemoveFragment then checks connectivity and hands a
 * NodeFaceRemoveConfirmationDialogFragment to the DialogManager, which dismisses active dialogs
 * before showing it.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * An action to remove faces from a face cluster.
 * The user will be prompted with a PersistentDialogFragment in addition to cloud functionality
 * upon executing this action.
 */
public class NodeFaceRemoveAction extends SelectionAction<GalleryNodeFace> {
    public final NetworkConnectivity networkConnectivity;
    public final DialogManager dialogManager;

    public NodeFaceRemoveAction(final Activity activity,
                                final NetworkConnectivity networkConnectivity,
                                final Profiler profiler,
                                final DialogManager dialogManager) {
        super(activity, R.string.adrive_gallery_common_face_menu_remove);
        ActionSource source = ActionSource.SINGLE_VIEW_HAB;

        this.networkConnectivity = networkConnectivity;
        this.dialogManager = dialogManager;

        setProfiler(profiler);
    }

    /**
     * Creates a ComponentProfiler for the given profiler.
     *
     * @param profiler Profiler to wrap
     */
    public void setProfiler(final Profiler profiler) {
        new ComponentProfiler(profiler, NodeFaceRemoveAction.class);
    }

    @Override
    public boolean canExecute(final List<GalleryNodeFace> nodeFaces) {
        // Null and empty selections are rejected before the first element is read.
        if (nodeFaces == null || nodeFaces.isEmpty()) {
            return false;
        }

        // The first face fixes the cluster that every other face must match. With faces in
        // clusters c1, c1, c2, the loop fails on the third face and returns false.
        final String clusterId = nodeFaces.get(0).getClusterId();
        final String clusterName = nodeFaces.get(0).getClusterName();

        for (GalleryNodeFace nodeFace : nodeFaces) {
            if (!isValid(nodeFace, clusterId, clusterName)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void execute(final List<GalleryNodeFace> nodeFaces) {
        execute(nodeFaces, null);
    }

    @Override
    public void execute(final List<GalleryNodeFace> nodeFaces, final Bundle config) {
        if (nodeFaces == null || nodeFaces.isEmpty()) {
            return;
        }

        recordOnActionMetrics(nodeFaces);
        setupAndShowRemoveFragment(nodeFaces, null);
    }

    /**
     * equals is called on the face's own id and name, so both must be non-null. A match needs both
     * values to be equal, not just the id.
     */
    public boolean isValid(final GalleryNodeFace nodeFace,
                           final String clusterId,
                           final String clusterName) {
        return nodeFace.getClusterId().equals(clusterId) &&
                nodeFace.getClusterName().equals(clusterName);
    }

    /**
     * Empty here. An override runs after the empty-input check and before the connectivity check.
     */
    public void recordOnActionMetrics(final List<GalleryNodeFace> nodeFaces) {
        // Do nothing by default
    }

    public void setupAndShowRemoveFragment(final List<GalleryNodeFace> nodeFaces, final Bundle config) {
        // When promptIfOffline returns true, the method returns and no dialog is shown.
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }

        // The activity must be a FragmentActivity, or the cast throws ClassCastException.
        dialogManager.dismissActiveDialogsAndShowDialog((FragmentActivity) activity,
                getDialogFragment(nodeFaces, config));
    }

    public PersistentDialogFragment getDialogFragment(final List<GalleryNodeFace> nodeFaces,
                                                      final Bundle bundle) {
        // The source cluster is taken from the first face. execute does not call canExecute, so a
        // mixed list is labelled with the first face's cluster.
        return NodeFaceRemoveConfirmationDialogFragment.newInstance(
                nodeFaces,
                nodeFaces.get(0).getClusterId(),
                nodeFaces.get(0).getClusterName());
    }

    public enum ActionSource {
        MULTISELECT,
        SINGLE_VIEW_HAB
    }
}
