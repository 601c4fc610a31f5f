/*
 * Group variant of the sort-type presenter. It adds no behaviour and only supplies the group sort
 * helper to its base.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.gallery.framework.ui.base.presenter.MediaItemSortTypePresenter;

public class GroupMediaItemSortTypePresenter extends MediaItemSortTypePresenter {

    public GroupMediaItemSortTypePresenter(GroupMediaSortHelper groupMediaSortHelper) {
        super(groupMediaSortHelper);
    }
}
