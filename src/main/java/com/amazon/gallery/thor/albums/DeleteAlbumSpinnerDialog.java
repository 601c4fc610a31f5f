/*
 * Moves a list of albums to the cloud trash, or restores them when undo is set, and mirrors the
 * result in the local tag table by marking the tags invalid or valid. The request starts in
 * onCreate, and its callbacks post to a Handler created there, so the bus events and dismiss run
 * on the thread that created the dialog. On success a snackbar is published. For a delete, its
 * action shows a new dialog for the same tags with undo set. The tags and the undo flag travel
 * through the argument bundle written by populateBundle.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.cds.operations.albums.CDSOperationHandler;
import com.amazon.gallery.framework.network.cds.operations.albums.TrashOperation;
import com.amazon.gallery.thor.albums.AlbumsMetricsHelper.MetricsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides and handles AlbumSpinnerDialog to delete a list of albums
 */
public class DeleteAlbumSpinnerDialog extends AlbumSpinnerDialog {

    public static final String TAG = DeleteAlbumSpinnerDialog.class.getName();
    public ArrayList<Tag> tags;
    /**
     * True when this dialog restores trashed albums instead of deleting them.
     */
    public boolean undo;
    public Handler uiHandler;
    /**
     * The snackbar's undo action; null in undo mode so an undo offers no further undo.
     */
    public View.OnClickListener onClickListener;

    public static void populateBundle(Bundle args, ArrayList<Tag> tags, boolean undo) {
        // Tags are stored as a Serializable list, so setArguments reads them back with an
        // unchecked cast.
        args.putSerializable("tags", tags);
        args.putBoolean("undo", undo);
    }

    public static DeleteAlbumSpinnerDialog getInstance(ArrayList<Tag> tags, boolean undo) {
        DeleteAlbumSpinnerDialog dialog = new DeleteAlbumSpinnerDialog();
        Bundle args = new Bundle();
        populateBundle(args, tags, undo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        tags = (ArrayList<Tag>) arguments.getSerializable("tags");
        undo = arguments.getBoolean("undo");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built in onAttach because the listener needs the attaching activity's fragment manager
        // to show the undo dialog.
        if (undo) {
            onClickListener = null;
        } else {
            onClickListener = v -> getInstance(tags, true).show(((FragmentActivity) activity)
                    .getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler binds to the creating thread's looper, so the posted callbacks run there.
        uiHandler = new Handler();

        // One request covers all albums, keyed by node ID, and the undo flag is passed along with
        // them.
        List<String> nodeIds = new ArrayList<>(tags.size());
        for (Tag tag : tags) {
            nodeIds.add(tag.getNodeId());
        }

        new TrashOperation(cdsClientManager.getForegroundCdsClient(), nodeIds, undo).call(new CDSOperationHandler() {
            @Override
            public void onSuccess(Object result) {
                MetricsEvent metricEvent = undo ? MetricsEvent.DeletePhotoAlbumUndo : MetricsEvent.DeletePhotoAlbum;
                recordMetrics(metricEvent, MetricsEvent.DeletePhotoAlbumTime, tags.size());
                // Local tags are updated before the UI work is posted, so the snackbar appears
                // after local state already reflects the change.
                performLocalOperation();

                uiHandler.post(() -> {
                    GlobalBusHelper.getInstance().publish(
                            new ActionStatusEvent(ActionStatusEvent.ActionSource.DELETE_ALBUM, true));
                    GlobalBusHelper.getInstance().publish(
                            new MessageMailbox.SnackbarMessageMailEvent(getLifecycleActivity().getString(getSuccessMessage()), true,
                                    onClickListener, getLifecycleActivity().getString(R.string.adrive_gallery_snackbar_undo)));
                    dismiss();
                });
            }

            @Override
            public void onError(Exception e) {
                // Error metrics count every tag: failing to delete 3 albums records 3.
                MetricsEvent metricEvent = undo ? MetricsEvent.DeletePhotoAlbumUndoError : MetricsEvent.DeletePhotoAlbumError;
                recordMetrics(metricEvent, null, tags.size());
                GLogger.ex(TAG, "Error deleting an album", e);

                uiHandler.post(() -> {
                    GlobalBusHelper.getInstance().publish(
                            new ActionStatusEvent(ActionStatusEvent.ActionSource.DELETE_ALBUM, false));
                    GlobalBusHelper.getInstance().publish(
                            new MessageMailbox.SnackbarMessageMailEvent(getLifecycleActivity().getString(getErrorMessage()), false));
                    dismiss();
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        populateBundle(outState, tags, undo);
    }

    @Override
    public int getProgressMessage() {
        // Example: deleting 1 album uses the single-album text and 2 or more use the multiple
        // text; undo ignores the count.
        return undo ? R.string.adrive_gallery_album_undo_progress :
                tags.size() == 1 ? R.string.adrive_gallery_album_delete_album_progress
                        : R.string.adrive_gallery_album_delete_album_multiple_progress;
    }

    public int getSuccessMessage() {
        return undo ? R.string.adrive_gallery_snackbar_undo_success :
                tags.size() == 1 ? R.string.adrive_gallery_album_deleted_success
                        : R.string.adrive_gallery_album_deleted_multiple_success;
    }

    public int getErrorMessage() {
        return undo ? R.string.adrive_gallery_snackbar_undo_fail : R.string.adrive_gallery_album_deleted_error;
    }

    /**
     * Sets valid to the undo flag, false after a delete and true after an undo, then saves all the
     * tags in one call.
     */
    public void performLocalOperation() {
        for (Tag tag : tags) {
            tag.setValid(undo);
        }
        tagDao.save(tags, true);
    }
}
