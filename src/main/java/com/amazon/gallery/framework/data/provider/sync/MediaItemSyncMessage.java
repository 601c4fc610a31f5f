package com.amazon.gallery.framework.data.provider.sync;

import android.os.Message;
import android.os.Messenger;

import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Converts between a Message and three fields: the code in what, the reply Messenger, and a media
 * type carried in arg1 as its ordinal, with -1 for none.
 */
final class MediaItemSyncMessage {
    final int what;
    final Messenger replyTo;
    final MediaType mediaType;

    MediaItemSyncMessage(int what, Messenger replyTo, MediaType mediaType) {
        this.what = what;
        this.replyTo = replyTo;
        this.mediaType = mediaType;
    }

    MediaItemSyncMessage(Message msg) {
        this.what = msg.what;
        this.replyTo = msg.replyTo;
        // Both -1 and an ordinal past the last enum value decode to null, so a message that names
        // no type yields a null mediaType.
        this.mediaType = ((msg.arg1 == -1) || (msg.arg1 >= MediaType.values().length)) ? null : MediaType.values()[msg.arg1];
    }

    public final Message generateMessage() {
        int i;
        if (this.mediaType == null) {
            i = -1;
        } else {
            i = this.mediaType.ordinal();
        }
        Message msg = Message.obtain(null, this.what, i, 0);
        if (this.replyTo != null) {
            msg.replyTo = this.replyTo;
        }
        return msg;
    }
}
