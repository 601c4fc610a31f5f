/*
 * Extends the shared paged header adapter with three group references, stored once as public final
 * fields so any holder of the adapter can read them. The constructor passes every other
 * collaborator up in the parent's order, including the group-specific
 * GroupTimelineSelectionTracker. getTotalCount reads the parent's cursor field, so its answer
 * follows whichever page cursor the parent holds at the time of the call.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.util.PagedCursorUtils;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import java.text.SimpleDateFormat;

/**
 * The paged, dated grid of a group's media. It pages like PagedHeaderMediaItemAdapter, keeps the
 * group it shows, with the group's members and their avatar loader, and knows how many items the
 * whole group holds.
 */
public class GroupPagedHeaderMediaItemAdapter extends PagedHeaderMediaItemAdapter {

    public final GroupMembersRepository groupMembersRepository;
    public final GroupMemberImageLoader groupMemberImageLoader;
    public final GalleryGroup group;

    /**
     * The group, its member repository and the avatar loader are stored after super returns. The
     * parent receives neither the group nor the member helpers.
     */
    public GroupPagedHeaderMediaItemAdapter(final Context context, final ViewFactory<MediaItem> viewFactory,
                                            final MediaItemDao mediaItemDao,
                                            final TimelineViewController<MediaItem> viewController,
                                            final MediaItemTimelineContextBar contextBar,
                                            final AccountStateManager accountStateManager,
                                            final GroupTimelineSelectionTracker selectionTracker,
                                            final GroupMembersRepository groupMembersRepository,
                                            final GroupMemberImageLoader groupMemberImageLoader,
                                            final GalleryGroup group,
                                            final SimpleDateFormat dateHeaderDateFormat,
                                            final ShareActionHelper shareActionHelper) {
        super(context, viewFactory, mediaItemDao, viewController, contextBar, accountStateManager, selectionTracker,
                dateHeaderDateFormat, shareActionHelper);
        this.groupMembersRepository = groupMembersRepository;
        this.groupMemberImageLoader = groupMemberImageLoader;
        this.group = group;
    }

    /**
     * The number of items in the whole group, from the page boundary rows of the loaded cursor; 0
     * before anything is loaded.
     */
    public int getTotalCount() {
        // moveToFirst also moves the shared cursor to its first row, so anything relying on the
        // cursor's previous position sees it reset. A cursor with no rows returns 0 here, the same
        // as a null one.
        if (cursor == null || !cursor.moveToFirst()) {
            return 0;
        }
        // The utility's result is cast to int, so the adapter can only report totals that fit in
        // int range.
        return (int) PagedCursorUtils.getTotalCountFromPageBoundaryCursor(cursor);
    }
}
