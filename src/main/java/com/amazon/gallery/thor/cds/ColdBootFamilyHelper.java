/*
 * Fills the family data of the downloaded cold boot database in two steps. The first inserts one
 * family_members row per member of the response obtained from the members cache, and stores the
 * caller's row id as the self id. The second links family archive items in media_item to those
 * rows by owner. The second reads the rows the first writes, so it should run after it.
 */
package com.amazon.gallery.thor.cds;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMemberKeys;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.mixtape.persist.MixtapePersistClient;
import com.amazon.mixtape.sync.MetadataSyncException;

/**
 * Fills the family tables of the database that the cold boot downloads: the account's family
 * members (the caller's local id is kept as the self id), and for each item of the family archive
 * the local id of the member who owns it.
 */
public final class ColdBootFamilyHelper {

    private ColdBootFamilyHelper() {
    }

    public static void populateFamilyMembers(final MixtapePersistClient client,
                                             final FamilyMembersCache familyMembersCache,
                                             final SQLiteDatabase db, final FamilySharedPrefs familySharedPrefs)
            throws InterruptedException, CloudDriveException, MetadataSyncException {
        final GetFamilyResponse response = familyMembersCache.persistAndCacheGetFamilyResponse(client);
        // With no family or no member list, nothing is inserted and the stored self id is left as
        // it was.
        if (response == null || response.getMembers() == null) {
            return;
        }
        for (final CustomerInfo member : response.getMembers()) {
            final ContentValues values = new ContentValues();
            values.put(FamilyMemberKeys.FAMILY_ID, response.getFamilyId());
            values.put(FamilyMemberKeys.CUSTOMER_ID, member.customerId);
            values.put(FamilyMemberKeys.AVATAR_NODE_ID, member.avatarNodeId);
            values.put(FamilyMemberKeys.AVATAR_TEMP_LINK, member.avatarTempLink);
            values.put(FamilyMemberKeys.ROLE, member.role);
            values.put(FamilyMemberKeys.NAME, member.name);
            // The caller is found by matching customer ids, so a member with a null customer id is
            // never self.
            final boolean self = member.customerId != null && member.customerId.equals(response.getCallerId());
            values.put(FamilyMemberKeys.IS_SELF, self ? 1 : 0);
            final long id = db.insert("family_members", null, values);
            if (self) {
                // insert returns the new row id as a long, narrowed to int for the preference.
                familySharedPrefs.setSelfId((int) id);
            }
        }
    }

    public static void populateMediaItemOwners(final SQLiteDatabase db) {
        // Sets each family item's owner to the local id of the member row with the same customer
        // id. The IN clause leaves items whose owner has no member row untouched, rather than
        // setting their owner to null.
        db.execSQL("UPDATE media_item SET family_archive_owner = (SELECT " + FamilyMemberKeys.ID
                + " FROM family_members WHERE " + FamilyMemberKeys.CUSTOMER_ID + " = media_item.owner_id)"
                + " WHERE family = 1 AND owner_id IN (SELECT " + FamilyMemberKeys.CUSTOMER_ID + " FROM family_members)");
    }
}
