package com.amazon.weblab.mobile.repository;

import com.amazon.weblab.mobile.model.SessionInfo;

import java.util.Map;

/**
 * Snapshot of the repository as handed to and returned from IStorage. The constructor rejects any
 * entity that lacks a version, session info or at least one treatment.
 */
public class StorageEntity {
	public String mApplicationVersion;
    public SessionInfo mSessionInfo;
    public Map<String, TreatmentAssignmentWithInvalidation> mTreatments;
    
    /**
     * 
     * @param applicationVersion current version of the application
     * @param info session info
     * @param treatments treatment assignment map
     * @throws IllegalArgumentException constructor parameters are invalid
     */
    public StorageEntity(String applicationVersion, SessionInfo info,
            Map<String, TreatmentAssignmentWithInvalidation> treatments) {
        if (applicationVersion == null || applicationVersion.isEmpty()) {
            throw new IllegalArgumentException("appVersion can't be null or empty");
        }
        if (info == null) {
            throw new IllegalArgumentException("info can't be null");
        }
        if (treatments == null || treatments.isEmpty()) {
            throw new IllegalArgumentException("treatments can't be null or empty");
        }
        mApplicationVersion = applicationVersion;
        mSessionInfo = info;
        // Keeps the given map rather than a copy, so later changes to it show up in the entity.
        mTreatments = treatments;
    }

    /**
     * 
     * @return application version
     */
    public String getApplicationVersion() {
        return mApplicationVersion;
    }

    /**
     * 
     * @return session info
     */
    public SessionInfo getSessionInfo() {
        return mSessionInfo;
    }

    /**
     * 
     * @return treatment assignments
     */
    public Map<String, TreatmentAssignmentWithInvalidation> getTreatments() {
        return mTreatments;
    }
}
