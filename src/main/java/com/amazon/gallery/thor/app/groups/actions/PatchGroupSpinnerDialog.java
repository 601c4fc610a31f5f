package com.amazon.gallery.thor.app.groups.actions;

import android.app.Dialog;
import android.os.Bundle;

import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.PatchGroupRequest;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.thor.app.groups.messaging.GroupChangedEvent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.widget.AppCompatProgressDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Dialog that changes a group's name or cover photo through the foreground CDS client and shows a
 * spinner while the request runs. On success the changed group is published as a
 * {@link GroupChangedEvent}; either way the given success or failure message is posted as a
 * snackbar, and the dialog goes away.
 */
public class PatchGroupSpinnerDialog extends PersistentDialogFragment {

    public static final String TAG = PatchGroupSpinnerDialog.class.getName();

    public Disposable patchGroupDisposable;

    /**
     * Renames the group.
     */
    public static PatchGroupSpinnerDialog newInstance(final String groupId, final String name,
                                                      final String successMessage, final String failMessage) {
        final Bundle args = newArgs(groupId, successMessage, failMessage);
        args.putString("name", name);
        return newInstance(args);
    }

    /**
     * Sets the whole photo (the cloud node of the given owner) as the group's cover.
     */
    public static PatchGroupSpinnerDialog newInstance(final String groupId, final String coverNodeId, final String coverOwnerId,
                                                      final String successMessage, final String failMessage) {
        final Bundle args = newArgs(groupId, successMessage, failMessage);
        args.putString("cover_node_id", coverNodeId);
        args.putString("cover_owner_id", coverOwnerId);
        return newInstance(args);
    }

    /**
     * Sets the given crop of the photo as the group's cover.
     */
    public static PatchGroupSpinnerDialog newInstance(final String groupId, final String coverNodeId, final String coverOwnerId,
                                                      final String successMessage, final String failMessage,
                                                      final long offsetX, final long offsetY,
                                                      final long cropWidth, final long cropHeight) {
        final Bundle args = newArgs(groupId, successMessage, failMessage);
        args.putString("cover_node_id", coverNodeId);
        args.putString("cover_owner_id", coverOwnerId);
        args.putBoolean("has_crop_box", true);
        args.putLong("offset_x", offsetX);
        args.putLong("offset_y", offsetY);
        args.putLong("crop_width", cropWidth);
        args.putLong("crop_height", cropHeight);
        return newInstance(args);
    }

    public static Bundle newArgs(final String groupId, final String successMessage, final String failMessage) {
        final Bundle args = new Bundle();
        args.putString("group_id", groupId);
        args.putString("success_message", successMessage);
        args.putString("fail_message", failMessage);
        return args;
    }

    public static PatchGroupSpinnerDialog newInstance(final Bundle args) {
        final PatchGroupSpinnerDialog dialog = new PatchGroupSpinnerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The request the arguments describe: the name when one was given, and the cover photo (with
     * its crop box when there is one) when a node was given.
     */
    public static PatchGroupRequest createRequest(final Bundle args) {
        final PatchGroupRequest request = new PatchGroupRequest().withGroupId(args.getString("group_id"));
        if (args.containsKey("name")) {
            request.withName(args.getString("name"));
        }
        if (args.containsKey("cover_node_id")) {
            final GroupCoverPhoto coverPhoto = new GroupCoverPhoto();
            coverPhoto.setNodeId(args.getString("cover_node_id"));
            coverPhoto.setOwnerId(args.getString("cover_owner_id"));
            if (args.getBoolean("has_crop_box")) {
                coverPhoto.setCropBox(new CropBox()
                        .withOffsetX(args.getLong("offset_x"))
                        .withOffsetY(args.getLong("offset_y"))
                        .withCropWidth(args.getLong("crop_width"))
                        .withCropHeight(args.getLong("crop_height")));
            }
            request.withCoverPhoto(coverPhoto);
        }
        return request;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is retained, so a request already sent before a configuration change is
        // not sent again.
        if (patchGroupDisposable == null) {
            patchGroup(getArguments());
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AppCompatProgressDialog.Builder builder = new AppCompatProgressDialog.Builder(getActivity());
        // Not cancellable, so the result is always reported.
        builder.setCancellable(false);
        return builder.build();
    }

    public final void patchGroup(final Bundle args) {
        final GlobalBusHelper globalBusHelper = PhotosApplication.getAppComponent().getGlobalBusHelper();
        final PatchGroupRequest request = createRequest(args);
        patchGroupDisposable = Observable.fromCallable(() ->
                        PhotosApplication.getAppComponent().getCdsManager().getForegroundCdsClient().patchGroup(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    final GalleryGroup group = GalleryGroup.fromGroup(response);
                    if (group != null) {
                        globalBusHelper.publish(new GroupChangedEvent(group));
                    }
                    globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(args.getString("success_message")));
                    dismissAllowingStateLoss();
                }, e -> {
                    GLogger.ex(TAG, "Failed to patch group: " + request.getGroupId(), e);
                    globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(args.getString("fail_message"), false));
                    dismissAllowingStateLoss();
                });
    }

    @Override
    public void onDestroy() {
        if (patchGroupDisposable != null) {
            patchGroupDisposable.dispose();
        }
        super.onDestroy();
    }
}
