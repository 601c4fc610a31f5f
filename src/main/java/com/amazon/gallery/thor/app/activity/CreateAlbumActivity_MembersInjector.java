/*
 * Holds one static setter for each @Inject field of CreateAlbumActivity, and each setter assigns
 * the given dependency directly to that field on the instance. Because the assignments are direct,
 * those fields have to stay public.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;
import com.amazon.gallery.thor.app.ui.cab.CreateAlbumTimelineContextBar;

public final class CreateAlbumActivity_MembersInjector {
    /**
     * Each setter is independent of the others and performs no null check, so a missing dependency
     * only shows up later when the activity uses the field.
     */
    public static void injectContextBar(final CreateAlbumActivity instance, final CreateAlbumTimelineContextBar contextBar) {
        instance.contextBar = contextBar;
    }

    public static void injectAccountStateManager(final CreateAlbumActivity instance, final AccountStateManager accountStateManager) {
        instance.accountStateManager = accountStateManager;
    }

    public static void injectSelectionTracker(final CreateAlbumActivity instance, final TimelineSelectionTracker<MediaItem> selectionTracker) {
        instance.selectionTracker = selectionTracker;
    }

    public static void injectFamilyMembersCache(final CreateAlbumActivity instance, final FamilyMembersCache familyMembersCache) {
        instance.familyMembersCache = familyMembersCache;
    }

    public static void injectAlbumUploadHelper(final CreateAlbumActivity instance, final AlbumUploadHelper albumUploadHelper) {
        instance.albumUploadHelper = albumUploadHelper;
    }
}
