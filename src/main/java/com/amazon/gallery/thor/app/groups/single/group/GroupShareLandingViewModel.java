/*
 * Thin pass-through that exposes GroupsDAO.getGroupShareInfo to the landing view and returns its
 * Observable unchanged, leaving scheduling to the subscriber.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.clouddrive.extended.model.GetGroupShareInfoResponse;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Observable;

public class GroupShareLandingViewModel {
    public final GroupsDAO groupsDAO;

    public GroupShareLandingViewModel(GroupsDAO groupsDAO) {
        this.groupsDAO = groupsDAO;
    }

    public Observable<GetGroupShareInfoResponse> getGroupShareInfo(String shareToken) {
        return groupsDAO.getGroupShareInfo(shareToken);
    }
}
