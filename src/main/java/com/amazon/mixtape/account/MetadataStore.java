package com.amazon.mixtape.account;

import com.amazon.clouddrive.extended.model.CustomerInfo;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.mixtape.sync.MetadataSyncException;

import java.util.List;
import java.util.Map;

/**
 * Keeps the cloud metadata of one account on the device: its nodes, the nodes of its family members and
 * the family itself.
 */
public interface MetadataStore {

    /**
     * Stores or replaces the account's own nodes.
     */
    void saveNodes(List<NodeExtended> nodes) throws MetadataSyncException;

    /**
     * Stores nodes by owner.
     */
    void saveFamilyNodes(Map<String, List<NodeExtended>> nodesByOwner) throws MetadataSyncException;

    /**
     * Stores nodes by owner; with updateMediaParents the parents of the media nodes are replaced too.
     */
    void saveFamilyNodes(Map<String, List<NodeExtended>> nodesByOwner, boolean updateMediaParents)
            throws MetadataSyncException, InterruptedException;

    /**
     * Replaces the stored family: its id, the caller's id, the members, and the members that left.
     */
    void saveFamily(String familyId, String callerId, List<CustomerInfo> members, List<CustomerInfo> removedMembers)
            throws MetadataSyncException;
}
