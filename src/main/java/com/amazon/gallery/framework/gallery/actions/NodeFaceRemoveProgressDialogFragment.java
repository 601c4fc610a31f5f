/*
 * Shows progress while selected faces are removed from their source cluster, and performs that
 * removal through the cloud client. newInstance stores the operation info, and the text methods
 * and the callable read it back through a validating, casting getter. The callable sends one
 * RemoveFacesFromPersonRequest for the source cluster, logs a success or failure metric, and then
 * returns a result string or rethrows. The title, progress message and success message come from
 * plural resources keyed on the face count.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.RemoveFacesFromPersonRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.ui.utils.FaceUIUtils;

import java.util.concurrent.Callable;

public class NodeFaceRemoveProgressDialogFragment extends BaseNodeFaceProgressDialogFragment {
    public static final String TAG = NodeFaceRemoveProgressDialogFragment.class.getName();

    public static NodeFaceRemoveProgressDialogFragment newInstance(final NodeFaceRemoveConfirmationDialogFragment.NodeFaceRemoveOperationInfo operationInfo) {
        final NodeFaceRemoveProgressDialogFragment fragment = new NodeFaceRemoveProgressDialogFragment();
        fragment.setNodeFaceOperationInfo(operationInfo);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.adrive_gallery_edit_tags_face_remove_progress_title);
    }

    @Override
    public String getMessage() {
        // The count is 0 when no operation info is set. It both selects the plural form and fills
        // the second format argument, so three faces from Team give the three-face form with Team
        // and 3.
        int count = 0;
        if (nodeFaceOperationInfo != null) {
            count = nodeFaceOperationInfo.faces.size();
        }

        return getLifecycleActivity()
                .getResources()
                .getQuantityString(R.plurals.adrive_gallery_edit_tags_face_remove_progress_msg,
                        count,
                        getNodeFaceRemoveOperationInfo().sourceClusterName,
                        count);
    }

    @Override
    public void initDialogMessage(TextView dialogMessage) {
        String message = getMessage();

        dialogMessage.setTextAppearance(getLifecycleActivity(), R.style.TextAppearance_AmazonPhotos_Dialog);

        dialogMessage.setText(FaceUIUtils.makeSubstringBold(message,
                        getNodeFaceRemoveOperationInfo().sourceClusterName));
    }

    @Override
    public Callable<String> getAsyncOperationCallable() {
        // The request is built and sent only when call() runs, using the operation info present at
        // that moment.
        return new Callable<String>() {
            @Override
            public String call() throws CloudDriveException, InterruptedException {

                // Call removeFacesFromPerson
                RemoveFacesFromPersonRequest request = new RemoveFacesFromPersonRequest();
                request.setPersonId(getNodeFaceRemoveOperationInfo().sourceClusterId);
                // Only the person id and the converted face pairs are sent; the cluster name is
                // used only for display.
                request.setFaces(getNodeFacePairs(getNodeFaceRemoveOperationInfo().faces));

                try {
                    cdsClientManager.getForegroundCdsClient().removeFacesFromPerson(request);
                    // The success metric is logged only once removeFacesFromPerson returns without
                    // throwing.
                    metricsHelper.logRemoveFacesFromPersonCall(true);
                } catch (CloudDriveException | InterruptedException ex) {
                    GLogger.e(TAG, "Failed to remove face from cluster");
                    metricsHelper.logRemoveFacesFromPersonCall(false);
                    // After the failure metric is logged, the exception is rethrown unchanged, so
                    // the caller still observes it.
                    throw ex;
                }

                return "success";
            }
        };
    }

    public final NodeFaceRemoveConfirmationDialogFragment.NodeFaceRemoveOperationInfo getNodeFaceRemoveOperationInfo() {
        validateNodeFaceOperationInfo();
        return (NodeFaceRemoveConfirmationDialogFragment.NodeFaceRemoveOperationInfo) super.getNodeFaceOperationInfo();
    }

    @Override
    public String getClusterName() {
        return getNodeFaceRemoveOperationInfo().sourceClusterName;
    }

    @Override
    public ActionStatusEvent.ActionSource getActionSource() {
        return ActionStatusEvent.ActionSource.REMOVE_FACE;
    }

    @Override
    public String getSuccessMessage() {
        // The success text takes the count twice: once to pick the plural form and once as its
        // only format argument. Unlike the progress message, it names no cluster.
        int count = 0;
        if (nodeFaceOperationInfo != null) {
            count = nodeFaceOperationInfo.faces.size();
        }

        return getLifecycleActivity()
                .getResources().getQuantityString(R.plurals.adrive_gallery_edit_tags_face_remove_success,
                        count,
                        count);
    }
}
