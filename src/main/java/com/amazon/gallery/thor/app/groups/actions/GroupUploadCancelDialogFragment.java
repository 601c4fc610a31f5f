/*
 * Confirms cancelling group uploads for a given set of local file paths. newInstance() copies the
 * paths into the arguments, and onCreate() injects the upload manager and destination util and
 * reads the paths back. The positive button calls cancelUploads(), which runs on an io thread. It
 * drops every queued upload request, across all queues, whose file path is in the set, then clears
 * those paths from the group uploads destination records. Errors are only logged; the user sees no
 * outcome.
 */
package com.amazon.gallery.thor.app.groups.actions;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.network.uploadservice.QueueType;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.mixtape.upload.UploadRequest;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Asks whether the group uploads that have not been added yet should be cancelled. On yes, their
 * queued upload requests are dropped and the files no longer count as bound for any group.
 */
public class GroupUploadCancelDialogFragment extends PersistentDialogFragment {

    public static final String TAG = GroupUploadCancelDialogFragment.class.getName();

    /**
     * Argument key for the paths of files not yet added to a group.
     */
    public static final String NOT_ADDED_FILE_PATHS = "not_added_file_paths";

    @Inject
    public GalleryUploadManager uploadManager;
    @Inject
    public GroupUploadsDestinationUtil uploadsDestinationUtil;

    public ArrayList<String> notAddedFilePaths;

    public static GroupUploadCancelDialogFragment newInstance(final List<String> notAddedFilePaths) {
        GroupUploadCancelDialogFragment dialog = new GroupUploadCancelDialogFragment();
        Bundle args = new Bundle();
        // Copied into a new ArrayList because a Bundle stores string lists as ArrayList; later
        // changes to the caller's list do not reach the dialog.
        args.putStringArrayList(NOT_ADDED_FILE_PATHS, new ArrayList<>(notAddedFilePaths));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BeanAwareActivity) getActivity()).getActivityComponent().inject(this);
        // Injection runs first, so both dependencies are set before the button can call
        // cancelUploads(). The list may be null if the key is absent, in which case
        // cancelUploads() does nothing.
        notAddedFilePaths = getArguments().getStringArrayList(NOT_ADDED_FILE_PATHS);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Cancel is the positive action. The dismiss button has no listener, so it only closes the
        // dialog and leaves every upload untouched.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.adrive_gallery_group_upload_progress_title)
                .setMessage(R.string.adrive_gallery_group_upload_cancel_message)
                .setPositiveButton(R.string.adrive_gallery_cancel_button, (dialog, which) -> cancelUploads())
                .setNegativeButton(R.string.adrive_gallery_common_dialog_dismiss, null)
                .create();
    }

    public final void cancelUploads() {
        // Read once into a local, so the background task works on one fixed list reference.
        final ArrayList<String> paths = notAddedFilePaths;
        // With nothing to match, returns before any background work starts.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        Completable.fromAction(() -> {
            // A set keeps each lookup constant-time, so matching N requests against M paths costs
            // about N+M steps rather than N×M.
            final Set<String> pathSet = new HashSet<>(paths);
            final List<UploadRequest> cancelled = new ArrayList<>();
            for (UploadRequest request
                    : uploadManager.getQueuedRequests(QueueType.getAllQueues())) {
                final Uri fileUri = request.getFileUri();
                if (fileUri != null && pathSet.contains(fileUri.getPath())) {
                    cancelled.add(request);
                }
            }
            // Requests are removed before the destination records are cleared. If removal throws,
            // the records stay as they are and the error is logged.
            uploadManager.removeRequests(cancelled);
            // Every given path is cleared, including paths that had no queued request.
            uploadsDestinationUtil.removeUploadsLocalPaths(paths);
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> GLogger.ex(TAG, "Error cancelling group uploads", e));
    }
}
