/*
 * Confirmation dialog for moving faces out of one person into a new, named person. newInstance
 * stores a CreatePersonOperationInfo, which the message, the confirm metrics and the progress
 * dialog all read back through getCreatePersonOperationInfo. The base class lays out the dialog,
 * and on confirm it shows the CreatePersonProgressDialogFragment built from that same info. The
 * title and both button labels use the move-dialog strings instead of the base class's remove
 * strings.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import java.util.List;

/**
 * A PersistentDialogFragment that prompts user to move faces into a new person with the given
 * name.
 */
public class CreatePersonConfirmationDialogFragment extends BaseNodeFaceConfirmationDialogFragment {

    public static CreatePersonConfirmationDialogFragment newInstance(final List<GalleryNodeFace> faces,
                                                                     final String sourceClusterId,
                                                                     final String sourceClusterName,
                                                                     final String targetClusterName) {
        final CreatePersonConfirmationDialogFragment fragment = new CreatePersonConfirmationDialogFragment();
        // The info is set before the fragment is returned, so later getters pass validation.
        fragment.setNodeFaceOperationInfo(new CreatePersonOperationInfo(faces, sourceClusterId, sourceClusterName,
                targetClusterName));
        return fragment;
    }

    public final CreatePersonOperationInfo getCreatePersonOperationInfo() {
        // Throws IllegalStateException when no info was set. The cast relies on the info being a
        // CreatePersonOperationInfo, which newInstance sets.
        validateNodeFaceOperationInfo();
        return (CreatePersonOperationInfo) super.getNodeFaceOperationInfo();
    }

    @Override
    public void recordOnCancelMetrics() {
        // Cancellation is logged without a face count.
        metricsHelper.logChangeTagCancelled();
    }

    @Override
    public void recordOnConfirmMetrics() {
        // The new person is named, so the change is logged as a move to a named cluster.
        metricsHelper.logChangeTagResult(EditTagsMetricsHelper.ChangeTagAction.ToNamedCluster, getOperationFaceCount());
    }

    @Override
    public CreatePersonProgressDialogFragment getBaseNodeFaceProgressDialogFragment() {
        // The progress dialog is given this dialog's info object, so both work on the same faces
        // and names.
        return CreatePersonProgressDialogFragment.newInstance(getCreatePersonOperationInfo());
    }

    @Override
    public void initDialogMessage(final TextView dialogMessage) {
        // The plural form follows the face count, and the target name fills the message's format
        // argument. In English, 1 face picks the singular form and 3 faces the plural one.
        final String message = getActivity().getResources().getQuantityString(R.plurals.adrive_gallery_edit_tags_face_move_dialog_msg,
                getCreatePersonOperationInfo().faces.size(),
                getCreatePersonOperationInfo().targetClusterName);
        // The new person's name is highlighted within the already formatted message.
        dialogMessage.setText(makeSubstringBold(message, getCreatePersonOperationInfo().targetClusterName));
    }

    @Override
    public ActionStatusEvent.ActionSource getActionSource() {
        return ActionStatusEvent.ActionSource.CREATE_PERSON;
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
     * Create-person payload: the source person the faces leave and the name of the new person.
     */
    public static class CreatePersonOperationInfo extends NodeFaceOperationInfo {
        /**
         * The person the faces are moved out of; its name is kept alongside the id.
         */
        public final String sourceClusterId;
        public final String sourceClusterName;
        /**
         * The name given to the person being created; it appears in the message and is bolded
         * there.
         */
        public final String targetClusterName;

        public CreatePersonOperationInfo(final List<GalleryNodeFace> faces, final String sourceClusterId,
                                         final String sourceClusterName, final String targetClusterName) {
            super(faces);
            this.sourceClusterId = sourceClusterId;
            this.sourceClusterName = sourceClusterName;
            this.targetClusterName = targetClusterName;
        }
    }
}
