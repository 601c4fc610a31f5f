package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.clouddrive.extended.model.ListMembersResponse;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import java.util.List;

/**
 * GroupMembersPresenter loads the members of a group and causes them to get rendered.
 */
public class GroupMembersPresenter extends RxPresenter<ListMembersResponse> {
    public final GroupsDAO groupsDAO;
    public GroupMemberHelper groupMemberHelper;

    public GroupMembersPresenter(final GroupsDAO groupsDAO,
                                 final GroupMemberHelper groupMemberHelper) {
        this.groupsDAO = groupsDAO;
        this.groupMemberHelper = groupMemberHelper;
    }

    public void loadGroupMembers(final String groupId) {
        loadData(groupsDAO.listGroupMembers(groupId, null, null)
                .map((ListMembersResponse response) -> {
                    // An empty or null member list is passed through unsorted, and isDataEmpty
                    // treats either as no data.
                    List<FeaturedMember> members = response.getMembers();
                    if (members != null && members.size() != 0) {
                        sortMembersList(members);
                    }
                    response.setMembers(members);
                    return response;
                }));
    }

    @Override
    public boolean isDataEmpty(ListMembersResponse data) {
        return data == null || data.getMembers() == null || data.getMembers().isEmpty();
    }

    /*
     * Move some members to the front.
     * Sort the members so that the current user's profile shows up first,
     * followed by the owner's profile, followed by the rest of the members.
     */
    public final void sortMembersList(List<FeaturedMember> members) {
        // A default of 0 means "already first": when the current user is absent, nothing is moved
        // to the front.
        int currentUserIndex = 0;
        int ownerIndex = -1;
        for (int i = 0; i < members.size(); ++i) {
            FeaturedMember currMember = members.get(i);
            // Determine index of current user
            if (currMember.getCustomerId().equals(groupMemberHelper.getCustomerId())) {
                currentUserIndex = i;
            }

            // Determine index of owner
            if (GalleryFeaturedMember.Role.OWNER.toString().equals(currMember.getRole())) {
                ownerIndex = i;
            }
        }

        // Put current user member at the front
        if (currentUserIndex != 0) {
            FeaturedMember currentUserMember = members.get(currentUserIndex);
            members.remove(currentUserMember);
            members.add(0, currentUserMember);
        }

        // Put owner member after the current user; members before the current user were shifted by one
        if (ownerIndex >= 0 && currentUserIndex != ownerIndex && members.size() > 1) {
            // Moving the current user to the front shifts everyone before them by one. Example:
            // user at 3, owner at 1 gives [user, a, owner, ...], so the owner is now at 2.
            int ownerPosition = ownerIndex < currentUserIndex ? ownerIndex + 1 : ownerIndex;
            if (ownerPosition != 1) {
                FeaturedMember ownerMember = members.get(ownerPosition);
                members.remove(ownerMember);
                members.add(1, ownerMember);
            }
        }

    }
}
