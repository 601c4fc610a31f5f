package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemConfirmation;
import com.amazon.gallery.framework.gallery.actions.SelectionAction.ContentSelectionType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.List;
import java.util.Set;

/**
 * Deletes device files through the platform's delete request (Android R and later), which asks the
 * user itself before the files of other apps are removed. The request is started for a result on
 * the activity; the activity hands the result back through {@link #onActivityResult}, and once the
 * user agreed, the deletion of media items goes on without a second dialog (cloud copies included
 * when asked for). One activity has one agent, so one request is pending at a time.
 */
public class AndroidNativeDeleteApiAgent {
    private static final String TAG = AndroidNativeDeleteApiAgent.class.getName();

    public static final int DELETE_REQUEST_CODE = 4210;

    /**
     * Deletion left to run once the user agreed, or null when the request needs no follow-up.
     */
    public DeleteMediaItemConfirmation pendingConfirmation;
    public List<Tag> pendingTags;

    /**
     * Asks to delete the device files of the selected media items; the rest of the deletion (the
     * item's local fields, and the cloud nodes when deleteCloudItems is set) runs after the user
     * agreed.
     */
    public void deleteLocalItems(final Activity activity, final List<Uri> uris,
                                 final Set<ContentSelectionType> contentSelectionTypes,
                                 final List<MediaItem> mediaItems, final boolean deleteCloudItems,
                                 final Bundle payload) throws IntentSender.SendIntentException {
        final DeleteMediaItemConfirmation.Builder builder = new DeleteMediaItemConfirmation.Builder();
        builder.contentSelectionTypes(contentSelectionTypes);
        builder.mediaItemList(mediaItems);
        builder.noDialog(true);
        builder.noConfirmation(true);
        builder.deleteCloudItems(deleteCloudItems);
        builder.deleteLocalItems(true);
        builder.payload(payload);
        startDeleteRequest(activity, uris);
        pendingConfirmation = builder.build();
        pendingTags = null;
    }

    /**
     * Asks to delete the device files of the given folders. The folders leave the library when the
     * media store sync sees their files gone.
     */
    public void deleteLocalItems(final Activity activity, final List<Uri> uris, final List<Tag> tags)
            throws IntentSender.SendIntentException {
        startDeleteRequest(activity, uris);
        pendingConfirmation = null;
        pendingTags = tags;
    }

    /**
     * @return true when the result is the one of this agent's delete request
     */
    public boolean onActivityResult(final FragmentActivity activity, final int requestCode, final int resultCode) {
        if (requestCode != DELETE_REQUEST_CODE) {
            return false;
        }
        final DeleteMediaItemConfirmation confirmation = pendingConfirmation;
        pendingConfirmation = null;
        if (resultCode != Activity.RESULT_OK) {
            GLogger.i(TAG, "Delete request declined for %s", pendingTags != null ? "folders" : "media items");
        } else if (confirmation != null) {
            confirmation.show(activity.getSupportFragmentManager(), DeleteMediaItemConfirmation.TAG);
        }
        pendingTags = null;
        return true;
    }

    private void startDeleteRequest(final Activity activity, final List<Uri> uris)
            throws IntentSender.SendIntentException {
        final PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
        activity.startIntentSenderForResult(deleteRequest.getIntentSender(), DELETE_REQUEST_CODE, null, 0, 0, 0);
    }
}
