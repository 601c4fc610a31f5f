/*
 * Binds one group member row: the name, an owner tag, a last-seen line with a check mark, and,
 * when a group owner views someone else, either a privacy menu or a remove button. The constructor
 * finds the child views once and parses the group's modified date in UTC. updateView runs on every
 * bind and sets the visibility of every optional view again, so a reused row does not keep the
 * previous member's state. The block and remove actions open confirmation dialogs through a dialog
 * task queued on the hosting activity, which therefore has to be a FragmentActivity.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.ShowDialogFragmentSyncTask;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.actions.BlockMemberDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberDialogFragment;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * GroupMemberViewHolder holds all UI elements that are shown in a group member view.
 */
public class GroupMemberViewHolder extends ItemViewHolder<GalleryFeaturedMember> {
    public final GroupMemberHelper memberHelper;
    public final GalleryGroup group;
    public final DateTextHelper dateTextHelper;
    /**
     * When true, an owner gets the privacy popup menu, which holds a block entry, in place of the
     * plain remove button.
     */
    public final boolean shouldShowBlockOption;
    /**
     * In these groups the owner tag stays hidden, the popup hides its remove entry, and the flag
     * is passed on to the block dialog.
     */
    public boolean isAlexaCommunicationsGroup;
    public Activity activity;

    public final TextView memberNameTextView;
    public final TextView avatarPlaceHolderTextView;
    public final TextView lastSeenText;
    public final View roleTagView;
    public final View memberPrivacy;
    public final View removeButton;
    public final View lastSeenCheckBox;

    /**
     * A member whose last view is at or after this moment counts as having seen the latest photos.
     */
    public final Date groupLastModified;
    /**
     * Uses the device locale and, as SimpleDateFormat does by default, the device time zone, so a
     * last-view time parsed as UTC shows in local time; 14:05 UTC in a UTC+2 zone with an English
     * locale prints as 4:05 PM.
     */
    public final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm a", Locale.getDefault());

    public GroupMemberViewHolder(final GalleryFeaturedMember model,
                                 final View view,
                                 final GroupMemberHelper memberHelper,
                                 final GalleryGroup group,
                                 final Activity activity,
                                 final DateTextHelper dateTextHelper,
                                 final boolean shouldShowBlockOption,
                                 final boolean isAlexaCommunicationsGroup) {
        super(model, view);
        this.memberHelper = memberHelper;
        this.group = group;
        this.activity = activity;
        this.dateTextHelper = dateTextHelper;
        this.shouldShowBlockOption = shouldShowBlockOption;
        this.isAlexaCommunicationsGroup = isAlexaCommunicationsGroup;
        // Parsed once per holder rather than on each bind, and in UTC, the same zone used for
        // member last-view dates so the two compare directly.
        this.groupLastModified = DateUtils.parseISO8601WithTimeZone(group.getModifiedDate(), TimeZone.getTimeZone("UTC"));

        // The avatar goes to the base holder; the other views are kept in fields so updateView
        // need not search the layout again.
        setImageView((ImageView) view.findViewById(R.id.member_avatar));
        memberNameTextView = (TextView) view.findViewById(R.id.member_name);
        roleTagView = view.findViewById(R.id.role_tag);
        avatarPlaceHolderTextView = (TextView) view.findViewById(R.id.avatar_placeholder_text);
        memberPrivacy = view.findViewById(R.id.member_privacy);
        removeButton = view.findViewById(R.id.remove_button);
        lastSeenCheckBox = view.findViewById(R.id.last_seen_check_box);
        lastSeenText = (TextView) view.findViewById(R.id.last_seen_text);
    }

