/*
 * attach starts fetching the share URL through the presenter and caches it in shareUrl.
 * sendInviteLinkPressed uses the cached URL or fetches it first, then sendInviteLink builds an
 * email or SMS intent for one address and starts it. Every subscription goes into one
 * CompositeDisposable, so detach cancels any fetch still running.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse.Invite;
import com.amazon.clouddrive.extended.model.InviteAddress;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Sends a group's invite link again to the address of a pending invite, by email or by text
 * message. The link is fetched once on attach and reused.
 */
public class GroupInviteLinkView {

    public static final String TAG = GroupInviteLinkView.class.getName();

    public final Activity activity;
    public final Resources resources;
    public final GalleryGroup group;
    public final GroupInviteLinkPresenter presenter;
    public final GlobalBusHelper globalBusHelper;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until the first fetch succeeds.
     */
    public String shareUrl;

    @Inject
    public GroupInviteLinkView(Activity activity, Resources resources, GalleryGroup group,
                               GroupInviteLinkPresenter presenter, GlobalBusHelper globalBusHelper) {
        this.activity = activity;
        this.resources = resources;
        this.group = group;
        this.presenter = presenter;
        this.globalBusHelper = globalBusHelper;
    }

    public void attach() {
        // A failure here is only logged; shareUrl stays null, and the next press fetches again.
        disposables.add(presenter.fetchShareUrl(group.getGroupId())
                .subscribe(url -> shareUrl = url,
                        e -> GLogger.ex(TAG, "Error fetching share link.", e)));
    }

    public void detach() {
        // clear disposes pending fetches but keeps the container usable, so attach can run again
        // after detach.
        disposables.clear();
    }

    public void sendInviteLinkPressed(final Invite invite) {
        // With a cached URL the intent starts at once, with no network call.
        if (shareUrl != null) {
            sendInviteLink(invite, shareUrl);
            return;
        }
        disposables.add(presenter.fetchShareUrl(group.getGroupId())
                .subscribe(url -> {
                    shareUrl = url;
                    sendInviteLink(invite, url);
                }, e -> {
                    GLogger.ex(TAG, "Error fetching share link.", e);
                    globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(
                            resources.getString(R.string.adrive_gallery_group_settings_invite_link_fetch_error), false));
                }));
    }

    public final void sendInviteLink(Invite invite, String url) {
        final InviteAddress address = invite.getAddress();
        // Only an EMAIL address type gets an email intent; every other type, null included, gets
        // an SMS intent, each addressed to the single target.
        final Intent intent = InviteAddress.Type.EMAIL.equals(address.getType())
                ? GroupLocalInviteHelper.getGroupShareEmailsIntent(activity, Collections.singletonList(address.getTarget()), url)
                : GroupLocalInviteHelper.getGroupShareSMSIntent(activity, Collections.singletonList(address.getTarget()), url);
        activity.startActivity(intent);
    }
}
