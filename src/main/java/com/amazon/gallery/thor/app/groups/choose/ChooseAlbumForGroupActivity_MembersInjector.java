/*
 * Sets the three injected fields of a ChooseAlbumForGroupActivity by plain assignment. The
 * component must call these before the activity reads tagView, contextBar or selectionTracker in
 * onCreate.
 */
package com.amazon.gallery.thor.app.groups.choose;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;

public final class ChooseAlbumForGroupActivity_MembersInjector {
    public static void injectTagView(ChooseAlbumForGroupActivity instance, AlbumChooserForGroupView tagView) {
        instance.tagView = tagView;
    }

    public static void injectContextBar(ChooseAlbumForGroupActivity instance, AddToGroupTagContextBar contextBar) {
        instance.contextBar = contextBar;
    }

    public static void injectSelectionTracker(ChooseAlbumForGroupActivity instance, SelectionTracker<Tag> selectionTracker) {
        instance.selectionTracker = selectionTracker;
    }
}
