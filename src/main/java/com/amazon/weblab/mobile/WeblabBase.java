package com.amazon.weblab.mobile;

import com.amazon.weblab.mobile.experimental.PlatformWeblabsGlobalState;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.service.IServiceProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Base class for internal use and extension in other components.
 *
 * It provides public access to the recordTrigger call.
 */
public class WeblabBase implements IMobileWeblab {
    
    // Weblab treatment assignment
    public TreatmentAssignment mTreatment;
    
    // Session information
    public SessionInfo mSessionInfo;
    
    // Customer information
    public CustomerInfo mCustomerInfo;
    
    // Thread pool used for sending recordTrigger calls
    public ExecutorService mExecutor;
    
    // Proxy used to send recordTrigger calls to the service
    public IServiceProxy mProxy;
    
    // Client identifier used for identifying metrics for the client.
    public String mClientIdentifier;
    
    /**
     * Create a new Base class for the WeblabClient Family.
     * 
     * Initialization asserts that treatment, session, customer, executor and proxy
     * are not null, that the executor is not shut down and that the client
     * identifier is neither null nor empty.
     * 
     * @param treatment MobileWeblab treatment assignment object
     * @param sessionInfo current session information
     * @param customerInfo current customer information
     * @param executor executor
     * @param proxy proxy for calls to the service
     * @param clientIdentifier string identifier for client
     */
    public WeblabBase(TreatmentAssignment treatment, SessionInfo sessionInfo, CustomerInfo customerInfo, ExecutorService executor, IServiceProxy proxy, String clientIdentifier) 
    {
        // These checks run in order, so only the first violated rule is reported.
        if (treatment == null) 
        {
            throw new IllegalArgumentException("treatment can't be null");
        } 
        else if (sessionInfo == null) 
        {
            throw new IllegalArgumentException("session can't be null");
        } 
        else if (customerInfo == null) 
        {
            throw new IllegalArgumentException("customer can't be null");
        } 
        else if (executor == null) 
        {
            throw new IllegalArgumentException("executor can't be null");
        } 
        else if (executor.isShutdown()) 
        {
            throw new IllegalArgumentException("executor can't be shut down");
        } 
        else if (proxy == null) 
        {
            throw new IllegalArgumentException("proxy can't be null");
        } 
        else if (clientIdentifier == null || clientIdentifier.isEmpty()) 
        {
            throw new IllegalArgumentException("clientIdentifier can't be null nor empty");
        }
        
        mTreatment = treatment;
        mSessionInfo = sessionInfo;
        mCustomerInfo = customerInfo;
        mExecutor = executor;
        mProxy = proxy;
        mClientIdentifier = clientIdentifier;
    }
    
    /**
     * Helper method called by recordTrigger that records the trigger with the
     * service unless the treatment is locked or cannot trigger.
     * @return trigger result
     * @throws MobileWeblabException
     */
    public final MobileWeblabTriggerResult recordTriggerImpl() throws MobileWeblabException 
    {
        MobileWeblabTriggerResult triggerResult;
        try 
        {
            // A locked treatment is never sent to the service; being locked is checked before
            // canTrigger.
            if (mTreatment.isLocked()) 
            {
                triggerResult = MobileWeblabTriggerResult.OVERRIDDEN_LOCALLY;
                MobileWeblabMetricTask.logMetric("WeblabBaseRecordTriggerOverridenLocally", mClientIdentifier);
            } 
            else if (!mTreatment.canTrigger()) 
            {
                triggerResult = MobileWeblabTriggerResult.OVERRIDDEN;
                
                // The counter is logged right away when periodic reporting is disabled; otherwise
                // it is added to the periodic metric.
                if (PlatformWeblabsGlobalState.isPeriodicMetricReportingDisabled()) {                        
                    MobileWeblabMetricTask.logMetric("WeblabBaseRecordTriggerOverriden_", mClientIdentifier); 
                } else {
                    MobileWeblabMetricTask.incrementPeriodicMetric("WeblabBaseRecordTriggerOverriden_", mClientIdentifier, 1.0); 
                }
            } 
            else 
            {
                // Copy the customer information
                CustomerInfo customerInfoCopy = new CustomerInfo(mCustomerInfo.getDirectedId());
                   
                triggerResult = mProxy.recordTrigger(mTreatment, mSessionInfo, customerInfoCopy);               
                MobileWeblabMetricTask.logMetric("WeblabBaseRecordTriggerSuccess", mClientIdentifier);                
            }
        } 
        catch (MobileWeblabException e) 
        {
            MobileWeblabMetricTask.logErrorMetric("WeblabBaseRecordTriggerFailure", e.getMessage(), mClientIdentifier);                        
            // Rethrown after logging, so the failure surfaces from the Future's get() as an
            // ExecutionException.
            throw e;
        }
        
        return triggerResult;
    }
    
    /**
     * Records a trigger.
     * @return trigger result
     * @throws RejectedExecutionException
     */
    public Future<MobileWeblabTriggerResult> recordTrigger() throws RejectedExecutionException 
    {
        // Return result of future
        return mExecutor.submit(new Callable<MobileWeblabTriggerResult>() 
        {
            @Override
            public MobileWeblabTriggerResult call() throws MobileWeblabException 
            {
                return recordTriggerImpl();
            }
        });
    }

    /* (non-Javadoc)
     * @see com.amazon.weblab.mobile.IMobileWeblab#getTreatmentAssignment()
     */
    @Override
    public String getTreatmentAssignment() 
    {
        return mTreatment.getTreatment();
    }

    /* (non-Javadoc)
     * @see com.amazon.weblab.mobile.IMobileWeblab#getTreatmentAndRecordTrigger()
     */
    @Override
    public MobileWeblabTreatmentAndTriggerResult getTreatmentAndRecordTrigger() throws RejectedExecutionException {
        // recordTrigger() is evaluated before the constructor runs, so the trigger is queued even
        // if the treatment turns out to be null and the constructor throws.
        return new MobileWeblabTreatmentAndTriggerResult(mTreatment.getTreatment(), recordTrigger());
    }
}
