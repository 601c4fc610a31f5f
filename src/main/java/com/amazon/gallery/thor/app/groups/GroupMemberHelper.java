package com.amazon.gallery.thor.app.groups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.NoRetryException;
import com.amazon.clouddrive.extended.model.FeaturedMember;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.google.common.base.Joiner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds the member and group texts shown on group cards and answers "is this the current user"
 * checks, using a customer id cached in the account preferences.
 */
public class GroupMemberHelper {
    public static final String TAG = GroupMemberHelper.class.getName();
    public final Context appContext;

    public final SharedPreferences accountSharedPref;

    public final AuthenticationManager authenticationManager;

    public final PhotosDemoManager photosDemoManager;

    public final AccountStateManager accountStateManager;

    public final GroupsDAO groupsDAO;

    public GroupMemberHelper(Context context, GroupsDAO groupsDAO, SharedPreferences accountSharedPref,
                              AuthenticationManager authenticationManager,
                              AccountStateManager accountStateManager,
                              PhotosDemoManager photosDemoManager) {
        // The application context is kept rather than the caller's, so holding this helper does
        // not keep an activity alive.
        this.appContext = context.getApplicationContext();
        this.groupsDAO = groupsDAO;
        this.accountSharedPref = accountSharedPref;
        this.authenticationManager = authenticationManager;
        this.accountStateManager = accountStateManager;
        this.photosDemoManager = photosDemoManager;
    }

    /**
     * Returns the localized "self" string when the member is the signed-in customer, otherwise the
     * member's full name; the profile and names are not null-checked here.
     */
    public String getGroupMemberText(GalleryFeaturedMember member){
        String groupMemberText;
        String customerId = getCustomerId();
        // Show Yourself for the current user.
        if (customerId != null && customerId.equals(member.getCustomerId())) {
            groupMemberText = appContext.getString(R.string.adrive_gallery_groups_featured_members_self);
        } else {
            //TODO: Handle groups where we don't have FN,
            // also handle duplicate member names
            groupMemberText = member.getProfile().getNames().getFullName();
        }
        return groupMemberText;
    }

    /**
     * Returns the comma separated first names of the group's featured members, at most memberViewNumber of them,
     * followed by the invite description if there is one. When the group has more members than memberViewNumber,
     * the last shown name is replaced by the count of the remaining members.
     *
     * @return a string representing the displayed tag members' first names on the group's card.
     */
    public String getGroupMembersDisplayText(GalleryGroup group, int memberViewNumber) {
        String displayedTags = "";
        List<FeaturedMember> featuredMembers = group.getFeaturedMembers();
        final String inviteDescription = group.getInviteDescription();

        if (featuredMembers != null && !featuredMembers.isEmpty()) {
            // Read once per call; when no id has been cached yet, every member is shown by name
            // and none as "self".
            String customerId = getCustomerId();

            // Show Yourself in comma separated string for featured members.
            List<String> namesOfFeaturedMembers = new ArrayList<>();
            // Bounded by both the list size and memberViewNumber, so a featured list shorter than
            // the view limit yields fewer names.
            for (int i = 0 ; i < featuredMembers.size() && i < memberViewNumber; i++) {
                String firstNameOfFeaturedMember = "";
                FeaturedMember member = featuredMembers.get(i);
                // The null check on member comes after member.getCustomerId() here, so a null
                // entry still fails on this line.
                if (customerId != null && customerId.equals(member.getCustomerId())) {
                    firstNameOfFeaturedMember = appContext.getString(R.string.adrive_gallery_groups_featured_members_self);
                } else if (member != null && member.getProfile() != null
                        && member.getProfile().getNames() != null) {
                    //TODO: Handle groups where we don't have FN,
                    // also handle duplicate member names
                    firstNameOfFeaturedMember = Objects.toString(member.getProfile().getNames().getFirstName(), "");
                }
                namesOfFeaturedMembers.add(firstNameOfFeaturedMember);
            }

            // Example: 5 members with memberViewNumber 3 keeps the first 2 names and passes 5 - 2
            // = 3 to the suffix string. When memberViewNumber is 0 or less, subList gets a
            // negative end and throws.
            if (group.getMemberCount() > memberViewNumber){
                displayedTags = Joiner.on(", ").join(
                        namesOfFeaturedMembers.subList(0, Math.min(memberViewNumber - 1, namesOfFeaturedMembers.size()))) + " " +
                        (TextUtils.isEmpty(inviteDescription) ?
                                //Show the homegrown group members name , which might be (You + n others)
                            appContext.getString(R.string.adrive_gallery_groups_featured_members_suffix,
                                    group.getMemberCount() - Math.min(memberViewNumber - 1, namesOfFeaturedMembers.size())) :
                                " + " + inviteDescription);
            } else {
                //Show the homegrown group members name, followed by the invite description if any
                displayedTags = Joiner.on(", ").join(namesOfFeaturedMembers)
                        + (TextUtils.isEmpty(inviteDescription) ? "" : " + " + inviteDescription);
            }
        } else {
            //Show only the DG group member name
            displayedTags = inviteDescription == null ? "" : inviteDescription;
        }

        return displayedTags;
    }

