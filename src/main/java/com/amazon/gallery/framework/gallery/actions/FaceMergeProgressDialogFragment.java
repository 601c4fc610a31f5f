/*
 * Shows a progress dialog while one request asks the cloud drive service to combine several face
 * clusters. PersistentProgressDialogFragment drives it through the overridden hooks: a title and a
 * count-based message for display, a callable that sends a CreateFaceClusterRequest built from the
 * shared FaceMergeOperationInfo, and a result handler carrying the success and failure texts.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.CreateFaceClusterRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.concurrent.Callable;

public class FaceMergeProgressDialogFragment extends PersistentProgressDialogFragment<Boolean> {

    public static final String TAG = FaceMergeProgressDialogFragment.class.getName();

    /**
     * Must be set through newInstance before the dialog is shown. getMessage, the callable and the
     * result handler all read its id count.
     */
    public FaceMergeConfirmationDialogFragment.FaceMergeOperationInfo faceMergeOperationInfo;

    public CloudDriveServiceClientManager cdsClientManager;

    public FaceMergeProgressDialogFragment() {
        super();
    }

    public static FaceMergeProgressDialogFragment newInstance(
            FaceMergeConfirmationDialogFragment.FaceMergeOperationInfo faceMergeOperationInfo) {
        FaceMergeProgressDialogFragment dialogFragment = new FaceMergeProgressDialogFragment();
        dialogFragment.setFaceMergeOperationInfo(faceMergeOperationInfo);
        return dialogFragment;
    }

    public void setFaceMergeOperationInfo( FaceMergeConfirmationDialogFragment.FaceMergeOperationInfo faceMergeOperationInfo ) {
        this.faceMergeOperationInfo = faceMergeOperationInfo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills cdsClientManager, which the callable needs when it runs.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public String getTitle() {
        return getString(R.string.adrive_gallery_faces_merge_combining_progress_title);
    }

    @Override
    public String getMessage() {
        // The id count is both the plural selector and the format argument. For example, three ids
        // choose the plural form and fill in 3.
        return getResources().getQuantityString(R.plurals.adrive_gallery_faces_merge_combining_progress_message,
                faceMergeOperationInfo.clusterIdsToMerge.size(),
                faceMergeOperationInfo.clusterIdsToMerge.size());
    }

    @Override
    public Callable<Boolean> getAsyncOperationCallable() {
        return new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                final CreateFaceClusterRequest createFaceClusterRequest = new CreateFaceClusterRequest();
                createFaceClusterRequest.setClusterIdList(faceMergeOperationInfo.clusterIdsToMerge);
                createFaceClusterRequest.setNewName(faceMergeOperationInfo.newClusterName);
                createFaceClusterRequest.setContext(faceMergeOperationInfo.mergeContext);
                try {
                    // The response is not read. Reaching the return below without an exception is
                    // what counts as success.
                    cdsClientManager.getForegroundCdsClient().createFaceCluster(createFaceClusterRequest);
                } catch (CloudDriveException | InterruptedException e) {
                    GLogger.e(TAG, "Failed to combine clusters");
                    // Rethrown after logging, so the failure reaches whoever runs the callable
                    // instead of being reported as true. Other exception types are not caught and
                    // pass straight through.
                    throw e;
                }
                return true;
            }
        };
    }

    @Override
    public ResultHandler<Boolean> getAsyncOperationResultHandler() {
        // Both messages are resolved now, while the activity is available, and are captured by the
        // handler.
        final String successMessage = getLifecycleActivity().getResources().getQuantityString(R.plurals.adrive_gallery_faces_merge_combine_success,
                faceMergeOperationInfo.clusterIdsToMerge.size(),
                faceMergeOperationInfo.clusterIdsToMerge.size());
        final String failureMessage = getLifecycleActivity().getString(R.string.adrive_gallery_faces_operation_failure);
        return new AbstractActionResultHandler<Boolean>(this, successMessage, failureMessage) {
            @Override
            public ActionStatusEvent.ActionSource getActionSource() {
                return ActionStatusEvent.ActionSource.MERGE_FACES;
            }
        };
    }
}
