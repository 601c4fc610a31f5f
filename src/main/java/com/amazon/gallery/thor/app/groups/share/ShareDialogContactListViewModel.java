/*
 * Supplies the share dialog's suggested contacts and decides whether they should show.
 * getSuggestedContacts sizes a contact search from the row limits, subscribes it on the io
 * scheduler, converts the response and trims the list to whole rows. isContactListVisible combines
 * the suggestion switch, the account's groups feature state, content readiness and the caller's
 * role flags. The view calls the visibility check during attach and the fetch afterwards.
 */
package com.amazon.gallery.thor.app.groups.share;

import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.google.common.base.Preconditions;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShareDialogContactListViewModel {

    public final GroupsDAO groupsDAO;
    public final AccountStateManager accountStateManager;

    /**
     * Null dependencies fail at once with NullPointerException from the precondition checks.
     */
    public ShareDialogContactListViewModel (GroupsDAO groupsDAO,
                                            AccountStateManager accountStateManager) {
        Preconditions.checkNotNull(groupsDAO);
        this.groupsDAO = groupsDAO;
        Preconditions.checkNotNull(accountStateManager);
        this.accountStateManager = accountStateManager;
    }

    public Single<List<GalleryContact>> getSuggestedContacts(int maxContactsPerRow,
                                                             int maxRows,
                                                             boolean isAlbumShare) {
        Preconditions.checkArgument(maxContactsPerRow > 0, "maxContactsPerRow must be greater than 0");
        Preconditions.checkArgument(maxRows > 0, "maxRows must be greater than 0");
        // Each row counts as maxContactsPerRow plus one slot, so 4 per row and 2 rows requests 10
        // contacts.
        int minContactsForRequiredRows = (maxContactsPerRow + 1) * maxRows;
        return groupsDAO.searchContacts(minContactsForRequiredRows, null, isAlbumShare)
                .map(listContactsResponse -> GalleryContact.fromContacts(listContactsResponse.getContacts()))
                .subscribeOn(Schedulers.io())
                .map(contacts -> {
                    // With 4 per row, a list of 5 or fewer is returned whole, 7 is cut to 5, and
                    // 10 stays 10.
                    int size = contacts.size();
                    // Case where size fits within a single row
                    if (size <= maxContactsPerRow + 1) {
                        return contacts;
                    }

                    // Round down size to whole rows, with last column reserved
                    return contacts.subList(0, roundDownToNearestN(size, (maxContactsPerRow + 1)));
                });
    }

    public boolean isContactListVisible(boolean isMember,
                                        boolean isOwner,
                                        boolean isAdmin,
                                        boolean isBlocked,
                                        boolean contentPrepared,
                                        boolean isContactsSuggestionEnabled) {
        // When the feature to suggest contacts is turned off altogether
        if (!isContactsSuggestionEnabled) {
            return false;
        }

        // When the Groups feature is not enabled at all, don't show contacts
        if (!accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED)) {
            return false;
        }

        // When content is not yet prepared, we allow for progress indicator
        if (!contentPrepared) {
            return true;
        }

        // Can't allow "View only" members to invite other users
        if (!isBlocked && (isOwner || isMember) && (!isMember || isAdmin)) {
            return true;
        }

        return false;
    }

    /**
     * Drops the remainder so the result is a multiple of columns, e.g. 7 with 5 columns gives 5;
     * sizes below columns would give 0, but the caller only passes larger ones.
     */
    public final int roundDownToNearestN(int size, int columns) {
        int remainder = size % columns;
        return size - remainder;
    }
}
