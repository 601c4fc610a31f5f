package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.content.Intent;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Tells the customer, on the screen the album picker returned to, how many items went into which
 * album ("key_created_album" and "key_number_of_nodes" of the picker's result).
 */
public class AddToAlbumHelper {
    public final Activity activity;
    public final Intent data;
    public final MessageMailbox messageMailbox;

    public AddToAlbumHelper(final Activity activity, final Intent data, final MessageMailbox messageMailbox) {
        this.activity = activity;
        this.data = data;
        this.messageMailbox = messageMailbox;
    }

    public void execute() {
        if (data == null) {
            return;
        }
        final Tag album = (Tag) data.getSerializableExtra("key_created_album");
        final int count = data.getIntExtra("key_number_of_nodes", 0);
        if (album == null || count <= 0) {
            return;
        }
        final String message = activity.getResources().getQuantityString(
                R.plurals.adrive_gallery_album_added_success, count, count, album.getLabel());
        // Shown through this screen's mailbox directly, since the screen is only resuming.
        messageMailbox.onSnackbarMessage(new MessageMailbox.SnackbarMessageMailEvent(message, true));
    }
}