    @Override
    public void updateView(final GalleryFeaturedMember model, final Context context) {
        super.updateView(model, context);
        memberNameTextView.setText(memberHelper.getGroupMemberText(model));

        // Neither action view is shown unless the current user owns the group and this row is
        // another member.
        if (showMemberSettingButton(model)) {
            // If we can block member, show the block member view. Otherwise, show the remove
            // member view.
            if (shouldShowBlockOption) {
                memberPrivacy.setOnClickListener(view -> showPopupWindow(view, model));
                memberPrivacy.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
            } else {
                removeButton.setOnClickListener(view -> showDeleteMemberDialog(model));
                removeButton.setVisibility(View.VISIBLE);
                memberPrivacy.setVisibility(View.GONE);
            }
        } else {
            memberPrivacy.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        }

        // The owner tag shows only for owners, and never in an Alexa communications group.
        roleTagView.setVisibility((!isAlexaCommunicationsGroup
                && GalleryFeaturedMember.isMemberAnOwner(model)) ? View.VISIBLE : View.GONE);

        // The null check keeps a member without a customer id from matching; such a member is
        // treated as someone else and gets a last-seen line.
        final boolean isCurrentUser = model.getCustomerId() != null &&
            model.getCustomerId().equals(memberHelper.getCustomerId());

        lastSeenText.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
        // Hidden by default; only the seen-latest branch below turns it back on.
        lastSeenCheckBox.setVisibility(View.GONE);

        if (!isCurrentUser) {
            // A NONE status means the member has not viewed the group's photos, so the italic
            // notice replaces any date.
            if (GalleryFeaturedMember.ViewStatus.NONE.toString().equals(model.getLastViewStatus())) {
                lastSeenText.setText(context.getString(R.string.group_settings_has_not_seen_photos));
                lastSeenText.setTypeface(null, Typeface.ITALIC);
                lastSeenText.setVisibility(View.VISIBLE);
                lastSeenCheckBox.setVisibility(View.GONE);
            } else {
                final Date lastSeen = getMemberLastSeenDate();
                // When the last-view date cannot be produced, the whole last-seen line and the
                // check mark are hidden.
                if (lastSeen != null) {
                    // Example: last view 10:00 UTC and group modified 09:30 UTC gives true, so the
                    // seen-latest text and the check mark show; a last view at 09:00 picks the
                    // plain last-seen text with no check mark.
                    final boolean hasSeenLatestPhotos = lastSeen.compareTo(groupLastModified) >= 0;
                    // Both strings receive two arguments: the relative date text from
                    // dateTextHelper and the clock time from TIME_FORMAT.
                    lastSeenText.setText(context.getString(hasSeenLatestPhotos
                            ? R.string.group_settings_seen_latest_photos
                            : R.string.group_settings_last_seen,
                        dateTextHelper.getLastUpdatedText(lastSeen),
                        TIME_FORMAT.format(lastSeen)));
                    // Resets the italic style that the NONE branch may have left on a reused row.
                    lastSeenText.setTypeface(null, Typeface.NORMAL);
                    lastSeenText.setVisibility(View.VISIBLE);
                    lastSeenCheckBox.setVisibility(hasSeenLatestPhotos
                        ? View.VISIBLE : View.GONE);
                } else {
                    lastSeenText.setVisibility(View.GONE);
                    lastSeenCheckBox.setVisibility(View.GONE);
                }
            }
        }
    }

    public TextView getAvatarPlaceHolderTextView() {
        return this.avatarPlaceHolderTextView;
    }

    /**
     * True only when the group belongs to the current user and the member's id differs from the
     * current user's.
     */
    public final boolean showMemberSettingButton(GalleryFeaturedMember member) {
        // We only show a member setting button if the current user is the
        // group owner and the setting is not for themselves
        return GalleryFeaturedMember.isCurrentUserOwnGroup(group) &&
            !memberHelper.getCustomerId().equals(member.getCustomerId());
    }

    private void showPopupWindow(View view, GalleryFeaturedMember model) {
        // The GroupsPopupMenu style themes the menu, which opens at the end edge of the tapped
        // privacy view.
        ContextThemeWrapper wrapper =  new ContextThemeWrapper(activity, R.style.GroupsPopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view, Gravity.END);
        popup.inflate(R.menu.group_member_privacy);
        // In Alexa communications groups the menu offers only the block entry.
        popup.getMenu().findItem(
            R.id.remove_from_group).setVisible(!isAlexaCommunicationsGroup);

        // Returning true marks the click as handled; any other menu id returns false.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.block:
                    showBlockMemberDialog(model);
                    return true;
                case R.id.remove_from_group:
                    showDeleteMemberDialog(model);
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }

    /**
     * The fragment is built up front with the group id and member; the queued task hands it back
     * from createDialogFragment when it shows the dialog.
     */
    public final void showDeleteMemberDialog(GalleryFeaturedMember model) {
        final DeleteMemberDialogFragment confirmationFragment =
            DeleteMemberDialogFragment.newInstance(group.getGroupId(), model);

        new ShowDialogFragmentSyncTask((FragmentActivity) activity) {
            @Override
            public PersistentDialogFragment createDialogFragment() {
                return confirmationFragment;
            }
        }.queue();
    }

    /**
     * Same flow as the delete dialog, except the fragment also receives the Alexa communications
     * flag.
     */
    public final void showBlockMemberDialog(GalleryFeaturedMember model) {
        final BlockMemberDialogFragment confirmationFragment =
            BlockMemberDialogFragment.newInstance(group.getGroupId(), model, isAlexaCommunicationsGroup);

        new ShowDialogFragmentSyncTask((FragmentActivity) activity) {
            @Override
            public PersistentDialogFragment createDialogFragment() {
                return confirmationFragment;
            }
        }.queue();
    }

    /**
     * Reads the holder's item field; with no item, the current time stands in for the last view.
     */
    public final Date getMemberLastSeenDate() {
        return item != null ?
            DateUtils.parseISO8601WithTimeZone(item.getLastViewedDate(), TimeZone.getTimeZone("UTC")) :
            new Date();
    }
}
