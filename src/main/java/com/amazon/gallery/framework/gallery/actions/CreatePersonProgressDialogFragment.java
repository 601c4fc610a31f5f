/*
 * Shows a progress dialog while a new person is created from a set of faces. newInstance stores
 * the operation info, and the title, message and success text are built from the target name and
 * the face count. The callable from getAsyncOperationCallable sends one CreatePersonRequest
 * through the foreground client, logs a success or failure metric and returns "success" or
 * rethrows. Every accessor reads the info through getCreatePersonOperationInfo, so the info must
 * be set before any text or the callable is requested.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.CreatePersonRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.ui.utils.FaceUIUtils;

import java.util.concurrent.Callable;

/**
 * Displays progress while calling APIs to create a person
 */
public class CreatePersonProgressDialogFragment extends BaseNodeFaceProgressDialogFragment {
    public static final String TAG = CreatePersonProgressDialogFragment.class.getName();

    /**
     * Factory method for creating this dialog
     *
     * @param operationInfo Describes the faces and name of person to create
     * @return Fully initialized dialog that is ready to be shown
     */
    public static CreatePersonProgressDialogFragment newInstance(
            CreatePersonConfirmationDialogFragment.CreatePersonOperationInfo operationInfo) {
        final CreatePersonProgressDialogFragment dialog = new CreatePersonProgressDialogFragment();
        dialog.setNodeFaceOperationInfo(operationInfo);
        return dialog;
    }

    @Override
    public String getTitle() {
        return getString(R.string.adrive_gallery_edit_tags_create_person_progress_title);
    }

    @Override
    public String getMessage() {
        // The face count both picks the plural form and fills the second argument; for 3 faces the
        // quantity 3 chooses the form and the name and 3 are formatted into it.
        final int numFaces = (nodeFaceOperationInfo == null) ? 0 : nodeFaceOperationInfo.faces.size();
        return getLifecycleActivity().getResources().
                getQuantityString(R.plurals.adrive_gallery_edit_tags_create_person_progress_msg,
                        numFaces,
                        getCreatePersonOperationInfo().targetClusterName,
                        numFaces);
    }

    @Override
    public void initDialogMessage(final TextView messageView) {
        final String dialogMessage = getMessage();
        messageView.setTextAppearance(getLifecycleActivity(), R.style.TextAppearance_AmazonPhotos_Dialog);
        // The bold range is found by searching the formatted message for the target name, so both
        // must use the same name string.
        messageView.setText(FaceUIUtils.makeSubstringBold(dialogMessage,
                getCreatePersonOperationInfo().targetClusterName));
    }

    @Override
    public Callable<String> getAsyncOperationCallable() {
        return new Callable<String>() {
            @Override
            public String call() throws CloudDriveException, InterruptedException {
                // The request carries the new name, the source cluster id and the faces converted
                // to node and face pairs.
                final CreatePersonRequest request = new CreatePersonRequest();
                request.setNewPersonName(getCreatePersonOperationInfo().targetClusterName);
                request.setSourcePersonId(getCreatePersonOperationInfo().sourceClusterId);
                request.setFaceList(getNodeFacePairs(getCreatePersonOperationInfo().faces));

                try {
                    cdsClientManager.getForegroundCdsClient().createPerson(request);
                    // The success metric is logged only after createPerson returns without
                    // throwing.
                    metricsHelper.logCreatePersonCall(true);
                    return "success";
                } catch (CloudDriveException | InterruptedException e) {
                    // Both exception types log a failure metric and are rethrown unchanged, so
                    // whoever runs the callable still sees the original error.
                    GLogger.ex(TAG, "Failed to create person", e);
                    metricsHelper.logCreatePersonCall(false);
                    throw e;
                }
            }
        };
    }

    /**
     * The cast holds when the info came from newInstance; an info of another type would throw
     * ClassCastException here.
     */
    public final CreatePersonConfirmationDialogFragment.CreatePersonOperationInfo getCreatePersonOperationInfo() {
        validateNodeFaceOperationInfo();
        return (CreatePersonConfirmationDialogFragment.CreatePersonOperationInfo) super.getNodeFaceOperationInfo();
    }

    @Override
    public String getClusterName() {
        return getCreatePersonOperationInfo().targetClusterName;
    }

    @Override
    public ActionStatusEvent.ActionSource getActionSource() {
        return ActionStatusEvent.ActionSource.CREATE_PERSON;
    }

    @Override
    public String getSuccessMessage() {
        final int numFaces = (nodeFaceOperationInfo == null) ? 0 : nodeFaceOperationInfo.faces.size();
        return getLifecycleActivity().getResources().
                getQuantityString(R.plurals.adrive_gallery_edit_tags_create_person_success,
                        numFaces,
                        getCreatePersonOperationInfo().targetClusterName,
                        numFaces);
    }
}