    /**
     * Invite-generated names are replaced by an invite prompt, and every other name type gets the
     * member list or count text.
     */
    public String getGroupMembersDisplayText(GalleryGroup group, int memberViewNumber, TextView textView) {
        String groupNameType = group.getNameType();
        String displayedGroupName;
        if(GalleryGroup.GroupNameType.INVITE_GENERATED.name().equals(groupNameType)) {
            //For invite generated new names UI layer should provide the text for display
            displayedGroupName = getGroupMembersDisplayTextDynamic(group);
        } else {
            //For custom names, we provide the UI layer the custom text for display
            displayedGroupName = getGroupMembersDisplayTextCustom(group, memberViewNumber, textView);
        }
        return displayedGroupName;
    }

    public String getGroupMembersDisplayTextDynamic(GalleryGroup group) {
        String displayedGroupName = "";
        // An empty description gives an empty string, not the prompt.
        if(!TextUtils.isEmpty(group.getInviteDescription())) {
            displayedGroupName = appContext.getString(R.string.adrive_gallery_group_tap_here_to_invite);
        }
        return displayedGroupName;
    }

    /**
     * The first names are shown only when every member fits within memberViewNumber and the joined
     * text fits the view's current width; otherwise the count string is shown.
     */
    public String getGroupMembersDisplayTextCustom(GalleryGroup group, int memberViewNumber, TextView descriptionTextView) {
        String displayedGroupName = "";
        int memberCount = group.getMemberCount();

        // Zero members also lands here, so an empty group shows the invite prompt.
        if (memberCount <= 1) {
            // If the group has only one member show "Tap here to invite"
            displayedGroupName = appContext.getString(R.string.adrive_gallery_group_tap_here_to_invite);
        } else {
            final String inviteDescription = group.getInviteDescription();
            // Built up front so that both the too-many-members branch and the too-wide branch can
            // fall back to it.
            final String canonicalGroupName = appContext.getString(R.string.adrive_gallery_groups_featured_members,
                    group.getMemberCount()) + (TextUtils.isEmpty(inviteDescription) ? "" : " + " + inviteDescription);

            if(memberCount <= memberViewNumber) {
                List<FeaturedMember> featuredMembers = group.getFeaturedMembers();

                String customerId = getCustomerId();

                List<String> namesOfFeaturedMembers = new ArrayList<>();

                // A first name can be null, and Joiner throws on null parts, so a missing first
                // name is joined as an empty string.
                for (int i = 0; i < featuredMembers.size() && i < memberViewNumber; i++) {
                    String firstNameOfFeaturedMember;
                    FeaturedMember member = featuredMembers.get(i);
                    if (customerId != null && customerId.equals(member.getCustomerId())) {
                        firstNameOfFeaturedMember = appContext.getString(R.string.adrive_gallery_groups_featured_members_self);
                    } else {
                        //TODO: Handle groups where we don't have FN,
                        // also handle duplicate member names
                        firstNameOfFeaturedMember = Objects.toString(member.getProfile().getNames().getFirstName(), "");
                    }
                    namesOfFeaturedMembers.add(firstNameOfFeaturedMember);
                }

                displayedGroupName = Joiner.on(", ").join(namesOfFeaturedMembers)
                        + (TextUtils.isEmpty(inviteDescription) ? "" : " + " + inviteDescription);

                final int textLength = calculateTextWidth(displayedGroupName, descriptionTextView);
                // getWidth is 0 before layout, so any non-empty text is wider and the count text
                // is chosen until the view has been measured.
                final int frameWidth = descriptionTextView.getWidth();

                if (textLength > frameWidth) {
                    displayedGroupName = canonicalGroupName;
                }
            } else {
                displayedGroupName = canonicalGroupName;
            }
        }
        return displayedGroupName;
    }

