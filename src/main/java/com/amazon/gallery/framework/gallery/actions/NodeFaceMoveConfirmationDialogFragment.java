/*
 * Builds and drives the confirmation dialog shown before selected faces are moved into another
 * face cluster. The factory methods wrap the faces and cluster details in a
 * NodeFaceMoveOperationInfo and store it with setNodeFaceOperationInfo. Every later read goes
 * through getNodeFaceMoveOperationInfo, which validates the stored info and casts it back. The
 * remaining overrides give the base dialog its title, button labels, message, action source and
 * metrics. On confirmation they supply a NodeFaceMoveProgressDialogFragment built from the same
 * operation info.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import java.util.List;

/**
 * A PersistentDialogFragment that prompts user to move faces into a target
 * face cluster.
 */

public class NodeFaceMoveConfirmationDialogFragment extends BaseNodeFaceConfirmationDialogFragment {

    /**
     * Convenience overload that packs the five values into an operation info and delegates to the
     * single-argument newInstance, so both paths store the info the same way.
     */
    public static NodeFaceMoveConfirmationDialogFragment newInstance(final List<GalleryNodeFace> faces,
                                                                     final String sourceClusterId,
                                                                     final String sourceClusterName,
                                                                     final String targetClusterId,
                                                                     final String targetClusterName) {
        return newInstance(NodeFaceMoveOperationInfo.newInstance(faces,
                sourceClusterId,
                sourceClusterName,
                targetClusterId,
                targetClusterName));
    }

    public static NodeFaceMoveConfirmationDialogFragment newInstance(final NodeFaceMoveOperationInfo nodeFaceMoveOperationInfo) {
        NodeFaceMoveConfirmationDialogFragment fragment = new NodeFaceMoveConfirmationDialogFragment();

        fragment.setNodeFaceOperationInfo(nodeFaceMoveOperationInfo);
        return fragment;
    }

    /**
     * Validation runs before the cast on each call. The cast succeeds as long as the stored info
     * came from this class's newInstance methods.
     */
    public final NodeFaceMoveOperationInfo getNodeFaceMoveOperationInfo() {
        validateNodeFaceOperationInfo();
        return (NodeFaceMoveOperationInfo) super.getNodeFaceOperationInfo();
    }

    @Override
    public void recordOnCancelMetrics() {
        metricsHelper.logChangeTagCancelled();
    }

    /**
     * Reports the move as a change to a named cluster, together with the face count from
     * getOperationFaceCount.
     */
    @Override
    public void recordOnConfirmMetrics() {
        metricsHelper.logChangeTagResult(EditTagsMetricsHelper.ChangeTagAction.ToNamedCluster, getOperationFaceCount());
    }

    /**
     * The progress fragment receives the same operation info object, so it works on the faces and
     * target shown in this dialog.
     */
    @Override
    public NodeFaceMoveProgressDialogFragment getBaseNodeFaceProgressDialogFragment() {
        return NodeFaceMoveProgressDialogFragment.newInstance(getNodeFaceMoveOperationInfo());
    }

    @Override
    public void initDialogMessage(final TextView dialogMessage) {
        // getQuantityString picks the plural form from the face count and formats the target name
        // into it. For three faces and a target named Team, the form for three is chosen with Team
        // as its first argument.
        String message = getLifecycleActivity().getResources().getQuantityString(R.plurals.adrive_gallery_edit_tags_face_move_dialog_msg,
                getNodeFaceMoveOperationInfo().faces.size(),
                getNodeFaceMoveOperationInfo().targetClusterName);

        dialogMessage.setText(makeSubstringBold(message, getNodeFaceMoveOperationInfo().targetClusterName));
    }

    @Override
    public ActionStatusEvent.ActionSource getActionSource() {
        return ActionStatusEvent.ActionSource.MOVE_FACE;
    }

    @Override
    public int getDialogTitle() {
        return R.string.adrive_gallery_edit_tags_node_face_move_dialog_title;
    }

    @Override
    public int getNegativeButtonText() {
        return R.string.adrive_gallery_edit_tags_node_face_move_dialog_cancel;
    }

    @Override
    public int getPositiveButtonText() {
        return R.string.adrive_gallery_edit_tags_node_face_move_dialog_confirm;
    }

    /**
     * Holds what the move needs: the faces (kept by the superclass), the source cluster id, and
     * the target cluster id and name.
     */
    public static class NodeFaceMoveOperationInfo extends NodeFaceOperationInfo {
        public String sourceClusterId;
        public String targetClusterId;
        public String targetClusterName;

        public static NodeFaceMoveOperationInfo newInstance(final List<GalleryNodeFace> faces,
                                                            final String sourceClusterId,
                                                            final String sourceClusterName,
                                                            final String targetClusterId,
                                                            final String targetClusterName) {
            return new NodeFaceMoveOperationInfo(faces,
                    sourceClusterId,
                    sourceClusterName,
                    targetClusterId,
                    targetClusterName);
        }

        public NodeFaceMoveOperationInfo(final List<GalleryNodeFace> faces,
                                         final String sourceClusterId,
                                         final String sourceClusterName,
                                         final String targetClusterId,
                                         final String targetClusterName) {
            super(faces);
            this.sourceClusterId = sourceClusterId;
            this.targetClusterId = targetClusterId;
            this.targetClusterName = targetClusterName;
        }
    }
}
