package com.amazon.gallery.thor.app.groups.list.shared;

import android.content.Context;

import com.amazon.gallery.thor.app.groups.list.GroupItemViewFactory;

/**
 * Item views of the groups an item is shared with, sized and loaded like the group list's items.
 */
public class GroupSharedItemViewFactory extends GroupItemViewFactory {

    public GroupSharedItemViewFactory(Context context, GroupSharedViewFactory coverViewFactory) {
        super(context, coverViewFactory);
    }
}
