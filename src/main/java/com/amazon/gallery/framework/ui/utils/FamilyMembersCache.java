package com.amazon.gallery.framework.ui.utils;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.GetFamilyResponse;
import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.mixtape.persist.MixtapePersistClient;
import com.amazon.mixtape.sync.MetadataSyncException;

import java.util.Collection;
import java.util.List;

/**
 * This cache holds family members information.
 *
 */
public interface FamilyMembersCache extends AccountChangeListener {

    /*
     * Returns false if the customer is not in a family, otherwise true.
     * Can be used to configure family options in the UI.
     */
    boolean isCustomerInFamily();

    //Returns the family member with id customer ID.
    FamilyMember getFamilyMemberWithId(String customerID);

    /*
     *Returns the corresponding localID id for the given customer id.
     *Returns -1 if not found.
     */
    int getLocalIdForFamilyMember(String customerId);


    //Returns the family member that has that localID.
    FamilyMember getFamilyMemberWithLocalId(int localId);

    //Returns a collection of all the family members.
    Collection<FamilyMember> getAllFamilyMembers();

    //Replaces the cache with the given results of the getFamily call.
    void update(List<FamilyMember> familyMembers);

    //Rebuild the cache from the database if empty.
    void refresh();

    //Returns true if the cache holds data, else false.
    boolean hasData();

    //Cache the result of the getFamily call for later use.
    GetFamilyResponse getCachedGetFamilyResponse(AmazonCloudDriveExtendedClient cloudDriveExtendedClient)
            throws InterruptedException, CloudDriveException;

    //Persist and cache the result of the getFamily for later use.
    GetFamilyResponse persistAndCacheGetFamilyResponse(MixtapePersistClient mixtapePersistClient)
            throws InterruptedException, CloudDriveException, MetadataSyncException;
}
