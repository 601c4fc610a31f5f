package com.amazon.weblab.mobile.model;

import java.util.Date;

/**
 * Data Transfer Object containing the Weblab Treatment Assignment for a Mobile Weblab
 */
public final class TreatmentAssignment implements Cloneable {

    /**
     * Fields are public, so the null and empty checks in the constructor hold only for code that
     * goes through it.
     */
    public String mWeblab;

    public String mTreatment;

    public String mVersion;

    public Date mDateModified;

    public Date mSuggestedExpiration;

    /**
     * Not a constructor argument; clone and the JSON reader copy it separately with setLocked.
     */
    public boolean mLocked = false;

    public boolean mCanTrigger = false;

    /**
     * Always false after construction; clone does not copy it, so a copy starts unchanged.
     */
    public boolean mAllocationChanged;

    /**
     * 0 means the entry need not survive a cache update; FileStorageJSONParser replaces a stored 0
     * with the current time on load.
     */
    public long mKeepInCacheDateInMillis;

    /**
     * Initializes TreatmentAssignment with the given parameters.
     * 
     * @param weblab The Weblab whose treatment is being assigned to a customer.
     * @param treatment The treatment assigned to the customer.
     * @param version The mapping version used for allocation.
     * @param dateModified The date the record was last modified.
     * @param suggestedExpiration The date suggested by WebLab Service as the expiration date.
     * @param canTrigger Indicates if the assignation can be triggered to WebLab Service.
     * @param keepInCacheDateInMillis The date (in UTC milliseconds since January 1, 1970) up to
     *            which any persisting mechanism should keep the assignment. Equal to 0 means if it
     *            does not resided in cache, the assignation is no longer needed.
     */
    public TreatmentAssignment(final String weblab, final String treatment,
            final String version, final Date dateModified,
            final Date suggestedExpiration, final boolean canTrigger,
            final long keepInCacheDateInMillis) {

        // Checks run in this order, so the first bad argument decides the message.
        if (weblab == null || weblab.isEmpty()) {
            throw new IllegalArgumentException("weblab can't be null nor empty");
        } else if (treatment == null || treatment.isEmpty()) {
            throw new IllegalArgumentException("treatment can't be null nor empty");
        } else if (version == null || version.isEmpty()) {
            throw new IllegalArgumentException("version can't be null nor empty");
        } else if (dateModified == null) {
            throw new IllegalArgumentException("dateModified can't be null");
        } else if (suggestedExpiration == null) {
            throw new IllegalArgumentException("suggestedExpiration can't be null");
        }

        // Dates are cloned in and out so callers cannot mutate the stored dates through a shared
        // reference.
        mSuggestedExpiration = (Date)suggestedExpiration.clone();
        mWeblab = weblab;
        mTreatment = treatment;
        mVersion = version;
        mDateModified = (Date)dateModified.clone();
        mCanTrigger = canTrigger;
        mAllocationChanged = false;

        mKeepInCacheDateInMillis = keepInCacheDateInMillis;
    }

    /**
     * Sets the flag indicating whether this record is locked which means the mapping version has
     * changed since this record was saved. A locked record can authorize an allocation, but cannot
     * authorize the trigger.
     * 
     * @param locked flag indicating whether this record is locked.
     */
    public void setLocked(final boolean locked) {
        mLocked = locked;
    }

    /**
     * Returns the mapping version which was used for allocation. Format: {SteeringWeblab_1}-{
     * Preference_1}/{SteeringWeblab_2}-{Preference_2}/{SteeringWeblab_3}-{Preference_3}/...
     * ~{StableWeblab_1}-{Treatment_1}/{StableWeblab_2}-{Treatment_2}/...
     * 
     * @return The mapping version which was used for allocation.
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * Gets the Treatment allocated to the customer on the Weblab.
     * 
     * @return The Treatment allocated to the customer on the Weblab.
     */
    public String getTreatment() {
        return mTreatment;
    }

    /**
     * Gets the date when the assignment was modified.
     * 
     * @return The date when the assignment was modified
     */
    public Date getDateModified() {
        // Returns a copy; changing it leaves this assignment unchanged.
        return (Date)mDateModified.clone();
    }

    /**
     * Gets the date when the assignment expires according to WebLab Service.
     * 
     * @return The date when the assignment expires according to WebLab Service.
     */
    public Date getSuggestedExpiration() {
        return (Date)mSuggestedExpiration.clone();
    }

    /**
     * Gets a flag indicating whether the assignment is locked which means the mapping version has
     * changed since this record was saved.
     * 
     * @return A flag indicating whether the assignment is locked which means the mapping version
     *         has changed since this record was saved.
     */
    public boolean isLocked() {
        return mLocked;
    }

