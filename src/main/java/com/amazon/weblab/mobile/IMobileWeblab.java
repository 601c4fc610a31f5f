package com.amazon.weblab.mobile;

import java.util.concurrent.RejectedExecutionException;

/**
 * This represents an interface of the runtime object maintained by the MobileWeblabClient.
 * It provides access to the treatment assignment for a weblab. 
 * 
 * IMobileWeblab instances should be obtained using the getWeblab() function on the MobileWeblabClient.
 */
public interface IMobileWeblab
{
    /**
     * Returns the treatment assignment from the last successful update on the parent IMobileWeblabClient.
     * @return treatment assignment
     */
    public String getTreatmentAssignment();
    
    /**
     * Get treatment and set a pending trigger. Throws RejectedExecutionException exception if trigger cannot be scheduled 
     * for execution. Returns IMobileWeblabTreatmentAndTriggerResult that is used to access to treatment assignment.
     * @return IMobileWeblabTreatmentAndTriggerResult
     * @throws RejectedExecutionException
     */
    public IMobileWeblabTreatmentAndTriggerResult getTreatmentAndRecordTrigger() throws RejectedExecutionException;
}
