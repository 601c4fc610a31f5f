/*
 * Shows progress while the chosen faces are moved into the target cluster, and performs that move
 * through the cloud client. newInstance sets the operation info once, and every text method and
 * the callable read it through a validating, casting getter. getAsyncOperationCallable returns
 * work that sends one AddFacesToPersonRequest, logs a success or failure metric, and then either
 * returns a result string or rethrows. The title, message and success text come from resources
 * keyed on the face count.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.AddFacesToPersonRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.ui.utils.FaceUIUtils;

import java.util.concurrent.Callable;

public class NodeFaceMoveProgressDialogFragment extends BaseNodeFaceProgressDialogFragment {
    public static final String TAG = NodeFaceMoveProgressDialogFragment.class.getName();

    public static NodeFaceMoveProgressDialogFragment newInstance(final NodeFaceMoveConfirmationDialogFragment.NodeFaceMoveOperationInfo operationInfo) {
        final NodeFaceMoveProgressDialogFragment fragment = new NodeFaceMoveProgressDialogFragment();
        fragment.setNodeFaceOperationInfo(operationInfo);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.adrive_gallery_edit_tags_face_move_progress_title);
    }

    /**
     * The face count chooses the plural form, and the format receives the target name followed by
     * the count again, so the text can show the number. Two faces moved into Team yield the
     * two-face form with arguments Team and 2.
     */
    @Override
    public String getMessage() {
        return getLifecycleActivity()
                .getResources()
                .getQuantityString(R.plurals.adrive_gallery_edit_tags_face_move_progress_msg,
                        getNodeFaceMoveOperationInfo().faces.size(),
                        getNodeFaceMoveOperationInfo().targetClusterName,
                        getNodeFaceMoveOperationInfo().faces.size());
    }

    @Override
    public void initDialogMessage(TextView dialogMessage) {
        String message = getMessage();

        dialogMessage.setTextAppearance(getLifecycleActivity(), R.style.TextAppearance_AmazonPhotos_Dialog);

        dialogMessage.setText(FaceUIUtils.makeSubstringBold(message,
                getNodeFaceMoveOperationInfo().targetClusterName));
    }

    @Override
    public Callable<String> getAsyncOperationCallable() {
        // Nothing runs when the callable is created. The request is built and sent only when
        // call() is invoked, and it reads the operation info at that time.
        return new Callable<String>() {
            @Override
            public String call() throws CloudDriveException, InterruptedException {

                AddFacesToPersonRequest request = new AddFacesToPersonRequest();
                request.setTargetPersonId(getNodeFaceMoveOperationInfo().targetClusterId);
                request.setSourcePersonId(getNodeFaceMoveOperationInfo().sourceClusterId);
                // The faces are converted with getNodeFacePairs before they go into the request,
                // while the source and target person ids come straight from the cluster ids.
                request.setFaceList(getNodeFacePairs(getNodeFaceMoveOperationInfo().faces));

                try {
                    cdsClientManager.getForegroundCdsClient().addFacesToPerson(request);
                    // Success is logged only after addFacesToPerson returns without throwing.
                    metricsHelper.logAddFaceToPersonCall(true);
                } catch (CloudDriveException | InterruptedException ex) {
                    GLogger.e(TAG, "Failed to remove face from cluster");
                    metricsHelper.logAddFaceToPersonCall(false);
                    // The failure metric is logged and the same exception is rethrown, so the
                    // caller of call() still sees the failure.
                    throw ex;
                }

                return "success";
            }
        };
    }

    public final NodeFaceMoveConfirmationDialogFragment.NodeFaceMoveOperationInfo getNodeFaceMoveOperationInfo() {
        validateNodeFaceOperationInfo();
        return (NodeFaceMoveConfirmationDialogFragment.NodeFaceMoveOperationInfo) super.getNodeFaceOperationInfo();
    }

    @Override
    public String getClusterName() {
        return getNodeFaceMoveOperationInfo().targetClusterName;
    }

    @Override
    public ActionStatusEvent.ActionSource getActionSource() {
        return ActionStatusEvent.ActionSource.MOVE_FACE;
    }

    @Override
    public String getSuccessMessage() {
        return getLifecycleActivity()
                .getResources()
                .getQuantityString(R.plurals.adrive_gallery_edit_tags_face_move_success_msg,
                        getNodeFaceMoveOperationInfo().faces.size(),
                        getNodeFaceMoveOperationInfo().targetClusterName,
                        getNodeFaceMoveOperationInfo().faces.size());
    }
}
