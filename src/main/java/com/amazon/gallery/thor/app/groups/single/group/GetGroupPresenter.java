package com.amazon.gallery.thor.app.groups.single.group;

import com.amazon.clouddrive.extended.model.GetGroupResponse;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import javax.inject.Inject;

/**
 * Loads one group, with its members and content counts, from the cloud drive service for the
 * attached view.
 */
public class GetGroupPresenter extends RxPresenter<GetGroupResponse> {

    public final GroupsDAO groupsDAO;

    @Inject
    public GetGroupPresenter(GroupsDAO groupsDAO) {
        this.groupsDAO = groupsDAO;
    }

    public void loadGroup(String groupId) {
        loadData(groupsDAO.getGroup(groupId));
    }

    @Override
    public boolean isDataEmpty(GetGroupResponse data) {
        return data == null;
    }
}
