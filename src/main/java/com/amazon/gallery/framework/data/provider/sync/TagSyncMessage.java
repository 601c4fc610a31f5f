/*
 * Converts a tag sync request (message code, tag type, tag id and reply Messenger) to and from an
 * Android Message, so both sides of the exchange must use this one layout. The tag type travels as
 * its enum ordinal in arg1, with -1 meaning none, and the tag id travels as its string form under
 * a fixed key in the data Bundle.
 */
package com.amazon.gallery.framework.data.provider.sync;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.TagType;

final class TagSyncMessage {
    private static final String TAG_OBJECT_ID_KEY = "TagObjectId";

    final ObjectID tagId;
    final TagType tagType;
    final Messenger replyTo;
    final int what;

    TagSyncMessage(final int what, final TagType tagType, final ObjectID tagId, final Messenger replyTo) {
        this.what = what;
        this.tagType = tagType;
        this.tagId = tagId;
        this.replyTo = replyTo;
    }

    TagSyncMessage(final Message message) {
        what = message.what;
        replyTo = message.replyTo;
        // Both -1 and an ordinal past the end of TagType.values() decode to null instead of
        // throwing, so receivers must check for a null tag type.
        tagType = message.arg1 == -1 ? null : TagType.values().length <= message.arg1 ? null : TagType.values()[message.arg1];
        final String tagIdStringValue = message.getData().getString(TAG_OBJECT_ID_KEY);
        tagId = tagIdStringValue != null ? ObjectID.parseString(tagIdStringValue) : null;
    }

    public final Message generateMessage() {
        // arg2 is always 0 and carries nothing.
        final Message message = Message.obtain(null, what, tagType == null ? -1 : tagType.ordinal(), 0);
        message.replyTo = replyTo;

        // With no tag id, no Bundle is set, so the receiving constructor reads a null string and
        // leaves tagId null.
        if (tagId != null) {
            final Bundle bundle = new Bundle();
            bundle.putString(TAG_OBJECT_ID_KEY, tagId.toString());
            message.setData(bundle);
        }

        return message;
    }
}
