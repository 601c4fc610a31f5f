/*
 * Dagger factory whose static method builds a GroupSearchFacetsPresenter by passing the context,
 * data manager and sort helper straight to its constructor, with no other work.
 */
package com.amazon.gallery.thor.app.groups.search;

import android.content.Context;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;

import dagger.internal.Factory;

public final class GroupSearchFacetsPresenter_Factory implements Factory<GroupSearchFacetsPresenter> {
    public static GroupSearchFacetsPresenter newGroupSearchFacetsPresenter(Context context, DataManager dataManager, GroupMediaSortHelper sortHelper) {
        return new GroupSearchFacetsPresenter(context, dataManager, sortHelper);
    }
}
