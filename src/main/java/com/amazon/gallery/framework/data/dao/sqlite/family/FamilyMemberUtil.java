/*
 * Reads and writes family member rows through a ContentResolver at the family member provider's
 * URI, turning cursor rows into FamilyMember objects via FamilyMemberKeys.Indices and
 * FamilyMember.fromCursor. Single-member lookups go through queryFamilyMember, which takes only
 * the first matching row; list reads go through queryFamilyMembers. The signed-in user is found by
 * the is_self flag, and several lookups return -1 for no member, matching FamilyMember's unset id.
 * Deleting members first deletes the media items owned by their row ids.
 */
package com.amazon.gallery.framework.data.dao.sqlite.family;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.kindle.provider.providers.FamilyMemberProviderComponent;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.google.common.base.Joiner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FamilyMemberUtil {
    /**
     * Joining on "" simply concatenates the parts, giving "is_self = ?"; it is paired with the
     * argument "1" because the flag is stored as an integer.
     */
    public static final String SELECT_BY_SELF = Joiner.on("").join(FamilyMemberKeys.IS_SELF, " = ?");
    public static final String[] SELECT_BY_SELF_ARGS = {"1"};
    public static final String SELECT_BY_ID = Joiner.on("").join(FamilyMemberKeys.ID, " = ?");
    public static final String SELECT_BY_CUSTOMER_ID = Joiner.on("").join(FamilyMemberKeys.CUSTOMER_ID, " = ?");

    public static final String FORMAT_SELECT_BY_CUSTOMER_IDS_IN =
        Joiner.on("").join(FamilyMemberKeys.CUSTOMER_ID, " IN (%s)");
    /**
     * The number of placeholders must equal the length of the argument array passed with the
     * selection; deleteFamilyMembers sizes it with customerIds.length.
     */
    public static String selectByCustomerIdsIn(final int numItems) {
        final String itemListString = SQLiteDaoUtil.getParameterListStringForArgumentList(numItems);
        return String.format(Locale.US, FORMAT_SELECT_BY_CUSTOMER_IDS_IN, itemListString);
    }

    public final ContentResolver contentResolver;

    public FamilyMemberUtil(final ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public List<FamilyMember> getFamilyMembers() {
        return queryFamilyMembers(FamilyMemberKeys.ALL_COLUMNS, null, null);
    }

    public Uri insertFamilyMember(final FamilyMember familyMember) {
        return contentResolver.insert(
            FamilyMemberProviderComponent.CONTENT_URI, familyMember.toContentValues()
        );
    }

    /**
     * Matches on the row id, so the member must carry its stored id. Returns true only when
     * exactly one row changed; zero or several changed rows both give false.
     */
    public boolean updateFamilyMember(final FamilyMember familyMember) {
        final String selection = SELECT_BY_ID;
        final String[] selectionArgs = {Integer.toString(familyMember.getId())};
        final int rowsAffected = contentResolver.update(
            FamilyMemberProviderComponent.CONTENT_URI,
            familyMember.toContentValues(),
            selection,
            selectionArgs
        );
        return rowsAffected == 1;
    }

    /**
     * Deletes every row whose customer id appears in the array and returns the provider's count of
     * deleted rows.
     */
    public int deleteFamilyMembers(final String[] customerIds) {
        Joiner.on(", ").join(customerIds);
        return contentResolver.delete(
            FamilyMemberProviderComponent.CONTENT_URI, selectByCustomerIdsIn(customerIds.length), customerIds
        );
    }

    /**
     * For each member, deletes that member's media items by row id, then removes all the member
     * rows in one call by customer id.
     */
    public int deleteFamilyMembers(final List<FamilyMember> familyMembers) {
        final String[] customerIds = new String[familyMembers.size()];
        for (int i = 0; i < familyMembers.size(); i++) {
            final FamilyMember familyMember = familyMembers.get(i);
            customerIds[i] = familyMember.getCustomerId();
            MediaItemUtil.deleteMediaItemByOwnerId(contentResolver, familyMember.getId());
        }
        return deleteFamilyMembers(customerIds);
    }

    /**
     * Gets the family id of the current user's family member.
     *
     * @return String containing the family id, or an empty string if there is no current user.
     */
    public String getFamilyId() {
        // With no self row, getCurrentUserId gives -1 and the lookup runs with "-1"; a null result
        // yields "".
        final int myId = getCurrentUserId();
        final FamilyMember member =
            queryFamilyMember(null, SELECT_BY_ID, new String[]{Integer.toString(myId)});
        if (member != null) {
            return member.getFamilyId();
        } else {
            return "";
        }
    }

    public Observable<String> getFamilyIdAsObservable() {
        // Defers both queries until subscription, so the work runs on whichever scheduler the
        // subscriber chooses.
        return Observable.fromCallable(this::getFamilyId);
    }

    /**
     * Returns the row id of the first member flagged as self, or -1 when there is none.
     */
    public int getCurrentUserId() {
        final FamilyMember member =
            queryFamilyMember(null, SELECT_BY_SELF, SELECT_BY_SELF_ARGS);
        if (member != null) {
            return member.getId();
        } else {
            return -1;
        }
    }

    public String getFamilyMemberName(final MediaItem mediaItem) {
        return getFamilyMemberName(mediaItem.getFamilyArchiveOwner());
    }

    /**
     * -1 means no owner and returns null without querying.
     */
    public String getFamilyMemberName(final int archiveOwner) {
        if (archiveOwner == -1) {
            return null;
        }
        final String selected = Integer.toString(archiveOwner);
        final FamilyMember member =
            queryFamilyMember(null, SELECT_BY_ID, new String[]{selected});
        if (member == null) {
            return null;
        }
        return member.getName();
    }

    public String getCustomerId(final int archiveOwner) {
        if (archiveOwner == -1) {
            return null;
        }
        final String selected = Integer.toString(archiveOwner);
        final FamilyMember member =
                queryFamilyMember(null, SELECT_BY_ID, new String[]{selected});
        if (member == null) {
            return null;
        }
        return member.getCustomerId();
    }

    /**
     * Returns -1 when no row has this customer id, the same value FamilyMember uses for an
     * unstored id.
     */
    public int getFamilyMemberIdFromCustomerId(final String customerId) {
        final String selected = customerId;
        final FamilyMember member =
                queryFamilyMember(null, SELECT_BY_CUSTOMER_ID, new String[]{selected});
        if (member == null) {
            return -1;
        }
        return member.getId();
    }

    /**
     * Unlike the name and customer-id lookups, this has no -1 shortcut; it always queries and
     * returns null when no row matches.
     */
    public FamilyMember getFamilyMember(final int archiveOwner) {
        final String selected = Integer.toString(archiveOwner);
        return queryFamilyMember(null, SELECT_BY_ID, new String[]{selected});
    }

    public FamilyMember getCurUserFamilyMember() {

        // Look up the family member flagged as self.
        final FamilyMember member =
            queryFamilyMember(null, SELECT_BY_SELF, SELECT_BY_SELF_ARGS);
        if (member == null) {
            return null;
        }
        return member;
    }

    /**
     * Returns the text before the first run of whitespace; "Ana Maria Lopez" gives "Ana". A name
     * starting with whitespace gives "", because split keeps a leading empty element.
     */
    public String getFirstName(final FamilyMember familyMember) {
        final String name = familyMember.getName();
        if (name == null) {
            return null;
        }
        return name.split("\\s+")[0];
    }

    /**
     * A null projection requests all columns, which fromCursor needs, since it throws when any
     * column other than id is missing. Only the first matching row is returned, or null when none
     * matches. The finally block closes the cursor even if fromCursor throws.
     */
    public final FamilyMember queryFamilyMember(final String[] projection, final String selection,
                                                final String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                FamilyMemberProviderComponent.CONTENT_URI, projection, selection, selectionArgs, null
            );
            // On a fresh cursor, moveToNext moves to the first row; false means the result is
            // empty.
            if (cursor != null && cursor.moveToNext()) {
                final FamilyMemberKeys.Indices indices = new FamilyMemberKeys.Indices(cursor);
                return FamilyMember.fromCursor(cursor, indices);
            }
            return null;
        } finally {
            CDSUtil.closeCursorQuietly(cursor);
        }
    }

    /**
     * Indices are resolved once and reused for every row. The result is an empty list, never null,
     * when the cursor is null or empty. If fromCursor throws, the cursor still closes and the
     * exception propagates.
     */
    public final List<FamilyMember> queryFamilyMembers(
        final String[] projection, final String selection, final String[] selectionArgs) {
        final List<FamilyMember> familyMembers = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(
                FamilyMemberProviderComponent.CONTENT_URI, projection, selection, selectionArgs, null
            );
            if (cursor != null) {
                final FamilyMemberKeys.Indices indices = new FamilyMemberKeys.Indices(cursor);
                while (cursor.moveToNext()) {
                     familyMembers.add(FamilyMember.fromCursor(cursor, indices));
                }
            }
        } finally {
            CDSUtil.closeCursorQuietly(cursor);
        }
        return familyMembers;
    }
}
