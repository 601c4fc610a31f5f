package com.amazon.weblab.mobile;

/**
 * This represents an interface of the runtime object that contains treatment assignment and trigger result
 * returned from getTreatmentAndRecordTrigger() call on the IMobileWeblab object
 */
public interface IMobileWeblabTreatmentAndTriggerResult {
    /**
     * Returns the treatment assignment associated with IMobileWeblabTreatmentAndTriggerResult object
     * @return treatment assignment
     */
    public String getTreatment();   
}
