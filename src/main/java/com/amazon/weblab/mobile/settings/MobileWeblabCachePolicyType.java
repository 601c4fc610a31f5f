package com.amazon.weblab.mobile.settings;

/**
 * This enumeration lists the various policies related to the local weblabs cache.
 */
public enum MobileWeblabCachePolicyType {
    
    /**
     * Local weblabs cache is disabled.
     */
    DISABLED,
    
    /**
     * Uses the last cached weblabs for the first <b>Weblab.GroupTreatment</b> call of the current session and obtains 
     * and updates weblabs from the service that will be used by any further call while the current session is active.
     */
    ON_FIRST,
    
    /**
     * Obtains the weblabs from the service asynchronously if the last updated weblabs is considered expired based on 
     * the configured TTL value. If weblabs are marked as expired, the most recently cached weblabs will be used 
     * whenever a <b>Weblab.GroupTreatment</b> call is made until updated weblabs can be obtained from the weblab 
     * service.
     */
    AUTO
}
