/*
 * Builds and shows confirmation dialogs that move a fixed list of faces, either into an existing
 * named person or into a new person created from a typed name. Each execute method passes the
 * constructor's face list to the matching setupAndShow method. That method stops after an offline
 * prompt; otherwise it gets a dialog fragment from the matching get method and hands it to the
 * dialog manager. The source person's cluster id and name are both read from the first face in the
 * list, so the list must not be empty.
 */
package com.amazon.gallery.thor.app.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.amazon.gallery.framework.gallery.actions.CreatePersonConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveConfirmationDialogFragment;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Delegate class to handle the move operation for GalleryNodeFace implementation.
 * Defines all the method to support moving a given node face to another named
 * person or showing dialog for creating a new person and move the face into it.
 */
public class NodeFaceMoveActionHelper {

    public final FragmentActivity activity;
    /**
     * Faces to move, captured at construction and used by both execute methods; if it is empty
     * when either is called, the get methods throw.
     */
    public final List<GalleryNodeFace> faces;
    public final DialogManager dialogManager;
    public final NetworkConnectivity networkConnectivity;


    public NodeFaceMoveActionHelper(@NonNull final FragmentActivity activity, final @NonNull List<GalleryNodeFace> faces,
                                    final DialogManager dialogManager, final NetworkConnectivity networkConnectivity) {
        this.activity = activity;
        this.faces = faces;
        this.dialogManager = dialogManager;
        this.networkConnectivity = networkConnectivity;
    }

    /**
     * Start face move action for the person picked.
     */
    public void executePersonPicked(final String personId, final String personName) {
        setupAndShowMoveFragment(faces, personId, personName);
    }

    /**
     * Start face move action for the create person.
     */
    public void executeCreatePersonPicked(final String personName) {
        setupAndShowCreatePersonFragment(faces, personName);
    }

    /**
     * Sets up and create confirmation fragment for face move.
     */
    public final void setupAndShowMoveFragment(@NonNull final List<GalleryNodeFace> selectedFaces,
                                     final String destPersonId, final String destPersonName) {
        // Returns early when promptIfOffline reports true, so no dialog is created or shown.
        if (networkConnectivity.promptIfOffline(activity)) return;

        PersistentDialogFragment dialogFragment = getMoveDialogFragment(selectedFaces, destPersonId, destPersonName);
        dialogManager.dismissActiveDialogsAndShowDialog(activity, dialogFragment);
    }

    public final PersistentDialogFragment getMoveDialogFragment(@NonNull final List<GalleryNodeFace> selectedFaces,
                                                           final String destPersonId, final String destPersonName) {
        // Checked before get(0), so a null or empty list fails with IllegalArgumentException
        // rather than an index error.
        if (CollectionUtils.isEmpty(selectedFaces)) {
            throw new IllegalArgumentException("List of faces is empty");
        }
        // The first face supplies the source cluster id and name for the whole batch; for faces
        // [a, b] both are read from a, while the dialog still receives the full list.
        final GalleryNodeFace face = selectedFaces.get(0);
        return NodeFaceMoveConfirmationDialogFragment.newInstance(selectedFaces, face.getClusterId(),
                face.getClusterName(), destPersonId, destPersonName);
    }

    /**
     * Sets up and create confirmation fragment for create person and face move.
     */
    public final void setupAndShowCreatePersonFragment(@NonNull final List<GalleryNodeFace> selectedFaces,
                                          final String destPersonName) {
        // Same offline guard as the move path: a true result means nothing is shown.
        if (networkConnectivity.promptIfOffline(activity)) return;

        PersistentDialogFragment dialogFragment = getCreatePersonDialogFragment(selectedFaces, destPersonName);
        dialogManager.dismissActiveDialogsAndShowDialog(activity, dialogFragment);
    }

    public final PersistentDialogFragment getCreatePersonDialogFragment(@NonNull final List<GalleryNodeFace> selectedFaces,
                                                                   final String destPersonName) {
        // Same non-empty requirement as getMoveDialogFragment, since the first face is read next.
        if (CollectionUtils.isEmpty(selectedFaces)) {
            throw new IllegalArgumentException("List of faces is empty");
        }
        final GalleryNodeFace face = selectedFaces.get(0);
        // Unlike the move dialog, no destination id is passed, only the name typed for the new
        // person.
        return CreatePersonConfirmationDialogFragment.newInstance(selectedFaces, face.getClusterId(),
                face.getClusterName(), destPersonName);
    }
}
