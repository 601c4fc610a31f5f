/*
 * Base confirmation dialog for face operations. It fills the shared dialog layout with a title, a
 * subclass-written message and two buttons, and hides the heading and the checkbox. The operation
 * info must be set before the views are built, because subclasses read it while building the
 * message and the progress dialog. Cancel records metrics and then dismisses. Confirm records
 * metrics, asks the subclass for the progress dialog, dismisses this dialog, and has the
 * DialogManager close other active dialogs and show the progress one. The injected fields are
 * filled in onAttach.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;

import javax.inject.Inject;

/**
 * Asks the user to confirm an operation on some faces of a photo. Confirming replaces this dialog
 * with the operation's progress dialog; both outcomes are recorded by the subclass.
 */
public abstract class BaseNodeFaceConfirmationDialogFragment extends AbstractCustomViewDialogFragment {
    @Inject
    public DialogManager dialogManager;
    @Inject
    public EditTagsMetricsHelper metricsHelper;

    /**
     * Stays null until setNodeFaceOperationInfo runs; subclass getters reach it through
     * validateNodeFaceOperationInfo.
     */
    public NodeFaceOperationInfo nodeFaceOperationInfo;

    public abstract void recordOnCancelMetrics();

    public abstract void recordOnConfirmMetrics();

    public abstract BaseNodeFaceProgressDialogFragment getBaseNodeFaceProgressDialogFragment();

    public abstract void initDialogMessage(TextView dialogMessage);

    public abstract ActionStatusEvent.ActionSource getActionSource();

    /**
     * Defaults to the remove-dialog title, so a subclass for another operation overrides it.
     */
    public int getDialogTitle() {
        return R.string.adrive_gallery_edit_tags_node_face_remove_dialog_title;
    }

    public int getNegativeButtonText() {
        return R.string.adrive_gallery_edit_tags_node_face_remove_dialog_cancel;
    }

    public abstract int getPositiveButtonText();

    public void setNodeFaceOperationInfo(final NodeFaceOperationInfo nodeFaceOperationInfo) {
        this.nodeFaceOperationInfo = nodeFaceOperationInfo;
    }

    public NodeFaceOperationInfo getNodeFaceOperationInfo() {
        return nodeFaceOperationInfo;
    }

    /**
     * @throws IllegalStateException when no operation info was set before the dialog is used
     */
    public final void validateNodeFaceOperationInfo() {
        if (nodeFaceOperationInfo == null) {
            throw new IllegalStateException("The node face operation info must be set before the dialog is shown");
        }
    }

    public final int getOperationFaceCount() {
        // Returns 0 rather than throwing when the info or its face list is missing; an info
        // holding three faces gives 3.
        return nodeFaceOperationInfo == null || nodeFaceOperationInfo.faces == null ? 0 : nodeFaceOperationInfo.faces.size();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fills dialogManager and metricsHelper, which stay null until this runs; both button
        // handlers use them.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.photos_common_dialog;
    }

    @Override
    public void initDialog(final View dialogInflatedView) {
        ((TextView) dialogInflatedView.findViewById(R.id.dialogTitle)).setText(getDialogTitle());
        // The common layout's heading and checkbox are unused by these dialogs.
        dialogInflatedView.findViewById(R.id.dialogMessageHeading).setVisibility(View.GONE);
        dialogInflatedView.findViewById(R.id.dialogCheckbox).setVisibility(View.GONE);
        initDialogMessage((TextView) dialogInflatedView.findViewById(R.id.dialogMessage));

        final TextView cancelAction = dialogInflatedView.findViewById(R.id.cancelAction);
        cancelAction.setText(getNegativeButtonText());
        cancelAction.setOnClickListener(v -> {
            // Metrics are recorded while the fragment is still showing.
            recordOnCancelMetrics();
            dismiss();
        });

        final TextView confirmAction = dialogInflatedView.findViewById(R.id.dialogAction);
        confirmAction.setText(getPositiveButtonText());
        confirmAction.setOnClickListener(v -> {
            recordOnConfirmMetrics();
            // The progress dialog is built before this one goes, while the info is still at hand.
            final BaseNodeFaceProgressDialogFragment progressDialogFragment = getBaseNodeFaceProgressDialogFragment();
            // The activity is taken before dismiss, so showing the next dialog does not depend on
            // this fragment staying attached.
            final FragmentActivity activity = getActivity();
            dismiss();
            // Any other open dialogs are closed first, so the progress dialog is the only one
            // shown.
            dialogManager.dismissActiveDialogsAndShowDialog(activity, progressDialogFragment);
        });
    }
}
