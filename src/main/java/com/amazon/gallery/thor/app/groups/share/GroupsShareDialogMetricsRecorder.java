package com.amazon.gallery.thor.app.groups.share;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogMetricsRecorder;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;

import java.util.Collection;

/**
 * Additional metrics class to include Groups and contact sharing specific metrics.
 * Inherits from the base {@link ShareDialogMetricsRecorder} to get access to albums and media metrics
 */
public class GroupsShareDialogMetricsRecorder extends ShareDialogMetricsRecorder {

    public GroupsShareDialogMetricsRecorder(Profiler profiler) {
        super(profiler);
    }

    /**
     * Tags attached to the logged sharing metrics
     */
    public enum EventTag {
        // grouping for a type of shared item
        only_phone,
        only_email,

        // grouping for a source of shared items
        only_amazon,
        only_suggested_contact,
        amazon_and_suggested,

        // all other situations
        mixed_contacts,

        // grouping for where the group data came from
        create_group,
        more_groups,
        existing_group,
        suggested_contact,

        // where the data came from
        share_flow,
    }
    

    /**
     * Logged when the create group flow is completed
     */
    public void completedCreateGroup(String groupMeUserId, String groupId) {
        // The user id is passed where other calls pass the tag, with a fixed count of 1.
        logMetric(groupMeUserId, null, groupId, CustomerMetricEvent.CREATE_GROUP_COMPLETED, 1);
    }

    /**
     * Analyzes the number of contacts which have been successfully intersected and tags them as either
     * amazon/suggested, email/phone.
     */
    public void shareIntersectedWithContacts(boolean using_new_table, Collection<GalleryContact> galleryContacts) {

        // Contacts of other types, such as groups, are counted in neither total.
        int amazonContactCount = 0;
        int potentialGroupMeContactCount = 0;
        boolean phoneContacted = false;

        for (GalleryContact galleryContact : galleryContacts) {
            GalleryContact.ContactType contactType = galleryContact.getContactType();
            if (GalleryContact.ContactType.CLOUD_PERSON.equals(contactType)) {
                amazonContactCount++;
            } else if (GalleryContact.ContactType.NEW_SMS.equals(contactType) ||
                    GalleryContact.ContactType.LOCAL_SMS.equals(contactType)) {
                potentialGroupMeContactCount++;
                // One phone contact is enough to mark the share as phone, even when emails are
                // also present.
                phoneContacted = true;
            } else if (GalleryContact.ContactType.NEW_EMAIL.equals(contactType) ||
                    GalleryContact.ContactType.LOCAL_EMAIL.equals(contactType)) {
                potentialGroupMeContactCount++;
            }
        }

        shareToGroupWithContacts(CustomerMetricEvent.SHARE_FLOW_INTERSECT, using_new_table, amazonContactCount,
                potentialGroupMeContactCount, phoneContacted, null);
    }

    /**
     * Tracks a new group being created with n contacts
     */
    public void newGroupCreatedWithContacts(boolean usingNewTable, int amazonContactsShared, int groupmeUserShared, boolean phoneContacted) {
        shareToGroupWithContacts(CustomerMetricEvent.SHARE_FLOW_NEW_GROUP_CREATED, usingNewTable,
                amazonContactsShared, groupmeUserShared, phoneContacted, null);
    }

    /**
     * Shared logic for tracking a number of contacts shared to a source, as well as
     * whether amazon contacts or suggested contacts are mixed into the final result.
     *
     * @param metricEvent                  the event being share with. Also denotes where this contact share is happening.
     * @param usingNewTable                whether suggested contacts are tagged separately from amazon contacts
     * @param amazonContactsOfferedShared  the number of suggested contacts in which a share is occurring
     * @param groupmeUserIdsOfferedShared  number of GroupMeUserIds (phone and email contacts) being shared to
     * @param phoneContacted               if there is at lease one phone number being shared to
     * @param invokingComponent            the name of the component that could have initiated the metrics, may be null
     */
    public final void shareToGroupWithContacts(CustomerMetricEvent metricEvent, boolean usingNewTable,
                                          int amazonContactsOfferedShared,
                                          int groupmeUserIdsOfferedShared,
                                          boolean phoneContacted,
                                          String invokingComponent) {

        // Example: 2 amazon and 3 phone or email contacts give a count of 5 and the tag
        // mixed_contacts.
        int totalContactCount = amazonContactsOfferedShared + groupmeUserIdsOfferedShared;

        // not very useful if there are none in the group
        if (totalContactCount <= 0) {
            // Empty shares log nothing, so a zero count is never sent.
            return;
        }

        boolean someGroupMeUsersExist = groupmeUserIdsOfferedShared > 0;
        boolean someAmazonContactAreShared = amazonContactsOfferedShared > 0;

        String tag;
        if (!someAmazonContactAreShared && someGroupMeUsersExist) {
            if (phoneContacted) {
                // Any phone contact makes this only_phone, even when emails are mixed in.
                tag = EventTag.only_phone.name();
            } else {
                tag = EventTag.only_email.name();
            }
        } else if (someAmazonContactAreShared && !someGroupMeUsersExist) {
            if (usingNewTable) {
                // With the new table, more than one amazon contact is tagged amazon_and_suggested
                // and exactly one is only_suggested_contact.
                if (amazonContactsOfferedShared > 1) {
                    tag = EventTag.amazon_and_suggested.name();
                } else {
                    tag = EventTag.only_suggested_contact.name();
                }
            } else {
                tag = EventTag.only_amazon.name();
            }
        } else {
            tag = EventTag.mixed_contacts.name();
        }
        logMetric(tag, null, invokingComponent, metricEvent, totalContactCount);
    }