    /**
     * Gets a flag indicating whether this assignment is allowed to be triggered.
     * 
     * @return A flag indicating whether this assignment is allowed to be triggered
     */
    public boolean canTrigger() {
        return mCanTrigger;
    }

    /**
     * Gets the Weblab whose treatment is being assigned to a customer.
     * 
     * @return The Weblab whose treatment is being assigned to a customer.
     */
    public String getWeblabName() {
        return mWeblab;
    }

    /**
     * Sets a value indicating if the provider detected that the allocation had changed since last
     * time it was polled from WebLab Service
     * 
     * @param allocationChanged Value indicating if the provider detected that the allocation had
     *            changed since last time it was polled from WebLab Service
     */
    public void setAllocationChanged(final boolean allocationChanged) {
        mAllocationChanged = allocationChanged;
    }

    /**
     * Gets a value indicating if the provider detected that the allocation had changed since last
     * time it was polled from WebLab Service
     */
    public boolean isAllocationChanged() {
        return mAllocationChanged;
    }

    /**
     * Sets the date (in UTC milliseconds since January 1, 1970) up to which any persisting
     * mechanism should keep the assignment. Equal to 0 means the assignation should be removed from
     * cache when updating it.
     * 
     * @param keepInCacheDateInMillis Date (in UTC milliseconds since January 1, 1970) up to which
     *            any persisting mechanism should keep the assignment. Equal to 0 means the
     *            assignation should be removed from cache when updating it.
     */
    public void setKeepInCacheDateInMillis(long keepInCacheDateInMillis) {
        mKeepInCacheDateInMillis = keepInCacheDateInMillis;
    }

    /**
     * Gets the date (in UTC milliseconds since January 1, 1970) up to which any persisting
     * mechanism should keep the assignment. Equal to 0 means if it does not resided in cache, the
     * assignation is no longer needed.
     * 
     * @return Date (in UTC milliseconds since January 1, 1970) up to which any persisting mechanism
     *         should keep the assignment. Equal to 0 means if it does not resided in cache, the
     *         assignation is no longer needed.
     */
    public long getKeepInCacheDateInMillis() {
        return mKeepInCacheDateInMillis;
    }

    @Override
    public Object clone() {
        // Goes through the constructor, so the clone is validated again and gets fresh Date
        // copies; mAllocationChanged resets to false.
        TreatmentAssignment assignation =
                new TreatmentAssignment(mWeblab, mTreatment, mVersion, mDateModified,
                        mSuggestedExpiration, mCanTrigger, mKeepInCacheDateInMillis);
        assignation.setLocked(mLocked);
        return assignation;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false.
        final int canTriggerHash = (mCanTrigger ? 1231 : 1237);
        result = prime * result + canTriggerHash;
        final int dateModifiedHash = (mDateModified == null) ? 0 : mDateModified.hashCode();
        result = prime * result + dateModifiedHash;
        final int lockedHash = (mLocked ? 1231 : 1237);
        result = prime * result + lockedHash;
        // equals does not compare mSuggestedExpiration, so it contributes a constant here.
        final int suggestedExpirationHash = 0;
        result = prime * result + suggestedExpirationHash;
        final int treatementHash = (mTreatment == null) ? 0 : mTreatment.hashCode();
        result = prime * result + treatementHash;
        final int versionHash = (mVersion == null) ? 0 : mVersion.hashCode();
        result = prime * result + versionHash;
        final int webLabHash = (mWeblab == null) ? 0 : mWeblab.hashCode();
        result = prime * result + webLabHash;
        // Only whether the value is zero feeds the hash, not the value itself; equal objects still
        // hash equally because equals compares the exact value.
        final int keepInCacheDateInMillisHash =
                mKeepInCacheDateInMillis != 0 ? 1472 : 4721;
        result = prime * result + keepInCacheDateInMillisHash;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof TreatmentAssignment) {
            TreatmentAssignment other = (TreatmentAssignment)obj;

            // mSuggestedExpiration and mAllocationChanged are not compared, so assignments
            // differing only in those are equal.
            return other.mCanTrigger == mCanTrigger && other.mDateModified.equals(mDateModified)
                    && other.mLocked == mLocked && other.mTreatment.equals(mTreatment)
                    && other.mVersion.equals(mVersion) && other.mWeblab.equals(mWeblab)
                    && other.mKeepInCacheDateInMillis == mKeepInCacheDateInMillis;
        }

        // A non-TreatmentAssignment falls back to identity equality, which is false for any other
        // object.
        return super.equals(obj);
    }
}
