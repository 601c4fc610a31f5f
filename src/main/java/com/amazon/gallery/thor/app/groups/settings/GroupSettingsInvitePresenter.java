/*
 * Supplies the invite link for one group as lazy Singles. fetchShareUrl asks GroupsDAO for the
 * current link and refreshShareUrl asks it to refresh the link; each reduces the response to its
 * share URL and subscribes on the io scheduler. Nothing runs until a caller subscribes, and the
 * caller chooses where results are observed.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.clouddrive.extended.model.GroupShareResponse;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Scheduler;
import io.reactivex.Single;

public class GroupSettingsInvitePresenter {

    public final GalleryGroup group;
    public final GroupsDAO groupsDAO;
    public final Scheduler ioScheduler;

    public GroupSettingsInvitePresenter(GalleryGroup group, GroupsDAO groupsDAO, Scheduler ioScheduler) {
        this.group = group;
        this.groupsDAO = groupsDAO;
        this.ioScheduler = ioScheduler;
    }

    /**
     * singleOrError makes the Single fail if the DAO source completes without a response or emits
     * more than one.
     */
    public Single<String> fetchShareUrl() {
        return groupsDAO.getInviteLink(group.getGroupId())
                .map(GroupShareResponse::getShareUrl)
                .singleOrError()
                .subscribeOn(ioScheduler);
    }

    /**
     * Same pipeline as fetchShareUrl, but calls refreshShareLink for this group.
     */
    public Single<String> refreshShareUrl() {
        return groupsDAO.refreshShareLink(group.getGroupId())
                .map(GroupShareResponse::getShareUrl)
                .singleOrError()
                .subscribeOn(ioScheduler);
    }
}