    /**
     * Fired when an add media or add wrapped photos flow results in n media being
     * add to a single/multiple groups.
     *
     * @param actionType   what content is being added, media or wrapped photos
     * @param mediaCount   the number of media files being added
     * @param groupCount   the number of groups these files are being added to
     * @param hadUserInput whether there was a caption or comment added simultaneously to being sent
     */
    public void addNodesToGroups(GroupActionSpinnerDialog.Type actionType,
                                 int mediaCount,
                                 int groupCount,
                                 boolean hadUserInput,
                                 String invokingComponent) {
        String userInputCue = hadUserInput ? "added_comment" : null;

        // Types other than MEDIA and TAG log nothing.
        if (actionType.equals(GroupActionSpinnerDialog.Type.MEDIA)) {
            // Only exactly 1 counts as single; 0 or negative counts fall into the multiple branch.
            if (groupCount == 1) {
                addMediaToSingleGroup(mediaCount, userInputCue, invokingComponent);
            } else {
                addMediaToMultipleGroup(mediaCount, userInputCue, invokingComponent);
            }
        } else if (actionType.equals(GroupActionSpinnerDialog.Type.TAG)) {
            if (groupCount == 1) {
                addAlbumsToSingleGroup(mediaCount, userInputCue, invokingComponent);
            } else {
                addAlbumsToMultipleGroup(mediaCount, userInputCue, invokingComponent);
            }
        }
    }


    /**
     * This is when either only the more contacts button is clicked, or, if there are media share selected,
     * where the share icon is in place of the usual send button after the user has selected at least one contact.
     */
    public void moreContacts() {
        logMetric(EventTag.more_groups.name(), CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
    }

    /**
     * A contact or group is clicked
     */
    public void contact(GalleryContact contact) {
        // Any contact that is not a GROUP is logged as a suggested contact.
        boolean isExistingGroup = GalleryContact.ContactType.GROUP.equals(contact.getContactType());
        String eventName = isExistingGroup ? EventTag.existing_group.name() : EventTag.suggested_contact.name();
        logMetric(eventName, CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
    }

    public final void addMediaToSingleGroup(int mediaCount, String userInputCue, String invokingComponent) {
        // A null component is logged as share_flow, so the tag is never null.
        logMetric(invokingComponent == null ? EventTag.share_flow.name() : invokingComponent, userInputCue,
                CustomerMetricEvent.ADD_PHOTOS_TO_SINGLE_GROUP, mediaCount);
    }

    public final void addMediaToMultipleGroup(int mediaCount, String userInputCue, String invokingComponent) {
        logMetric(invokingComponent == null ? EventTag.share_flow.name() : invokingComponent, userInputCue,
                CustomerMetricEvent.ADD_PHOTOS_TO_MULTIPLE_GROUP, mediaCount);
    }

    public final void addAlbumsToSingleGroup(int albumCount, String userInputCue, String invokingComponent) {
        logMetric(invokingComponent == null ? EventTag.share_flow.name() : invokingComponent, userInputCue,
                CustomerMetricEvent.ADD_ALBUMS_TO_SINGLE_GROUP, albumCount);
    }

    public final void addAlbumsToMultipleGroup(int albumCount, String userInputCue, String invokingComponent) {
        logMetric(invokingComponent == null ? EventTag.share_flow.name() : invokingComponent, userInputCue,
                CustomerMetricEvent.ADD_ALBUMS_TO_MULTIPLE_GROUP, albumCount);
    }

    /**
     * Also "add to new group".
     */
    public void createGroup() {
        logMetric(EventTag.create_group.name(), CustomerMetricEvent.SHARE_SHEET_ACTION, 1);
    }

    /**
     * Analogous to adding name to new group on the ZMG side.
     */
    public void addPostCaption() {
        logMetric(EventTag.share_flow.name(), CustomerMetricEvent.ADD_POST_CAPTION, 1);
    }


    /**
     * Conveys the number of users being shared to during a Invite To Group flow, decides
     * which event to send based upon the informing component
     */
    public void inviteInGroup(int amazonContactCount, int GroupMeContactCount,
                              boolean phoneContacted, ViewContext viewContext) {

        // Stays null when there is no view context or page, and then no component is attached.
        String invokingComponent = null;
        if (viewContext != null) {
            MetricPage metricPage = viewContext.getMetricPage();
            invokingComponent = metricPage != null ? metricPage.name() : null;
        }

        // Invites always pass false for the new table, so amazon-only invites are tagged
        // only_amazon.
        shareToGroupWithContacts(CustomerMetricEvent.INVITE_CONTACTS_IN_GROUP, false,
                amazonContactCount, GroupMeContactCount, phoneContacted, invokingComponent);
    }
}
