/*
 * Holds one assignment as returned by the service: a treatment and an allocation version, either
 * of which may be null, plus whether the assignment may trigger.
 */
package com.amazon.weblab.mobile.service;

public final class ServiceAssignment {
    public String mTreatment;
    public String mAllocationVersion;
    public boolean mMayTrigger;

    public ServiceAssignment(String weblabName, String treatment, String allocationVersion, boolean mayTrigger) {
        mTreatment = treatment;
        mAllocationVersion = allocationVersion;
        mMayTrigger = mayTrigger;
    }

    public String getTreatment() {
        return mTreatment;
    }

    public String getVersion() {
        return mAllocationVersion;
    }

    public boolean getMayTrigger() {
        return mMayTrigger;
    }
}
