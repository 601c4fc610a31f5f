/*
 * Shows a progress dialog while the cloud drive service renames one face cluster, then reports the
 * outcome itself. The callable returns the cluster id from the rename response. The result handler
 * builds a success bundle from that id, or treats a null id as failure. If the fragment has no
 * activity when the result arrives, the bundle is parked in cachedResult and replayed from
 * onAttach. Either way, emitRenameResultsAndDismissDialog waits one second on the main thread,
 * dismisses the dialog, publishes a snackbar event and, on success, an ActionStatusEvent, then
 * clears cachedResult.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.RenameFaceClusterRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.concurrent.Callable;

public class FaceRenameProgressDialogFragment extends PersistentProgressDialogFragment<String> {

    public static final String TAG = FaceRenameProgressDialogFragment.class.getName();

    public FaceRenameConfirmationDialogFragment.FaceRenameOperationInfo faceRenameOperationInfo;
    /**
     * Holds a finished result while the fragment is detached. It always has success and message
     * keys, plus name and clusterId on success. Null means no result is pending.
     */
    public Bundle cachedResult;

    public CloudDriveServiceClientManager cdsClientManager;

    public GlobalBusHelper globalBusHelper;

    public FaceRenameProgressDialogFragment() {
        super();
    }

    public static FaceRenameProgressDialogFragment newInstance(
            FaceRenameConfirmationDialogFragment.FaceRenameOperationInfo faceRenameOperationInfo) {
        FaceRenameProgressDialogFragment dialogFragment = new FaceRenameProgressDialogFragment();
        dialogFragment.setFaceRenameOperationInfo(faceRenameOperationInfo);
        return dialogFragment;
    }

    public void setFaceRenameOperationInfo( FaceRenameConfirmationDialogFragment.FaceRenameOperationInfo faceRenameOperationInfo ) {
        this.faceRenameOperationInfo = faceRenameOperationInfo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection comes first because the replay below publishes through globalBusHelper.
        PhotosApplication.getAppComponent().inject(this);
        // Deliver a result that arrived while the fragment was detached
        if (cachedResult != null) {
            // On success the whole bundle goes out as the event's extra data. On failure null is
            // passed, and no ActionStatusEvent is sent.
            Boolean success = cachedResult.getBoolean("success");
            emitRenameResultsAndDismissDialog(1000L,
                    this,
                    success,
                    cachedResult.getString("message"),
                    success ? cachedResult : null);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.adrive_gallery_faces_rename_progress_title);
    }

    @Override
    public String getMessage() {
        return getString(R.string.adrive_gallery_faces_rename_one_progress_message);
    }

    @Override
    public Callable<String> getAsyncOperationCallable() {
        return (Callable<String>)() -> {
            final RenameFaceClusterRequest renameFaceClusterRequest = new RenameFaceClusterRequest();
            renameFaceClusterRequest.setSourceClusterId(faceRenameOperationInfo.clusterIdToRename);
            renameFaceClusterRequest.setNewName(faceRenameOperationInfo.newClusterName);
            renameFaceClusterRequest.setContext(faceRenameOperationInfo.renameContext);
            try {
                // The id from the response becomes the result. The handler treats a null id as
                // failure.
                return cdsClientManager.getForegroundCdsClient().renameFaceCluster(renameFaceClusterRequest).getClusterId();
            } catch (CloudDriveException | InterruptedException e) {
                GLogger.e(TAG, "Failed to rename cluster");
                throw e;
            }
        };
    }

    @Override
    public ResultHandler<String> getAsyncOperationResultHandler() {
        final String successMessage = getLifecycleActivity().getString(R.string.adrive_gallery_faces_rename_one_success);
        final String failureMessage = getLifecycleActivity().getString(R.string.adrive_gallery_faces_operation_failure);
        return new AbstractActionResultHandler<String>(this, successMessage, failureMessage) {
            @Override
            public ActionStatusEvent.ActionSource getActionSource() {
                return ActionStatusEvent.ActionSource.RENAME_FACE;
            }

            @Override
            public void handleTerminalState(final String errorMsg, final String returnObject) {
                // With an activity present, the result is emitted after the one-second delay. A
                // success bundle is built only when returnObject is non-null, and the terminal
                // message is passed on as the snackbar text.
                if (dialogFragment.getLifecycleActivity() != null) {
                    emitRenameResultsAndDismissDialog(1000L,
                            dialogFragment,
                            returnObject != null,
                            errorMsg,
                            returnObject != null ? prepareSuccessBundle(returnObject, errorMsg) : null);
                } else {
                    // Keep the result until the fragment is attached again
                    cachedResult = returnObject != null ? prepareSuccessBundle(returnObject, errorMsg) : prepareErrorBundle(errorMsg);
                }
            }
        };
    }

    /**
     * Runs its steps on the main looper after delay milliseconds, so it can be called from any
     * thread. dismissAllowingStateLoss lets the dismissal go through even after the activity has
     * saved its state. Both callers pass 1000, so the snackbar appears one second after the
     * result.
     */
    public final void emitRenameResultsAndDismissDialog(final long delay,
            PersistentProgressDialogFragment<String> persistentProgressDialogFragment,
            boolean success,
            String message,
            Bundle returnObject) {
        new  Handler(Looper.getMainLooper()).postDelayed(() -> {
                    persistentProgressDialogFragment.dismissAllowingStateLoss();
                    // A snackbar event is published for both outcomes, with the success flag
                    // alongside the message.
                    globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(message, success));
                    if (success) {
                        globalBusHelper.publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.RENAME_FACE, true, returnObject));
                    }
                    // Cleared last, so a later onAttach does not replay a result already shown.
                    cachedResult = null;
                },
                delay);
    }

    /**
     * The name comes from the operation info, while the cluster id comes from the server response.
     */
    public final Bundle prepareSuccessBundle(String clusterId, String successMsg) {
        Bundle extraInfoBundle = new Bundle();
        extraInfoBundle.putString("name", faceRenameOperationInfo.newClusterName);
        extraInfoBundle.putString("clusterId", clusterId);
        extraInfoBundle.putBoolean("success", true);
        extraInfoBundle.putString("message", successMsg);
        return extraInfoBundle;
    }

    /**
     * Error bundles carry only the flag and the text, with no name or id.
     */
    public final Bundle prepareErrorBundle(String errorMsg) {
        Bundle extraInfoBundle = new Bundle();
        extraInfoBundle.putBoolean("success", false);
        extraInfoBundle.putString("message", errorMsg);
        return extraInfoBundle;
    }
}
