/*
 * Fills the five injected fields of a ChoosePhotoForGroupActivity by direct assignment, one static
 * method per field. The activity reads these fields in onCreate, onResume, onPause and
 * addFragments, so the component's inject call in injectComponent must have set them before those
 * run.
 */
package com.amazon.gallery.thor.app.groups.choose;

import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

public final class ChoosePhotoForGroupActivity_MembersInjector {
    public static void injectContextBar(ChoosePhotoForGroupActivity instance, AddToGroupTimelineContextBar contextBar) {
        instance.contextBar = contextBar;
    }

    public static void injectAccountStateManager(ChoosePhotoForGroupActivity instance,
            AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectSelectionTracker(ChoosePhotoForGroupActivity instance,
            TimelineSelectionTracker<MediaItem> selectionTracker) {
        instance.selectionTracker = selectionTracker;
    }

    public static void injectGroupUploadHelper(ChoosePhotoForGroupActivity instance,
            GroupUploadHelper groupUploadHelper) {
        instance.groupUploadHelper = groupUploadHelper;
    }

    /**
     * messageMailbox is registered in the activity's onResume and unregistered in onPause, so it
     * must be set before the first resume.
     */
    public static void injectMessageMailbox(ChoosePhotoForGroupActivity instance, MessageMailbox messageMailbox) {
        instance.messageMailbox = messageMailbox;
    }
}
