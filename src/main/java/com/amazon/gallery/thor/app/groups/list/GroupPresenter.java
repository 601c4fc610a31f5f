/*
 * Loads group lists as observable ListGroupsResponse values for the presenter base class. A list
 * is either sorted by a given or stored sort type, or narrowed to groups the user may modify. Each
 * load method unsubscribes the previous load before handing the new observable to loadData. The
 * sort preference is read or written only when the observable is subscribed, and the DAO call is
 * chained after it.
 */
package com.amazon.gallery.thor.app.groups.list;

import com.amazon.clouddrive.extended.model.Group;
import com.amazon.clouddrive.extended.model.GroupRestriction;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GroupPresenter extends RxPresenter<ListGroupsResponse> {
    public final GroupsDAO groupsDAO;
    public final GroupSortHelper sortHelper;

    public GroupPresenter(GroupsDAO groupsDAO,
                          GroupSortHelper sortHelper) {
        this.groupsDAO = groupsDAO;
        this.sortHelper = sortHelper;
    }

    /**
     * Load groups using the ListGroup DAO call, storing the sort type if one is given
     */
    public void loadGroups(GroupSortType groupSortType, GalleryGroup.GroupKindSet groupKindSet) {
        unsubscribe();
        loadData(listGroups(groupSortType, groupKindSet));
    }

    public void loadModifiableGroups(GalleryGroup.GroupKindSet groupKindSet) {
        unsubscribe();
        loadData(listModifiableGroups(groupKindSet));
    }

    @Override
    public boolean isDataEmpty(ListGroupsResponse data) {
        // A null response, a null group list and an empty list all count as empty.
        return data == null || data.getGroups() == null || data.getGroups().isEmpty();
    }

    public Observable<ListGroupsResponse> listGroups(GroupSortType groupSortType, GalleryGroup.GroupKindSet groupKindSet) {
        // fromCallable defers the sort-type work until subscription, so calling listGroups without
        // subscribing stores nothing.
        return Observable.fromCallable(() -> {
            if (groupSortType != null) {
                sortHelper.updateSortType("groups", groupSortType);
            }

            // A given sort type wins and is saved under "groups". With null, the last stored type
            // is read back, which is how listModifiableGroups reuses the user's last chosen sort.
            return groupSortType == null ? (GroupSortType) sortHelper.getSortTypeForId("groups") : groupSortType;
        }).flatMap(sortType -> groupsDAO.listGroups(sortType, null, null, groupKindSet));
    }

    /**
     * List only modifiable groups: groups owned by the current user and groups whose content is not restricted
     */
    public final Observable<ListGroupsResponse> listModifiableGroups(GalleryGroup.GroupKindSet groupKindSet) {
        return listGroups(null, groupKindSet)
                .map(listGroupsResponse -> {
                    List<Group> modifiableGroups = new ArrayList<>();
                    for (Group group : listGroupsResponse.getGroups()) {
                        // Owned groups are always kept. Other groups are kept unless their
                        // preferences set the content-restricted flag explicitly to true.
                        if (GalleryFeaturedMember.isCurrentUserOwnGroup(GalleryGroup.fromGroup(group))) {
                            modifiableGroups.add(group);
                        } else {
                            GroupRestriction groupRestriction = group.getGroupPreferences();
                            // A missing restriction or flag counts as not restricted
                            boolean isContentRestricted = !(groupRestriction == null || groupRestriction.getIsContentRestricted() == null || groupRestriction.getIsContentRestricted() == false);
                            if (!isContentRestricted) {
                                modifiableGroups.add(group);
                            }
                        }
                    }
                    // The response is changed in place and its count reset. For example, three
                    // groups (one owned and restricted, one unowned with no preferences, one
                    // unowned and restricted) come back as two groups with count 2.
                    listGroupsResponse.setGroups(modifiableGroups);
                    listGroupsResponse.setCount(modifiableGroups.size());
                    return listGroupsResponse;
                });
    }
}
