/*
 * Static setters, each storing one dependency directly into the matching public field of a
 * BulkEditTagsActivity; nothing is checked or copied.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.ui.base.view.BulkEditGalleryNodeFaceView;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.BulkEditNodeFaceContextBar;

public final class BulkEditTagsActivity_MembersInjector {
    /**
     * Any setter left uncalled leaves its field null, and onCreate, onStart and onResume use these
     * fields without checks.
     */
    public static void injectFaceView(final BulkEditTagsActivity instance, final BulkEditGalleryNodeFaceView faceView) {
        instance.faceView = faceView;
    }

    public static void injectContextBar(final BulkEditTagsActivity instance, final BulkEditNodeFaceContextBar contextBar) {
        instance.contextBar = contextBar;
    }

    public static void injectSelectionTracker(final BulkEditTagsActivity instance, final SelectionTracker<GalleryNodeFace> selectionTracker) {
        instance.selectionTracker = selectionTracker;
    }

    public static void injectDialogManager(final BulkEditTagsActivity instance, final DialogManager dialogManager) {
        instance.dialogManager = dialogManager;
    }

    /**
     * onCreate builds both bus subscriptions from this helper, so it must be set before onCreate
     * runs.
     */
    public static void injectGlobalBusHelper(final BulkEditTagsActivity instance, final GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }
}
