/*
 * Asks the user to confirm giving one face cluster a new name, then hands the work to
 * FaceRenameProgressDialogFragment. The factories wrap the id, the already-named flag, the name
 * and a context in a FaceRenameOperationInfo. onAttach injects searchMetrics and dialogManager.
 * initDialog shows the cluster thumbnail and the message, then wires both buttons.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.glide.GallerySearchableContentImageLoader;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;

import de.hdodenhof.circleimageview.CircleImageView;

public class FaceRenameConfirmationDialogFragment extends AbstractCustomViewDialogFragment {

    /**
     * Read by initDialog and the confirm handler, so it has to be set before the dialog is built.
     */
    public FaceRenameOperationInfo faceRenameOperationInfo;

    public SearchMetrics searchMetrics;

    public DialogManager dialogManager;

    public FaceRenameConfirmationDialogFragment() {
        super();
    }

    /**
     * Builds the info object first. The context argument is stored as renameContext.
     */
    public static FaceRenameConfirmationDialogFragment newInstance(String clusterIdToRename,
            boolean isClusterAlreadyNamed, String newClusterName, String context) {
        return FaceRenameConfirmationDialogFragment.newInstance(FaceRenameOperationInfo.newInstance(clusterIdToRename,
                isClusterAlreadyNamed, newClusterName, context));
    }

    public static FaceRenameConfirmationDialogFragment newInstance(FaceRenameOperationInfo faceRenameOperationInfo) {
        FaceRenameConfirmationDialogFragment faceRenameConfirmationDialogFragment =
                new FaceRenameConfirmationDialogFragment();
        faceRenameConfirmationDialogFragment.setFaceRenameOperationInfo(faceRenameOperationInfo);
        return faceRenameConfirmationDialogFragment;
    }

    public void setFaceRenameOperationInfo(FaceRenameOperationInfo faceRenameOperationInfo) {
        this.faceRenameOperationInfo = faceRenameOperationInfo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs on attach, so both fields are set before the confirm button can be
        // pressed.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void initDialog(final View dialogInflatedView) {
        final CircleImageView faceThumbImageView = (CircleImageView) dialogInflatedView.findViewById(R.id.face_image);
        final TextView confirmDialogMessage = (TextView) dialogInflatedView.findViewById(R.id.dialogMessage);
        final int thumbSizePixels = getResources().getDimensionPixelSize(R.dimen.face_view_thumbnail_size);
        final ImageLoader imageLoader =  new GallerySearchableContentImageLoader<>(getContext(), thumbSizePixels, false);
        // A single thumbnail loads at face_view_thumbnail_size, keyed by the cluster id.
        imageLoader.loadImage(new GalleryFaceClusterId(faceRenameOperationInfo.clusterIdToRename), null, faceThumbImageView, 0);
        confirmDialogMessage.setText(makeSubstringBold(
                getLifecycleActivity().getString(R.string.adrive_gallery_faces_rename_dialog_msg,
                        faceRenameOperationInfo.newClusterName),
                faceRenameOperationInfo.newClusterName));

        Button cancelBtn = (Button) dialogInflatedView.findViewById(R.id.cancelAction);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button confirmBtn = (Button) dialogInflatedView.findViewById(R.id.dialogAction);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is started before the metric is logged. RenamePerson is
                // tagged Rename when the cluster already had a name and Name otherwise, with no
                // count.
                dismiss();
                renameFaceWithAsyncProgressDialog();
                searchMetrics.track(SearchMetrics.MetricsEvent.RenamePerson, faceRenameOperationInfo.isClusterAlreadyNamed ?
                        SearchMetrics.MetricTag.Rename : SearchMetrics.MetricTag.Name);
            }
        });
    }

    /**
     * Closes any dialogs dialogManager has open and shows the progress dialog with this same info
     * object.
     */
    public final void renameFaceWithAsyncProgressDialog() {
        dialogManager.dismissActiveDialogsAndShowDialog(getLifecycleActivity(),
                FaceRenameProgressDialogFragment.newInstance(faceRenameOperationInfo));
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.rename_face_dialog;
    }

    /**
     * Holds one rename request, with all fields final. renameContext is sent as the request
     * context by the progress dialog.
     */
    public static class FaceRenameOperationInfo {
        public final String clusterIdToRename;
        public final boolean isClusterAlreadyNamed;
        public final String newClusterName;
        public final String renameContext;

        public static FaceRenameOperationInfo newInstance(String clusterIdToRename,
                                                          boolean isClusterAlreadyNamed,
                                                          String newClusterName,
                                                          String renameContext) {
            return new FaceRenameOperationInfo(clusterIdToRename, isClusterAlreadyNamed, newClusterName, renameContext);
        }

        public FaceRenameOperationInfo(
            String clusterIdToRename,
            boolean isClusterAlreadyNamed,
            String newClusterName,
            String renameContext) {
            super();
            this.clusterIdToRename = clusterIdToRename;
            this.isClusterAlreadyNamed = isClusterAlreadyNamed;
            this.newClusterName = newClusterName;
            this.renameContext = renameContext;
        }
    }
}
