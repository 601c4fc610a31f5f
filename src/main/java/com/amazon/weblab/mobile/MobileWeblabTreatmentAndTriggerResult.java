package com.amazon.weblab.mobile;

import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;

import java.util.concurrent.Future;

/**
 * Runtime object that contains treatment assignment and trigger result
 * returned from getTreatmentAndRecordTrigger() call on the IMobileWeblab object
 */
public class MobileWeblabTreatmentAndTriggerResult implements IMobileWeblabTreatmentAndTriggerResult {
 
    // Treatment assignment
    public String mTreatment;
        
    /**
     * Instantiate new MobileWeblabTreatmentAndTriggerResult
     * @param treatment, treatment assignment
     * @param trigger future object which represents the result from recordTrigger operation 
     */
    public MobileWeblabTreatmentAndTriggerResult(String treatment, Future<MobileWeblabTriggerResult> trigger) throws IllegalArgumentException {
        // The trigger future is only checked for null and is not stored, so the result of the
        // trigger cannot be read through this object.
        if (treatment == null) {
            throw new IllegalArgumentException("treatment can't be null");
        } else if (trigger == null) {
            throw new IllegalArgumentException("trigger can't be null");
        }
        
        mTreatment = treatment;    
    }    
    
    @Override
    public String getTreatment() {
        return mTreatment;
    }

}
