/*
 * Holds and fills the views of one row in the group list. updateView picks between two looks. The
 * auto-join look is for a group the user was added to by someone else and has never opened; the
 * normal look shows member names and an unseen-changes count. The auto-join test is a static
 * method shared with shouldHideMemberText. Selection mode hides the date, arrow and badge and
 * shifts the info area by the given padding.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("PMD.DataClass") // these are view compenents
public class GroupViewHolder extends ItemViewHolder<GalleryGroup> {
    public final TextView titleTextView;
    public final TextView membersTextView;
    public final TextView lastUpdatedTimeTextView;
    public final TextView groupChangesBadgeTextView;
    public final View nextIcon;
    public final View groupInfo;
    /**
     * Left padding in pixels, applied to the info area in selection mode to make room for the
     * check box.
     */
    public final int selectModeLeftPadding;
    public final GroupMemberHelper memberHelper;
    public final DateTextHelper dateTextHelper;

    public GroupViewHolder(GalleryGroup item, View itemView, GroupMemberHelper memberHelper, int selectModeLeftPadding,
                           DateTextHelper dateTextHelper, LaunchTimeMetrics launchTimeMetrics) {
        super(item, itemView, launchTimeMetrics);

        // The cover image is handed to the base holder rather than kept in a field here.
        setImageView((ImageView) itemView.findViewById(R.id.group_cover));
        titleTextView = itemView.findViewById(R.id.group_title);
        membersTextView = itemView.findViewById(R.id.group_members);
        lastUpdatedTimeTextView = itemView.findViewById(R.id.group_updated_date);
        groupChangesBadgeTextView = itemView.findViewById(R.id.group_changes_badge);
        nextIcon = itemView.findViewById(R.id.group_next_icon);
        groupInfo = itemView.findViewById(R.id.group_info);

        this.dateTextHelper = dateTextHelper;
        this.memberHelper = memberHelper;
        this.selectModeLeftPadding = selectModeLeftPadding;
    }

    @Override
    public void updateView(GalleryGroup item, Context context) {
        super.updateView(item, context);

        boolean isAutoJoin = isAutoJoin(item, memberHelper);
        boolean isBadgeVisible;

        // membersTextView is null-checked throughout, so a layout without a members view still
        // binds; the other views are used without checks.
        if (isAutoJoin) {
            if (membersTextView != null) {
                // getAddedBy is non-null here because isAutoJoin returns true only when it is.
                String addedBy = item.getAddedBy().getNames().getFullName();
                membersTextView.setText(context.getString(R.string.adrive_gallery_group_item_new_group_share_with, addedBy));
                // The italic style and separate size dimension mark the invite line; the else
                // branch resets both, or a holder bound earlier to an auto-join group would keep
                // them.
                membersTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                membersTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.group_item_new_group_share_with_text));
                membersTextView.setVisibility(View.VISIBLE);
            }
        } else if (membersTextView != null) {
            if (shouldHideMemberText(item)) {
                membersTextView.setVisibility(View.GONE);
            } else {
                // Shows up to four members, the limit passed to the helper.
                membersTextView.setText(memberHelper.getGroupMembersDisplayText(item, 4));
                membersTextView.setTypeface(Typeface.DEFAULT);
                membersTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.group_item_members_text));
                membersTextView.setVisibility(View.VISIBLE);
            }
        }

        titleTextView.setText(item.getName());

        // Parsed as UTC; when parsing fails, the text is cleared.
        Date date = DateUtils.parseISO8601WithTimeZone(item.getModifiedDate(), TimeZone.getTimeZone("UTC"));
        if (date != null) {
            lastUpdatedTimeTextView.setText(dateTextHelper.getLastUpdatedText(date));
        } else {
            lastUpdatedTimeTextView.setText(null);
        }

        final long numUnseenChanges = getNumUnseenChanges(item);

        if (isAutoJoin) {
            groupChangesBadgeTextView.setText(context.getString(R.string.adrive_gallery_common_new_badge_text));
        } else {
            // Capped at 99: 150 shows "99+", 99 shows "99", and 0 shows "0" but the badge is then
            // hidden.
            final String badgeText = numUnseenChanges > 99 ? String.valueOf(99) + "+" : String.valueOf(numUnseenChanges);
            groupChangesBadgeTextView.setText(badgeText);
        }

        // Auto-join groups always show the "new" badge, even with zero unseen changes.
        isBadgeVisible = isAutoJoin || numUnseenChanges > 0;
        toggleChangesVisibility(isBadgeVisible);
    }

    public static long getNumUnseenChanges(GalleryGroup group) {
        return group.getUnseenContentAggregations().getEventCount();
    }

    public final void toggleChangesVisibility(boolean isBadgeVisible) {
        groupChangesBadgeTextView.setVisibility(isBadgeVisible ? View.VISIBLE : View.GONE);

        // the updated date is bold while the badge is shown
        lastUpdatedTimeTextView.setTypeface(null, isBadgeVisible ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * This method only hides views and pads the info area; it restores nothing.
     */
    public void enterSelectionMode() {
        // update elements for items with check box
        lastUpdatedTimeTextView.setVisibility(View.GONE);
        nextIcon.setVisibility(View.GONE);
        groupInfo.setPadding(selectModeLeftPadding, 0, 0, 0);
        groupChangesBadgeTextView.setVisibility(View.GONE);
    }

    /**
     * True only when the group was never viewed, has an adder, and the adder is not the current
     * user. Example: last viewed date null, added by another customer, gives true; once the group
     * has a viewed date it gives false.
     */
    public static boolean isAutoJoin(GalleryGroup item, GroupMemberHelper memberHelper) {
        return item.getLastViewedDate() == null && item.getAddedBy() != null
                && !memberHelper.isCurrentUser(item.getAddedBy().getCustomerId());
    }
    
    /**
     * Hides the member line only for non-auto-join groups whose name type is INVITE_GENERATED; a
     * null group gives false.
     */
    public final boolean shouldHideMemberText(@Nullable GalleryGroup group) {
        return group != null && !isAutoJoin(group, memberHelper)
                && GalleryGroup.GroupNameType.INVITE_GENERATED.toString().equals(group.getNameType());
    }

}
