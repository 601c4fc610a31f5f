package com.amazon.gallery.foundation.utils.messaging;

import android.os.Bundle;

/**
 * Published on the global bus when a user action has finished: which action, whether it succeeded,
 * and any results it hands back. An event without a source only tells that some action ended.
 */
public class ActionStatusEvent {
    public enum ActionSource {
        ADD_TO_ALBUM,
        ADD_TO_FAMILY_VAULT,
        BLOCK_CONTACT,
        COMPLETE_THIS_DAY_COLLAGE_RN_EDIT,
        CREATE_ALBUM,
        CREATE_PERSON,
        CREATE_SLIDESHOW,
        DELETE_ALBUM,
        DELETE_COMMENT,
        DELETE_GROUP,
        DELETE_MEDIA_ITEM,
        DELETE_MEMBER,
        HIDE_MEDIA_ITEM,
        LEAVE_GROUP,
        MERGE_FACES,
        MOVE_FACE,
        REMOVE_FACE,
        REMOVE_FROM_ALBUM,
        REMOVE_FROM_FAMILY_VAULT,
        REMOVE_FROM_GROUP,
        RENAME_FACE,
        RENAME_TAG,
        SET_COVER_PHOTO,
        UN_HIDE_MEDIA_ITEM,
        UPDATE_DEVICE_SETTINGS,
        UPLOAD_MEDIA_ITEM
    }

    public final ActionSource actionSource;
    public final boolean success;
    public final Bundle extras;

    public ActionStatusEvent() {
        this(null, true, null);
    }

    public ActionStatusEvent(ActionSource actionSource) {
        this(actionSource, true, null);
    }

    public ActionStatusEvent(ActionSource actionSource, boolean success) {
        this(actionSource, success, null);
    }

    public ActionStatusEvent(ActionSource actionSource, boolean success, Bundle extras) {
        this.actionSource = actionSource;
        this.success = success;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "ActionStatusEvent{" + actionSource + ", success=" + success + '}';
    }
}
