/*
 * Turns a group id into its invite share URL as a Single, running the DAO call on the IO scheduler
 * and delivering the result on the UI scheduler.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.clouddrive.extended.model.GroupShareResponse;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Reads a group's invite link on the IO scheduler and hands it over on the UI scheduler.
 */
public class GroupInviteLinkPresenter {

    public final GroupsDAO groupsDAO;
    public final Scheduler ioScheduler;
    public final Scheduler uiScheduler;

    @Inject
    public GroupInviteLinkPresenter(GroupsDAO groupsDAO, Scheduler ioScheduler, Scheduler uiScheduler) {
        this.groupsDAO = groupsDAO;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
    }

    public Single<String> fetchShareUrl(String groupId) {
        // singleOrError fails the Single when the DAO stream emits no response or more than one;
        // map takes the share URL of the one response.
        return groupsDAO.getInviteLink(groupId)
                .map(GroupShareResponse::getShareUrl)
                .singleOrError()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler);
    }
}
