/*
 * Shows a paged list of group invites as RecyclerView rows, using DIFF_CALLBACK to decide which
 * rows changed between submitted lists. Each row shows the invitee name, a one-character avatar
 * over a background chosen from a color array, and a second line whose content depends on who sent
 * the invite. If the current customer sent it, the row shows the address and a resend button.
 * Otherwise the row shows an "invited by" line that GroupMembersRepository looks up on ioScheduler
 * and delivers on uiScheduler. Each row's lookup is cancelled when the row is rebound or recycled.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.BatchCreateInviteResponse.Invite;
import com.amazon.clouddrive.extended.model.InviteAddress;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.math.MathUtils;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.google.common.base.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Objects;

/**
 * Displays Invites sent by this user and other users
 */
public class GroupInvitesAdapter extends PagedListAdapter<Invite, RecyclerView.ViewHolder>{

    public static final String TAG = GroupInvitesAdapter.class.getName();

    /**
     * Rows are matched by invite id, so an invite whose other fields change is updated in place
     * rather than removed and reinserted. Contents are compared with Invite.equals to decide
     * whether to rebind.
     */
    public static final DiffUtil.ItemCallback<Invite> DIFF_CALLBACK = new DiffUtil.ItemCallback<Invite>() {

        @Override
        public boolean areItemsTheSame(Invite oldItem, Invite newItem) {
            return Objects.equals(oldItem.getInviteId(), newItem.getInviteId());
        }

        @Override
        public boolean areContentsTheSame(Invite oldItem, Invite newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    public final GroupMembersRepository groupMembersRepository;
    public final GroupInviteLinkView inviteLinkView;
    public final String customerId;
    public final GalleryGroup group;
    public final Context context;
    public final Scheduler ioScheduler;
    public final Scheduler uiScheduler;


    public GroupInvitesAdapter(GroupInviteLinkView inviteLinkView,
                        GroupsDAO groupsDAO,
                        GalleryGroup group,
                        Context context,
                        Scheduler ioScheduler,
                        Scheduler uiScheduler,
                        String customerId) {

        super(DIFF_CALLBACK);
        this.inviteLinkView = inviteLinkView;
        // Each adapter builds its own repository over a new empty map, and every row's "invited
        // by" lookup goes through it.
        this.groupMembersRepository = new GroupMembersRepository(groupsDAO, group, new HashMap<>());
        this.group = group;
        this.context = context;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.customerId = customerId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupInviteViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.group_invite_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder here creates nothing else; a subclass
        // that adds view types must handle them before calling this.
        GroupInviteViewHolder invite = (GroupInviteViewHolder) holder;
        invite.bind(getItem(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Disposing here stops a pending "invited by" lookup from writing its result into a row
        // that has since been reused for another invite.
        super.onViewRecycled(holder);
        if (holder instanceof GroupInviteViewHolder) {
            ((GroupInviteViewHolder) holder).dispose();
        }
    }

    /**
     * The invite and its address must be non-null. Any type other than EMAIL, including a null
     * type, gives false.
     */
    public static boolean isEmail(Invite invite) {
        return InviteAddress.Type.EMAIL.equals(invite.getAddress().getType());
    }

    public class GroupInviteViewHolder extends RecyclerView.ViewHolder {
        public final TextView inviteAddress;
        public final TextView inviteName;
        public final TextView avatarText;
        public final ImageView avatar;
        public final View sendLinkButton;
        public final TypedArray avatarColorsRes;
        public Disposable disposable;

        public GroupInviteViewHolder(View view) {
            super(view);
            inviteName = Preconditions.checkNotNull(view.findViewById(R.id.invite_name));
            inviteAddress = Preconditions.checkNotNull(view.findViewById(R.id.invite_address));
            avatar = Preconditions.checkNotNull(view.findViewById(R.id.invite_avatar));
            avatarText = Preconditions.checkNotNull(view.findViewById(R.id.avatar_placeholder_text));
            sendLinkButton = Preconditions.checkNotNull(view.findViewById(R.id.send_invite));
            avatarColorsRes = view.getContext().getResources().obtainTypedArray(R.array.contact_avatar_fall_back_color);

        }

        public final void bind(Invite invite) {
            // A null item, such as a paged-list placeholder that is not loaded yet, leaves the
            // row's earlier content and subscription untouched.
            if (invite == null) {
                return;
            }
            dispose();
            String inviteeName = invite.getName();
            inviteName.setText(inviteeName);
            // The avatar shows the first character of the name, for example "A" for "Ana". With no
            // name it shows "@" for an email invite and "#" for any other type.
            avatarText.setText(!TextUtils.isEmpty(inviteeName) ? inviteeName.substring(0, 1)
                    : isEmail(invite) ? "@" : "#");

            // The invite id's hash, reduced with MathUtils.mod against the number of colors, picks
            // the array entry, so the same invite id gets the same color on every bind. If the
            // entry is not a resource, 0 is returned.
            avatar.setImageResource(avatarColorsRes.getResourceId(MathUtils.mod(invite.getInviteId().hashCode(), avatarColorsRes.length()), 0));

            // The listener is replaced on every bind, even when the button ends up hidden, so a
            // tap always refers to the invite currently shown.
            sendLinkButton.setOnClickListener((view) -> inviteLinkView.sendInviteLinkPressed(invite));
            // A null customerId means no invite counts as sent by this user, so every row takes
            // the lookup branch.
            if (customerId != null && customerId.equals(invite.getInvitedBy()) &&
                    // the sender may resend the link: always on AOSP, otherwise only for email invites
                    (BuildFlavors.isAosp() || isEmail(invite))) {
                sendLinkButton.setVisibility(View.VISIBLE);
                inviteAddress.setText(invite.getAddress().getTarget());
                inviteAddress.setTypeface(Typeface.DEFAULT);
            } else {
                sendLinkButton.setVisibility(View.GONE);

                // Any earlier subscription was cancelled at the start of bind, so only this lookup
                // writes to this row.
                disposable = groupMembersRepository.getMemberById(group, invite.getInvitedBy())
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe((member) -> {
                            // The member's full name is inserted into the "invited by" string
                            // resource, and the line is set in italics to tell it apart from a
                            // plain address.
                            inviteAddress.setText(context.getString(R.string.adrive_gallery_invite_to_group_invited_by, member.getProfile().getNames().getFullName()));
                            inviteAddress.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                        }, e -> {
                            // The line is blanked on error so text left over from a previously
                            // bound invite is not shown.
                            GLogger.ex(TAG, "Error getting invited by customer name", e);
                            inviteAddress.setText("");
                        });
            }
        }

        public final void dispose() {
            // The check lets this run any number of times: disposable is null before the first
            // lookup, and it keeps the old, already disposed handle after a bind that takes the
            // sender branch.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
