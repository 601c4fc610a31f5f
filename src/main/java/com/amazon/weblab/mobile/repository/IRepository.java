package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Map;
import java.util.Set;

/**
 * Cache of treatment assignments plus session info, able to back up and restore its data.
 */
public interface IRepository {
    /**
     * Sets the Session Information.
     * 
     * @param sessionInfo Session Information
     */
    void setSessionInfo(SessionInfo sessionInfo);

    /**
     * Gets the Session Information. It may be null.
     * 
     * @return Session information.
     */
    SessionInfo getSessionInfo();

    /**
     * Gets the TreatmentAssigment for a given Weblab.
     * 
     * @param weblabName The name of the Weblab.
     * @return The TreatmentAssignment that belongs to the given Weblab.
     * @throws IllegalStateException if there is not TreatmentAssignment contained within this
     *             instance. Use containsValidatedWeblab(String) method in order to check whether
     *             the Treatment Assignment for this Weblab exist or not.
     */
    TreatmentAssignment getTreatmentAssignment(final String weblabName)
            throws IllegalStateException;

    /**
     * Names of weblabs with assignments in the cache.
     */
    Set<String> getWeblabNames();

    /**
     * Gets a value indicating if this cache contains a valid Weblab assignment. For a Weblab
     * assignment to be considered valid it has to be trigger-able (HasAllocation = true, as opposed
     * to having been rejected during previous validation checks).
     * 
     * @param weblabName The name of the Weblab to be checked.
     * @return True if there is a valid Treatment Assignment for the given Weblab within this cache.
     */
    boolean containsValidatedWeblab(final String weblabName);

    /**
     * Removes a TreatmentAssignment associated with the given weblab name.
     * 
     * @param weblabName The name of the Weblab whose allocation will be removed.
     */
    void removeWeblab(final String weblabName);

    /**
     * Pushes a group of TreatmentAssignments to the cache, applying the provided customer
     * identifier.
     * 
     * @param treatments TreatmentAssignments to be assigned
     * @param customerId Customer Identifier to associate with the treatments.
     */
    void pushAll(final Map<String, TreatmentAssignment> treatments, final CustomerInfo customerId);

    /**
     * Invalidate all weblabs in the repository.
     */
    void invalidateAllWeblabs();

    /**
     * Gets a flag indicating whether the repository can restore data stored by a previous instance.
     * 
     * @return The flag indicating whether the repository can restore data stored by a previous
     *         instance; this could be restored data from permanent storage or data from
     *         provisioning.
     */
    boolean hasBackup();

    /**
     * Sets the application version, used to compare against the application version that has been
     * backed up.
     * 
     * @param applicationVersion application version, must not be empty nor null.
     */
    void setApplicationVersion(final String applicationVersion);

    /**
     * Loads backed up data into the repository.
     * 
     * @throws MobileWeblabException
     */
    void restore() throws MobileWeblabException;

    /* Persists the data in the repository. */
    void save() throws MobileWeblabException;

    /** Clears all data stored in this container */
    void clear();

}
