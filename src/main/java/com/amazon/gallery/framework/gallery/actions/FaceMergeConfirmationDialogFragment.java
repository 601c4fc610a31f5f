/*
 * Shows a confirmation dialog before several face clusters are combined into one under a new name.
 * A caller builds the dialog through one of the static factories. These wrap the cluster ids, the
 * named flag, the new name and a context string in a FaceMergeOperationInfo held by the fragment.
 * onAttach fills searchMetrics and dialogManager through the app component. initDialog draws two
 * thumbnails and the message from that info. The confirm button logs a metric and hands the same
 * info to a FaceMergeProgressDialogFragment, which sends the actual request.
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
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFaceClusterId;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FaceMergeConfirmationDialogFragment extends AbstractCustomViewDialogFragment {

    /**
     * Set only through setFaceMergeOperationInfo. initDialog and the confirm handler both read it,
     * so it must be set before the dialog view is built.
     */
    public FaceMergeOperationInfo faceMergeOperationInfo;

    /**
     * Filled by injection in onAttach and read only when the merge is confirmed.
     */
    public SearchMetrics searchMetrics;

    public DialogManager dialogManager;

    public FaceMergeConfirmationDialogFragment() {
        super();
    }

    /**
     * Each GalleryFace is turned into its cluster id first, so both factories end with the same
     * id-based info.
     */
    public static FaceMergeConfirmationDialogFragment newInstanceWithClusters(List<GalleryFace> clusters,
                                                                              boolean isAtleastOneClusterNamed, String newClusterName,
                                                                              String mergeContext) {
        return FaceMergeConfirmationDialogFragment.newInstance(
                FaceMergeOperationInfo.newInstanceWithClusters(clusters, isAtleastOneClusterNamed, newClusterName, mergeContext));
    }

    public static FaceMergeConfirmationDialogFragment newInstanceWithClusterIds(List<String> clusterIds,
                                                                                boolean isAtleastOneClusterNamed,
                                                                                String newClusterName,
                                                                                String mergeContext) {
        return FaceMergeConfirmationDialogFragment.newInstance(
                FaceMergeOperationInfo.newInstanceWithClusterIds(clusterIds, isAtleastOneClusterNamed, newClusterName, mergeContext));
    }

    /**
     * The info is held in a plain field and set right after the no-argument constructor runs.
     */
    public static FaceMergeConfirmationDialogFragment newInstance(FaceMergeOperationInfo faceMergeOperationInfo) {
        FaceMergeConfirmationDialogFragment faceMergeConfirmationDialogFragment =
                new FaceMergeConfirmationDialogFragment();
        faceMergeConfirmationDialogFragment.setFaceMergeOperationInfo(faceMergeOperationInfo);
        return faceMergeConfirmationDialogFragment;
    }

    public void setFaceMergeOperationInfo(FaceMergeOperationInfo faceMergeOperationInfo) {
        this.faceMergeOperationInfo = faceMergeOperationInfo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs on attach, so searchMetrics and dialogManager are set before the user can
        // press confirm.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void initDialog(final View dialogInflatedView) {
        final TextView confirmDialogMessage = (TextView) dialogInflatedView.findViewById(R.id.dialogMessage);
        final TextView selectedFaceCount = (TextView) dialogInflatedView.findViewById(R.id.selected_face_count);
        final CircleImageView faceThumbImageView1 = (CircleImageView) dialogInflatedView.findViewById(R.id.face_image1);
        final CircleImageView faceThumbImageView2 = (CircleImageView) dialogInflatedView.findViewById(R.id.face_image2);
        // Both thumbnails load at the face_view_thumbnail_size dimension, and the cluster id
        // itself serves as the image key.
        final int thumbSizePixels = getResources().getDimensionPixelSize(R.dimen.face_view_thumbnail_size);
        final ImageLoader imageLoader =  new GallerySearchableContentImageLoader<>(getContext(), thumbSizePixels, false);
        // Indexes 0 and 1 are read, so the list needs at least two ids. A shorter list throws
        // IndexOutOfBoundsException here.
        imageLoader.loadImage(new GalleryFaceClusterId(faceMergeOperationInfo.clusterIdsToMerge.get(0)), null, faceThumbImageView1, 0);
        imageLoader.loadImage(new GalleryFaceClusterId(faceMergeOperationInfo.clusterIdsToMerge.get(1)), null, faceThumbImageView2, 0);

        // Only two thumbnails are shown; the rest is summarized as a count
        if (faceMergeOperationInfo.clusterIdsToMerge.size() > 2) {
            selectedFaceCount.setVisibility(View.VISIBLE);
            // Example: with five ids, the first two are pictured and the badge reads "+3". With
            // exactly two ids, the badge keeps whatever visibility the layout gives it.
            selectedFaceCount.setText(String.format(Locale.getDefault(), "+%d", faceMergeOperationInfo.clusterIdsToMerge.size() - 2));
        }

        // The new name is placed into the formatted message, then passed again so the same
        // substring can be picked out of the result.
        confirmDialogMessage.setText(makeSubstringBold(
                getLifecycleActivity().getString(R.string.adrive_gallery_faces_merge_dialog_msg, faceMergeOperationInfo.newClusterName),
                faceMergeOperationInfo.newClusterName));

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
                dismiss();
                // The dialog is dismissed first. Then MergePeople is logged, tagged was_named when
                // any cluster had a name and was_unnamed otherwise, with the cluster count as its
                // value. The merge starts last.
                searchMetrics.track(SearchMetrics.MetricsEvent.MergePeople, faceMergeOperationInfo.isAtleastOneClusterNamed ?
                        SearchMetrics.MetricTag.was_named : SearchMetrics.MetricTag.was_unnamed, faceMergeOperationInfo.clusterIdsToMerge.size());
                mergeFacesWithAsyncProgressDialog();
            }
        });
    }

    /**
     * Closes whatever dialogs dialogManager has open and shows the progress dialog with this same
     * info object, so the request uses exactly the ids and name the user confirmed.
     */
    public final void mergeFacesWithAsyncProgressDialog() {
        dialogManager.dismissActiveDialogsAndShowDialog(getLifecycleActivity(),
                FaceMergeProgressDialogFragment.newInstance(faceMergeOperationInfo));
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.face_merge_dialog;
    }

    /**
     * Holds one merge request. The fields are final, but the id list is stored as passed, not
     * copied, so later changes to the caller's list still show here. mergeContext is read only by
     * the progress dialog, which sends it as the request context.
     */
    public static class FaceMergeOperationInfo {
        public final List<String> clusterIdsToMerge;
        public final boolean isAtleastOneClusterNamed;
        public final String newClusterName;
        public final String mergeContext;

        public static FaceMergeOperationInfo newInstanceWithClusterIds(List<String> clusterIdsToMerge,
                boolean isAtleastOneClusterNamed, String newClusterName, String mergeContext) {
            return new FaceMergeOperationInfo(clusterIdsToMerge, isAtleastOneClusterNamed, newClusterName, mergeContext);
        }

        public static FaceMergeOperationInfo newInstanceWithClusters(List<GalleryFace> clusters,
                boolean isAtleastOneClusterNamed, String newClusterName, String mergeContext) {
            // Ids keep the order of the faces, and that order decides which two thumbnails are
            // shown. An empty face list gives an empty id list.
            final List<String> clusterIds = new ArrayList<>(clusters.size());
            for(GalleryFace face : clusters) {
                clusterIds.add(face.getClusterId());
            }
            return newInstanceWithClusterIds(clusterIds, isAtleastOneClusterNamed, newClusterName, mergeContext);
        }

        public FaceMergeOperationInfo(
            List<String> clusterIdsToMerge,
            boolean isAtleastOneClusterNamed,
            String newClusterName,
            String mergeContext) {
            super();
            this.clusterIdsToMerge = clusterIdsToMerge;
            this.isAtleastOneClusterNamed = isAtleastOneClusterNamed;
            this.newClusterName = newClusterName;
            this.mergeContext = mergeContext;
        }
    }
}
