/*
 * Sets the fragment's three injected fields (album view, context bar and sort helper) by direct
 * assignment with no checks. GroupAlbumsFragment needs them set before onActivityCreated uses
 * tagView.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

public final class GroupAlbumsFragment_MembersInjector {
    public static void injectTagView(GroupAlbumsFragment groupAlbumsFragment, GroupGalleryAlbumsView groupGalleryAlbumsView) {
        groupAlbumsFragment.tagView = groupGalleryAlbumsView;
    }

    public static void injectContextBar(GroupAlbumsFragment groupAlbumsFragment, TagContextBar tagContextBar) {
        groupAlbumsFragment.contextBar = tagContextBar;
    }

    public static void injectSortHelper(GroupAlbumsFragment groupAlbumsFragment, GroupAlbumSortHelper groupAlbumSortHelper) {
        groupAlbumsFragment.sortHelper = groupAlbumSortHelper;
    }
}
