/*
 * Fetches the groups for a list of ids and hands them to its view as a single list.
 */
package com.amazon.gallery.thor.app.groups.list.shared;

import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads the groups with the given ids, in the order of the ids.
 */
public class GroupsSharedPresenter extends RxPresenter<List<GalleryGroup>> {
    public final GroupsDAO groupsDAO;

    public GroupsSharedPresenter(GroupsDAO groupsDAO) {
        this.groupsDAO = groupsDAO;
    }

    public void loadGroups(List<String> groupIds) {
        unsubscribe();
        // concatMap fetches the groups one after another in the order of the ids, and toList waits
        // for all of them, so exactly one list arrives; an error from any single fetch ends the
        // whole load. For ids ["a", "b"] the result is [group a, group b].
        loadData(Observable.fromIterable(groupIds)
                .concatMap(groupId -> groupsDAO.getGroup(groupId).map(GalleryGroup::fromGroup))
                .toList()
                .toObservable());
    }

    @Override
    public boolean isDataEmpty(List<GalleryGroup> data) {
        // Null and an empty list both count as empty.
        return data == null || data.isEmpty();
    }
}