    /**
     * Measures the width of a string when styled with the view's paint.
     *
     * @param text The string to measure.
     * @param view The view whose style should be used for measurement.
     * @return The calculated width of the text in pixels.
     */
    public final int calculateTextWidth(String text, TextView view) {
        Rect bounds = new Rect();
        view.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * The profile is loaded on the io scheduler and the result is handled on the main thread. A
     * null id throws inside onNext, so the error consumer logs it and nothing is cached.
     */
    public final void fetchCustomerId() {
        groupsDAO.getSelfProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getProfileResponse -> {
                    if (getProfileResponse.getCustomerId() == null) {
                        throw new IllegalStateException("CustomerId in profile response is null");
                    }
                    cacheCustomerId(getProfileResponse.getCustomerId());
                }, throwable -> GLogger.ex(TAG, "Error getting current customerId", throwable));
    }

    public String getCustomerId() {
        // Returns null until fetchCustomerId has stored an id; every current-user check below
        // treats null as "not the current user".
        return accountSharedPref.getString("customerId", null);
    }

    public final void cacheCustomerId(String customerId) {
        // apply() writes asynchronously, but a getString right afterwards on the same preferences
        // object already sees the new value.
        accountSharedPref.edit().putString("customerId", customerId).apply();
    }

    public void fetchCustomerIdIfNeeded() {
        // Fetches only for an active, non-demo account with groups enabled, and only while no id
        // is cached, so repeated calls do not refetch.
        if (authenticationManager.hasActiveAccount() &&
                !photosDemoManager.isInDemoMode() &&
                accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED) &&
                getCustomerId() == null) {
            fetchCustomerId();
        }
    }

    public boolean isCurrentUser(String customerId) {
        String currentCustomerId = getCustomerId();
        return currentCustomerId != null && currentCustomerId.equals(customerId);
    }

    public boolean isOwnerOrSharingPersonOfMediaItem(MediaItem mediaItem) {
        String currentCustomerId = getCustomerId();
        return currentCustomerId != null &&
                (currentCustomerId.equals(mediaItem.getOwnerId()) ||
                currentCustomerId.equals(mediaItem.getSharedById()));
    }

    public boolean isOwnerOfTag(Tag selectedTag) {
        String currentCustomerId = getCustomerId();
        return currentCustomerId != null &&
               currentCustomerId.equals(selectedTag.getOwnerId());
    }

    public static boolean isInvalidGroup(Throwable throwable) {
        boolean isInvalidGroup = false;
        // Only a NoRetryException is checked for a code; any other throwable returns false.
        final boolean isAlbumShared = throwable instanceof NoRetryException;
        if (isAlbumShared) {
            NoRetryException noRetryException = (NoRetryException) throwable;
            String errorCode = noRetryException.getCode();
            GLogger.w(TAG, "Get group error code: " + errorCode);
            isInvalidGroup = (GetGroupErrorCode.MEMBERSHIP_NOT_FOUND.toString().equals(errorCode) ||
                    GetGroupErrorCode.GROUP_NOT_FOUND.toString().equals(errorCode));
        }
        return isInvalidGroup;
    }

    public enum GetGroupErrorCode {
        MEMBERSHIP_NOT_FOUND,
        GROUP_NOT_FOUND
    }
}
