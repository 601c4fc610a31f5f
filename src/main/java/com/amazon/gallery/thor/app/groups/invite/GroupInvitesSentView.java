/*
 * Connects the invites RecyclerView to a GroupInvitesShowAllAdapter and feeds it each paged invite
 * list that PendingInvitesViewModel emits, on uiScheduler. The caller must call attach with the
 * section's root view and owns the returned Disposable, which ends the updates. Every emission
 * hides the whole root when there are no invites and shows it otherwise.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.view.View;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse.Invite;
import com.amazon.gallery.foundation.utils.log.GLogger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Handles showing Invites sent by this user and other users in the group
 */

public class GroupInvitesSentView {

    public static final String TAG = GroupInvitesSentView.class.getName();

    public View root;
    public final GroupInvitesShowAllAdapter adapter;
    public final PendingInvitesViewModel viewModel;
    public final Scheduler uiScheduler;

    public GroupInvitesSentView(PendingInvitesViewModel viewModel,
                         GroupInvitesShowAllAdapter adapter,
                         Scheduler uiScheduler) {

        this.viewModel = viewModel;
        this.adapter = adapter;
        this.uiScheduler = uiScheduler;
    }

    public Disposable attach(View root) {
        this.root = root;
        RecyclerView invitesListView = root.findViewById(R.id.invites_recycler_view);

        invitesListView.setAdapter(this.adapter);
        invitesListView.setLayoutManager(new LinearLayoutManager(root.getContext()));

        return viewModel.getInvites()
                .observeOn(uiScheduler)
                .subscribe(invites -> {

                    // A null or empty list hides the section, and submitList(null) clears the
                    // adapter. An error is only logged; the RxJava stream then ends and no further
                    // lists arrive until attach is called again.
                    root.setVisibility(isDataEmpty(invites) ? View.GONE : View.VISIBLE);
                    adapter.submitList(invites);

                }, e -> GLogger.ex(TAG, "Error loading invites", e));
    }

    public final boolean isDataEmpty(PagedList<Invite> invites) {
        // A null list counts as empty, so the section stays hidden until the first real list
        // arrives.
        return invites == null || invites.isEmpty();
    }
}
