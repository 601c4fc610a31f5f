/*
 * Builds the confirmation dialog shown before the selected faces are removed from their source
 * cluster. newInstance wraps the faces with the source cluster id and name in a
 * NodeFaceRemoveOperationInfo and stores it. getNodeFaceRemoveOperationInfo validates the stored
 * info and casts it back when needed. The overrides give the base dialog its title, button labels,
 * message, action source, and cancel and confirm metrics. On confirmation they return a
 * NodeFaceRemoveProgressDialogFragment holding the same operation info.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;

import java.util.List;

/**
 * A PersistentDialogFragment that prompts user to remove selected faces from the origin cluster.
 */

public class NodeFaceRemoveConfirmationDialogFragment extends BaseNodeFaceConfirmationDialogFragment {

    /**
     * Convenience overload that builds the operation info and delegates to the single-argument
     * newInstance.
     */
    public static NodeFaceRemoveConfirmationDialogFragment newInstance(final List<GalleryNodeFace> faces,
                                                                       final String sourceClusterId,
                                                                       final String sourceClusterName) {
        return newInstance(NodeFaceRemoveOperationInfo.newInstance(faces,
                sourceClusterId,
                sourceClusterName));
    }

    public static NodeFaceRemoveConfirmationDialogFragment newInstance(final NodeFaceRemoveOperationInfo nodeFaceRemoveOperationInfo) {
        NodeFaceRemoveConfirmationDialogFragment fragment = new NodeFaceRemoveConfirmationDialogFragment();

        fragment.setNodeFaceOperationInfo(nodeFaceRemoveOperationInfo);
        return fragment;
    }

    /**
     * Validation comes before the cast. The cast succeeds when the stored info came from this
     * class's newInstance methods.
     */
    public NodeFaceRemoveOperationInfo getNodeFaceRemoveOperationInfo() {
        validateNodeFaceOperationInfo();
        return (NodeFaceRemoveOperationInfo) super.getNodeFaceOperationInfo();
    }

    @Override
    public void recordOnCancelMetrics() {
        metricsHelper.logRemoveTagCancelled();
    }

    @Override
    public void recordOnConfirmMetrics() {
        // Logs the removal result with the count from getOperationFaceCount.
        metricsHelper.logRemoveTagResult(getOperationFaceCount());
    }

    @Override
    public NodeFaceRemoveProgressDialogFragment getBaseNodeFaceProgressDialogFragment() {
        // Passing the same operation info keeps the progress step on the faces and cluster named
        // in this dialog.
        return NodeFaceRemoveProgressDialogFragment.newInstance(getNodeFaceRemoveOperationInfo());
    }

    @Override
    public void initDialogMessage(final TextView dialogMessage) {
        // The count falls back to 0 when no operation info is set, which chooses the plural form
        // for zero. The source name is still read through the validating getter on the next lines.
        int count = 0;
        if (nodeFaceOperationInfo != null) {
            count = nodeFaceOperationInfo.faces.size();
        }
        String message = getLifecycleActivity()
                .getResources()
                .getQuantityString(R.plurals.adrive_gallery_edit_tags_face_remove_dialog_msg,
                        count,
                        getNodeFaceRemoveOperationInfo().sourceClusterName);

        // The message and the source cluster name go to makeSubstringBold, and its result becomes
        // the view's text.
        dialogMessage.setText(makeSubstringBold(message, getNodeFaceRemoveOperationInfo().sourceClusterName));
    }

    @Override
    public ActionStatusEvent.ActionSource getActionSource() {
        return ActionStatusEvent.ActionSource.REMOVE_FACE;
    }

    @Override
    public int getDialogTitle() {
        return R.string.adrive_gallery_edit_tags_node_face_remove_dialog_title;
    }

    @Override
    public int getNegativeButtonText() {
        return R.string.adrive_gallery_edit_tags_node_face_remove_dialog_cancel;
    }

    @Override
    public int getPositiveButtonText() {
        return R.string.adrive_gallery_edit_tags_node_face_remove_dialog_confirm;
    }

    /**
     * Carries the faces (through the superclass), the source cluster id used for the removal, and
     * the cluster name used in messages.
     */
    public static class NodeFaceRemoveOperationInfo extends NodeFaceOperationInfo {
        public String sourceClusterId;
        public String sourceClusterName;

        public static NodeFaceRemoveOperationInfo newInstance(final List<GalleryNodeFace> faces,
                                                              final String sourceClusterId,
                                                              final String sourceClusterName) {
            return new NodeFaceRemoveOperationInfo(faces,
                    sourceClusterId,
                    sourceClusterName);
        }

        public NodeFaceRemoveOperationInfo(final List<GalleryNodeFace> faces,
                                           final String sourceClusterId,
                                           final String sourceClusterName) {
            super(faces);
            this.sourceClusterId = sourceClusterId;
            this.sourceClusterName = sourceClusterName;
        }
    }
}
